package com.dv.apps.purpleplayer.ui.common.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;

import javax.inject.Inject;

/**
 * Sets a time after which playback stops.
 */
public class SleepTimerDialog extends DialogFragment {

    @Inject PlaylistRepository playlistRepository;
    @Inject LibraryRepository libraryRepository;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }
}
