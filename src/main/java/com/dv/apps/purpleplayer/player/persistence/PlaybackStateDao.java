/*
 * Declares the Room queries over queue_items and playback_metadata. Queue rows are inserted in
 * bulk, deleted per list name and read back in idx order. Metadata rows are upserted and read by
 * key. Both count queries count every row of their table, not rows per list or key.
 */
package com.dv.apps.purpleplayer.player.persistence;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PlaybackStateDao {
    /**
     * Plain insert aborts on a duplicate (list_name, idx) pair, so a list has to be deleted before
     * it is written again.
     */
    @Insert
    void insertItems(List<PlaybackItem> items);

    @Query("DELETE FROM queue_items where list_name IS :listName")
    void deleteItems(String listName);

    @Query("SELECT * FROM queue_items where list_name is :listName AND idx is :index LIMIT 1")
    PlaybackItem findItem(String listName, int index);

    @Query("SELECT COUNT(*) FROM queue_items")
    int countItems();

    @Query("SELECT * FROM queue_items where list_name IS :listName ORDER BY idx ASC")
    List<PlaybackItem> findItems(String listName);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMetadata(PlaybackMetadataItem item);

    @Query("SELECT * FROM playback_metadata WHERE `key` IS :key LIMIT 1")
    PlaybackMetadataItem findMetadata(String key);

    @Query("SELECT COUNT(*) FROM playback_metadata")
    int countMetadata();
}
