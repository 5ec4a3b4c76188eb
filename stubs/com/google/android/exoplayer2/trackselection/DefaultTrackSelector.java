// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.HashMap;
import java.util.Map;

public class DefaultTrackSelector extends MappingTrackSelector {
    private Parameters parameters = new ParametersBuilder().build();

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) { }
    public void setParameters(Parameters parameters) { this.parameters = parameters; }
    public Parameters getParameters() { return parameters; }
    public ParametersBuilder buildUponParameters() { return parameters.buildUpon(); }

    /** The user's choices: an override per renderer. */
    public static final class Parameters {
        private final Map<Integer, SelectionOverride> overrides;

        private Parameters(Map<Integer, SelectionOverride> overrides) { this.overrides = overrides; }
        public SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
            // groups is ignored here; ExoPlayer keys overrides by both renderer and track groups,
            // so other groups get null.
            return overrides.get(rendererIndex);
        }

        public ParametersBuilder buildUpon() {
            ParametersBuilder builder = new ParametersBuilder();
            builder.overrides.putAll(overrides);
            return builder;
        }
    }

    public static final class ParametersBuilder {
        private final Map<Integer, SelectionOverride> overrides = new HashMap<>();

        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups,
                                                      SelectionOverride override) {
            overrides.put(rendererIndex, override);
            return this;
        }

        public Parameters build() { return new Parameters(new HashMap<>(overrides)); }
    }

    public static final class SelectionOverride {
        public final int[] tracks;

        /**
         * groupIndex is dropped here, while ExoPlayer keeps it in a field.
         */
        public SelectionOverride(int groupIndex, int... tracks) { this.tracks = tracks; }
    }
}
