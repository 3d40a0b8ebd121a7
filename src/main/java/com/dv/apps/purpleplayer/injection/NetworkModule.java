/*
 * Declares the album, artist and playlist repositories, each built from a Context; the playlist
 * repository is made from the other two, so obtaining it also brings the album and artist
 * repositories into being.
 */
package com.dv.apps.purpleplayer.injection;

import android.content.Context;

import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.ArtistRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The album, artist and playlist repositories.
 */
@Module
public class NetworkModule {

    @Provides
    @Singleton
    AlbumRepository provideAlbumRepository(Context context, PreferenceStore preferenceStore) {
        return new AlbumRepository(context, preferenceStore);
    }

    @Provides
    @Singleton
    ArtistRepository provideArtistRepository(Context context) {
        return new ArtistRepository(context);
    }

    @Provides
    @Singleton
    PlaylistRepository providePlaylistRepository(Context context, AlbumRepository albumRepository,
                                                 ArtistRepository artistRepository) {
        return new PlaylistRepository(context, albumRepository, artistRepository);
    }
}
