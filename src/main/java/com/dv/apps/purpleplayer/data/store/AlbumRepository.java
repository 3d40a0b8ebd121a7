package com.dv.apps.purpleplayer.data.store;

import android.content.Context;

/**
 * The library's albums, read from Android's media store.
 */
public class AlbumRepository {

    private final Context context;
    private final PreferenceStore preferenceStore;

    public AlbumRepository(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.preferenceStore = preferenceStore;
    }
}
