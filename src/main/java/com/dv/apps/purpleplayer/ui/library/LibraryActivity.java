package com.dv.apps.purpleplayer.ui.library;

import android.os.Bundle;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.ThemedActivity;

import javax.inject.Inject;

/**
 * The main window, which the launcher opens: the library and the player.
 */
public class LibraryActivity extends ThemedActivity {

    @Inject PreferenceStore preferenceStore;
    @Inject PlayerController playerController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Through the LibraryActivity overload, which fills the base classes' members too.
        PurplePlayerApplication.getComponent(this).inject(this);
        super.onCreate(savedInstanceState);
    }
}
