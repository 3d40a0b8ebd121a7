/*
 * Keeps only the context it is given and exposes no members, so an instance carries no behaviour
 * of its own.
 */
package com.dv.apps.purpleplayer.data.store;

import android.content.Context;

/**
 * The graph's store of the library's artists, handed to the player, the playlist store and the
 * playlist screen. It reads nothing yet: AlbumRepository lists the artists.
 */
public class ArtistRepository {

    private final Context context;

    public ArtistRepository(Context context) {
        this.context = context;
    }
}
