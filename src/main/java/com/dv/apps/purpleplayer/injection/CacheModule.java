/*
 * Dagger module for playback persistence: a singleton Room database in a named file, the
 * PlaybackStateRepository over it, and the PlayerController, bound to ServicePlayerController,
 * that receives the context, the settings and that repository.
 */
package com.dv.apps.purpleplayer.injection;

import android.content.Context;

import androidx.room.Room;

import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.player.ServicePlayerController;
import com.dv.apps.purpleplayer.player.persistence.PlaybackStateDatabase;
import com.dv.apps.purpleplayer.player.persistence.PlaybackStateRepository;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The saved playback state and the player controller that restores from it.
 */
@Module
public class CacheModule {

    /**
     * Room opens the database by this file name, so changing it starts from an empty database and
     * leaves the old file behind.
     */
    private static final String PLAYBACK_STATE_DATABASE = "playback_state.db";

    /**
     * The player restores and saves its state on the main thread, as its service starts and as
     * it plays, so the database allows it.
     */
    @Provides
    @Singleton
    PlaybackStateDatabase providePlaybackStateDatabase(Context context) {
        return Room.databaseBuilder(context, PlaybackStateDatabase.class, PLAYBACK_STATE_DATABASE)
                .allowMainThreadQueries()
                .build();
    }

    @Provides
    @Singleton
    PlaybackStateRepository providePlaybackStateStore(PlaybackStateDatabase database) {
        return new PlaybackStateRepository(database);
    }

    /**
     * A singleton, so every injected PlayerController is the same ServicePlayerController, sharing
     * one settings store and one state repository.
     */
    @Provides
    @Singleton
    PlayerController providePlayerController(Context context, PreferenceStore preferenceStore,
                                             PlaybackStateRepository playbackStateStore) {
        return new ServicePlayerController(context, preferenceStore, playbackStateStore);
    }
}
