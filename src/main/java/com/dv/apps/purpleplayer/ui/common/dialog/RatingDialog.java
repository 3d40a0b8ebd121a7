package com.dv.apps.purpleplayer.ui.common.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;

import javax.inject.Inject;

/**
 * The rating dialog.
 */
public class RatingDialog extends DialogFragment {

    @Inject PlaylistRepository playlistRepository;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }
}
