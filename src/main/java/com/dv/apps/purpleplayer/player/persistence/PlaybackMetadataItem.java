/*
 * Holds one named long value of playback state as a row of the playback_metadata table, keyed by
 * its string key; writing an existing key replaces that row.
 */
package com.dv.apps.purpleplayer.player.persistence;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "playback_metadata")
public class PlaybackMetadataItem {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "key")
    public String key;

    @ColumnInfo(name = "value")
    public long value;

    public PlaybackMetadataItem(@NonNull String key, long value) {
        this.key = key;
        this.value = value;
    }
}
