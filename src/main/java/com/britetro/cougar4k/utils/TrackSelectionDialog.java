/*
 * Built by createForTrackSelector, which hands it the player's selector and a dismiss callback.
 * willHaveContent tells the caller beforehand whether the dialog would list anything. When
 * created, the dialog flattens every track of the listed renderers into one list, and a tap
 * overrides that renderer's selection with the chosen track.
 */
package com.britetro.cougar4k.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;

import java.util.ArrayList;
import java.util.List;

/** Lists the video, audio and text tracks of the player and applies the one chosen. */
public class TrackSelectionDialog extends DialogFragment {
    private DefaultTrackSelector trackSelector;
    private DialogInterface.OnDismissListener onDismissListener;

    public static TrackSelectionDialog createForTrackSelector(DefaultTrackSelector trackSelector,
                                                              DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    /** True when a video, audio or text renderer has tracks to choose from. */
    public static boolean willHaveContent(DefaultTrackSelector trackSelector) {
        MappedTrackInfo info = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
        if (info == null) return false;
        for (int renderer = 0; renderer < info.getRendererCount(); renderer++) {
            if (isListed(info, renderer)) return true;
        }
        return false;
    }

    /**
     * Lists a renderer when it has at least one track group and is of video, audio or text type;
     * other types, such as metadata, are skipped.
     */
    private static boolean isListed(MappedTrackInfo info, int renderer) {
        int type = info.getRendererType(renderer);
        return info.getTrackGroups(renderer).length > 0
                && (type == C.TRACK_TYPE_VIDEO || type == C.TRACK_TYPE_AUDIO || type == C.TRACK_TYPE_TEXT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        // Each row keeps its renderer, group and track indices in tracks at the same index as its
        // label, so a tapped row maps straight back to its track.
        List<int[]> tracks = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int renderer = 0; renderer < info.getRendererCount(); renderer++) {
            if (!isListed(info, renderer)) continue;
            TrackGroupArray groups = info.getTrackGroups(renderer);
            for (int group = 0; group < groups.length; group++) {
                for (int track = 0; track < groups.get(group).length; track++) {
                    tracks.add(new int[]{renderer, group, track});
                    // The row text is the format's label field, exactly as the stream supplies it.
                    labels.add(groups.get(group).getFormat(track).label);
                }
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    int[] chosen = tracks.get(which);
                    // The override applies to that renderer's current track groups and replaces
                    // any earlier override for them; other renderers keep their selection.
                    trackSelector.setParameters(trackSelector.buildUponParameters()
                            .setSelectionOverride(chosen[0], info.getTrackGroups(chosen[0]),
                                    new DefaultTrackSelector.SelectionOverride(chosen[1], chosen[2]))
                            .build());
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Calls the caller's listener after the platform's dismiss, so it runs however the dialog
        // closes.
        onDismissListener.onDismiss(dialog);
    }
}
