/*
 * Shows a list of sleep-timer lengths and an off button, and hands the chosen length in
 * milliseconds to the fragment that showed the dialog; the dialog keeps no timer itself. It must
 * be shown through a parent fragment's child fragment manager, and that parent must implement
 * OnSleepTimerSetListener.
 */
package com.dv.apps.purpleplayer.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayerelite.R;

import javax.inject.Inject;

/**
 * Sets a time after which playback stops: the user picks how long, or turns the timer off, and
 * the fragment that showed this dialog (its parent, an {@link OnSleepTimerSetListener}) runs it.
 */
public class SleepTimerDialog extends DialogFragment {

    /**
     * Runs the sleep timer that the dialog sets.
     */
    public interface OnSleepTimerSetListener {
        /**
         * @param millis How long until playback stops; 0 turns the timer off.
         */
        void onSleepTimerSet(long millis);
    }

    @Inject PlaylistRepository playlistRepository;
    @Inject LibraryRepository libraryRepository;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The minutes are read by the index of the picked row, so this array and
        // sleep_timer_choices must list the same lengths in the same order.
        int[] minutes = getResources().getIntArray(R.array.sleep_timer_minutes);
        // Cast once, when the dialog is built; a parent that does not implement the interface
        // fails here with a ClassCastException.
        OnSleepTimerSetListener listener = (OnSleepTimerSetListener) getParentFragment();
        // Example: a row whose minutes are 30 gives 30 × 60,000 = 1,800,000 ms, computed as a long
        // because the constant is a long. Cancel closes the dialog without calling the listener.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.sleep_timer)
                .setItems(R.array.sleep_timer_choices,
                        (dialog, which) -> listener.onSleepTimerSet(
                                minutes[which] * DateUtils.MINUTE_IN_MILLIS))
                .setNeutralButton(R.string.sleep_timer_off, (dialog, which) -> listener.onSleepTimerSet(0))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
