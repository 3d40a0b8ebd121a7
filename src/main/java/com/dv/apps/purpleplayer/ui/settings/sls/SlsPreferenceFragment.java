package com.dv.apps.purpleplayer.ui.settings.sls;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

import javax.inject.Inject;

/**
 * The settings for Simple Last.fm Scrobbler broadcasts.
 */
public class SlsPreferenceFragment extends Fragment {

    @Inject PreferenceStore preferenceStore;
    @Inject PlayerController playerController;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }
}
