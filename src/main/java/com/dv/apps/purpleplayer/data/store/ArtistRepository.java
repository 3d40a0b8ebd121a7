package com.dv.apps.purpleplayer.data.store;

import android.content.Context;

/**
 * The library's artists, read from Android's media store.
 */
public class ArtistRepository {

    private final Context context;

    public ArtistRepository(Context context) {
        this.context = context;
    }
}
