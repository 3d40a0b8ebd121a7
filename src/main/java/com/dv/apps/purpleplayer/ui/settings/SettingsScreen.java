/*
 * Ties the shuffle, repeat and browser-root preferences to the stored settings. bind copies stored
 * values onto the inflated preferences and registers this object as the change listener of the two
 * editable ones. onPreferenceChange then passes each change on to the player controller.
 */
package com.dv.apps.purpleplayer.ui.settings;

import android.content.Context;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;

import javax.inject.Inject;

/**
 * Helper behind the settings' preference screen: acts on the settings, the library and the
 * player. Not an Android class, so it injects itself when it is made.
 */
public class SettingsScreen implements Preference.OnPreferenceChangeListener {

    /**
     * These keys must match the preference XML: findPreference returns null for a missing key, and
     * bind then throws a NullPointerException.
     */
    static final String KEY_SHUFFLE = "player_shuffle";
    static final String KEY_REPEAT = "player_repeat";
    static final String KEY_BROWSER_ROOT = "browser_root";

    @Inject PreferenceStore preferenceStore;
    @Inject LibraryRepository libraryRepository;
    @Inject PlayerController playerController;

    public SettingsScreen(Context context) {
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    /**
     * Shows the stored values on the screen's preferences and takes their changes.
     */
    public void bind(PreferenceScreen screen) {
        SwitchPreferenceCompat shuffle = screen.findPreference(KEY_SHUFFLE);
        shuffle.setChecked(preferenceStore.isShuffled());
        shuffle.setOnPreferenceChangeListener(this);
        ListPreference repeat = screen.findPreference(KEY_REPEAT);
        // The store keeps the repeat mode as an int, while a ListPreference holds strings; for
        // example, mode 2 becomes "2".
        repeat.setValue(String.valueOf(preferenceStore.getRepeatMode()));
        repeat.setOnPreferenceChangeListener(this);
        screen.findPreference(KEY_BROWSER_ROOT)
                .setSummary(preferenceStore.getBrowserRoot().getPath());
    }

    /**
     * Shuffle and repeat change through the player, which keeps them in the store and follows
     * them at once.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only the shuffle and repeat preferences get this listener, so any other key is the
        // repeat list.
        if (KEY_SHUFFLE.equals(preference.getKey())) {
            playerController.setShuffle((Boolean) newValue);
        } else {
            // Parses the list's string back to the int mode, so the entry values must be integer
            // strings or parseInt throws.
            playerController.setRepeatMode(Integer.parseInt((String) newValue));
        }
        // Returning true lets the preference accept and keep the new value.
        return true;
    }
}
