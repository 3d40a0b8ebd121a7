/*
 * Shows a dialog that switches the player's equalizer on and off and sets each band's level with a
 * slider, writing every change straight to one Equalizer shared by the whole process.
 * onCreateDialog first makes sure that equalizer sits on the player's current audio session. It
 * rebuilds the equalizer and carries over the old settings when the session has changed. It then
 * builds the views from the equalizer's own band count, level range and centre frequencies. The
 * static fields are shared by every instance of the dialog.
 */
package com.dv.apps.purpleplayer.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayerelite.R;

import javax.inject.Inject;

/**
 * The equalizer: turns it on and off and sets the level of each of its bands, one slider a band.
 */
public class EqualizerDialog extends DialogFragment {

    /**
     * On the player's own audio session, so it shapes this app's sound alone. It is kept for the
     * process, so the sound stays as set after the dialog closes; should the player's session
     * change (a new service, or the output mix, 0, given before the service was bound), an
     * equalizer on the new session takes over the old one's settings.
     */
    private static Equalizer equalizer;
    /**
     * The session the static equalizer was made on; compared with the player's current session to
     * tell when the equalizer must be rebuilt.
     */
    private static int audioSessionId;

    @Inject PlaylistRepository playlistRepository;
    @Inject PlayerController playerController;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        int session = playerController.getAudioSessionId();
        // Built on the first showing, and again whenever the player's session differs from the one
        // recorded.
        if (equalizer == null || session != audioSessionId) {
            Equalizer previous = equalizer;
            // Priority 0, on the player's session.
            equalizer = new Equalizer(0, session);
            audioSessionId = session;
            if (previous != null) {
                // The order matters: the old equalizer's properties and switch are read before it
                // is released.
                equalizer.setProperties(previous.getProperties());
                equalizer.setEnabled(previous.getEnabled());
                previous.release();
            }
        }
        Context context = requireContext();
        int padding = getResources().getDimensionPixelSize(R.dimen.content_padding);
        LinearLayout bands = new LinearLayout(context);
        bands.setOrientation(LinearLayout.VERTICAL);
        bands.setPadding(padding, padding, padding, 0);

        CheckBox enabled = new CheckBox(context);
        enabled.setText(R.string.equalizer_enabled);
        // The box is set before its listener is attached, so showing the dialog writes nothing
        // back to the equalizer.
        enabled.setChecked(equalizer.getEnabled());
        enabled.setOnCheckedChangeListener((button, checked) -> equalizer.setEnabled(checked));
        bands.addView(enabled);

        short[] range = equalizer.getBandLevelRange();
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            TextView label = new TextView(context);
            // Centre frequencies are in milliHertz.
            label.setText(getString(R.string.equalizer_band, equalizer.getCenterFreq(band) / 1000));
            bands.addView(label);

            SeekBar level = new SeekBar(context);
            // Sliders start at 0, so the level range is shifted: with a range of -1500 to 1500
            // millibels the slider runs from 0 to 3000, and a band at 0 shows at 1500.
            level.setMax(range[1] - range[0]);
            level.setProgress(equalizer.getBandLevel(band) - range[0]);
            // A copy of the loop index that the listener can capture.
            short thisBand = band;
            level.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Undoes the shift: progress 0 gives range[0], the lowest level. The listener
                    // is set after setProgress, so only later moves reach here.
                    equalizer.setBandLevel(thisBand, (short) (progress + range[0]));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bands.addView(level);
        }
        return new AlertDialog.Builder(context)
                .setTitle(R.string.equalizer)
                .setView(bands)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
