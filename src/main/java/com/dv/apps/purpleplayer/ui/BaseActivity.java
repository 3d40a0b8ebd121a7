/*
 * Holds four injected dependencies for every activity and exposes the scanner to the screens an
 * activity hosts.
 */
package com.dv.apps.purpleplayer.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.dv.apps.purpleplayer.data.scan.MediaScanner;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

import javax.inject.Inject;

/**
 * Base of the app's activities and the members they all share. Abstract because Android only
 * creates its subclasses; each of them injects itself before calling super.onCreate, so these
 * members are set by the time any onCreate of the chain runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The fields are package-private so that BaseActivityInjector, in the same package, can assign
     * them; a subclass that declares a field of the same name hides the one here.
     */
    @Inject PreferenceStore preferenceStore;
    @Inject LibraryRepository libraryRepository;
    @Inject PlayerController playerController;
    @Inject MediaScanner mediaScanner;

    /**
     * The scanner, for the screens an activity hosts: fragments are not given one.
     */
    public MediaScanner getMediaScanner() {
        return mediaScanner;
    }
}
