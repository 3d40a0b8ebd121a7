package com.dv.apps.purpleplayer.ui.settings;

import android.content.Context;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

import javax.inject.Inject;

/**
 * Helper behind the settings' preference screen: acts on the settings, the library and the
 * player. Not an Android class, so it injects itself when it is made.
 */
public class SettingsScreen {

    @Inject PreferenceStore preferenceStore;
    @Inject LibraryRepository libraryRepository;
    @Inject PlayerController playerController;

    public SettingsScreen(Context context) {
        PurplePlayerApplication.getComponent(context).inject(this);
    }
}
