/*
 * Wraps a SharedPreferences with a typed getter and setter for each setting. Each pair shares a
 * fixed string key, and a default applies until the setter has run. Setters use apply, which
 * updates the in-memory values at once and writes to disk in the background, so a getter called
 * right after a setter already sees the new value.
 */
package com.dv.apps.purpleplayer.data.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.v4.media.session.PlaybackStateCompat;

import java.io.File;

/**
 * The app's settings, read and written through the injected {@link SharedPreferences}.
 */
public class PreferenceStore {

    private final Context context;
    private final SharedPreferences preferences;

    public PreferenceStore(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Whether the player plays its queue shuffled. The player keeps it across restarts.
     */
    public boolean isShuffled() {
        // Defaults to false, so playback is in order until shuffle is turned on.
        return preferences.getBoolean("player_shuffle", false);
    }

    public void setShuffle(boolean shuffle) {
        preferences.edit().putBoolean("player_shuffle", shuffle).apply();
    }

    /**
     * One of PlaybackStateCompat's REPEAT_MODE_NONE, REPEAT_MODE_ONE or REPEAT_MODE_ALL.
     */
    public int getRepeatMode() {
        // Stored as whatever int the setter received; nothing here checks that it is one of the
        // three modes.
        return preferences.getInt("player_repeat", PlaybackStateCompat.REPEAT_MODE_NONE);
    }

    public void setRepeatMode(int repeatMode) {
        preferences.edit().putInt("player_repeat", repeatMode).apply();
    }

    /**
     * The library page last shown, which the library opens on again.
     */
    public int getLibraryPage() {
        // Defaults to 0, the first page, until a page is saved.
        return preferences.getInt("library_page", 0);
    }

    public void setLibraryPage(int page) {
        preferences.edit().putInt("library_page", page).apply();
    }

    /**
     * The folder the music browser starts from, chosen in the settings; until one is chosen, the
     * device's shared storage.
     */
    public File getBrowserRoot() {
        String path = preferences.getString("browser_root", null);
        // A stored path is wrapped as a File without checking that it exists or is a directory.
        return path == null ? Environment.getExternalStorageDirectory() : new File(path);
    }

    public void setBrowserRoot(String path) {
        preferences.edit().putString("browser_root", path).apply();
    }

    /**
     * Whether the player's changes are broadcast to Simple Last.fm Scrobbler, which scrobbles them.
     */
    public boolean isSlsBroadcastingEnabled() {
        // Off until enabled in the settings.
        return preferences.getBoolean("sls_broadcasts", false);
    }

    public void setSlsBroadcastingEnabled(boolean enabled) {
        preferences.edit().putBoolean("sls_broadcasts", enabled).apply();
    }
}
