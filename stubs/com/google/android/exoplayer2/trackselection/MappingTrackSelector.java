// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class MappingTrackSelector {
    private MappedTrackInfo currentMappedTrackInfo;

    /** Called with the tracks of the renderers once a player has mapped a source onto them. */
    public final void onSelectionActivated(Object info) { currentMappedTrackInfo = (MappedTrackInfo) info; }
    public final MappedTrackInfo getCurrentMappedTrackInfo() { return currentMappedTrackInfo; }

    public static final class MappedTrackInfo {
        private final int[] rendererTrackTypes;
        private final TrackGroupArray[] rendererTrackGroups;

        /**
         * This constructor is public and takes only types and groups, while ExoPlayer's is
         * package-private and also takes format-support data.
         */
        public MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups) {
            this.rendererTrackTypes = rendererTrackTypes;
            this.rendererTrackGroups = rendererTrackGroups;
        }

        public int getRendererCount() { return rendererTrackTypes.length; }
        public int getRendererType(int rendererIndex) { return rendererTrackTypes[rendererIndex]; }
        public TrackGroupArray getTrackGroups(int rendererIndex) { return rendererTrackGroups[rendererIndex]; }
    }
}
