package com.dv.apps.purpleplayer.player.persistence;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Both entities live at schema version 1. A change to either entity's columns changes the schema
 * this version stands for.
 */
@Database(entities = {PlaybackItem.class, PlaybackMetadataItem.class}, version = 1, exportSchema = false)
public abstract class PlaybackStateDatabase extends RoomDatabase {
    public abstract PlaybackStateDao playbackDao();
}
