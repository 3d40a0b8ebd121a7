package com.dv.apps.purpleplayer.player.persistence;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * Represents a queue item. A queue is identified using a listName value (e.g. "queue" or
 * "shuffled_queue").
 */
@Entity(tableName = "queue_items", primaryKeys = {
        "list_name",
        "idx"
})
public class PlaybackItem {
    @NonNull
    @ColumnInfo(name = "list_name")
    public String listName;
    // This is the position within its list. The repository writes 0..n-1 in list order.
    @ColumnInfo(name = "idx")
    public int index;
    @NonNull
    @ColumnInfo(name = "uri")
    public String uri;

    // Package-private, so only code in this package builds rows.
    PlaybackItem(@NonNull String listName, int index, @NonNull String uri) {
        this.listName = listName;
        this.index = index;
        this.uri = uri;
    }
}
