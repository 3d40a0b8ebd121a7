package com.dv.apps.purpleplayer.data.store;

import android.content.Context;

/**
 * The user's playlists, kept in Android's media store.
 */
public class PlaylistRepository {

    private final Context context;
    private final AlbumRepository albumRepository;
    private final ArtistRepository artistRepository;

    public PlaylistRepository(Context context, AlbumRepository albumRepository,
                              ArtistRepository artistRepository) {
        this.context = context;
        this.albumRepository = albumRepository;
        this.artistRepository = artistRepository;
    }
}
