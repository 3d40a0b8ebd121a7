package com.dv.apps.purpleplayer.data.store;

import android.content.Context;
import android.content.SharedPreferences;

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
}
