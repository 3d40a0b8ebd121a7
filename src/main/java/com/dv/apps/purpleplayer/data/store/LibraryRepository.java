package com.dv.apps.purpleplayer.data.store;

import android.content.Context;

/**
 * The library's songs, albums, artists and genres, read from Android's media store.
 */
public class LibraryRepository {

    private final Context context;
    private final PreferenceStore preferenceStore;

    public LibraryRepository(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.preferenceStore = preferenceStore;
    }
}
