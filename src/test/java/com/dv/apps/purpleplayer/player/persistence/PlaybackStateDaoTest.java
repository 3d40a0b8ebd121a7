/*
 * Runs each test against a fresh in-memory Room database that is closed after the test. Queue
 * items are keyed by list name and position, and metadata values by name. The tests check the
 * DAO's inserts, lookups, counts and deletes, and what happens on a repeated key.
 */
package com.dv.apps.purpleplayer.player.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Room;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaybackStateDaoTest {

    // Room finds the checked-in PlaybackStateDatabase_Impl by name.
    private final PlaybackStateDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
            PlaybackStateDatabase.class).allowMainThreadQueries().build();
    private final PlaybackStateDao dao = db.playbackDao();

    @After
    public void close() {
        db.close();
    }

    @Test
    public void insertFindAndCountItems() {
        // Items are inserted out of position order. findItems still returns "a" (position 0)
        // first, so it orders by position.
        dao.insertItems(Arrays.asList(new PlaybackItem("queue", 1, "b"), new PlaybackItem("queue", 0, "a"),
                new PlaybackItem("shuffled_queue", 0, "c")));

        assertEquals(3, dao.countItems());
        assertEquals("b", dao.findItem("queue", 1).uri);
        // A key with no row gives null, not an exception.
        assertNull(dao.findItem("queue", 2));
        assertEquals("a", dao.findItems("queue").get(0).uri);
        assertEquals(2, dao.findItems("queue").size());

        // Only the "queue" list is deleted. The "shuffled_queue" item stays, leaving one row.
        dao.deleteItems("queue");
        assertEquals(1, dao.countItems());
    }

    @Test
    public void duplicateKeyAbortsTheWholeInsert() {
        dao.insertItems(Arrays.asList(new PlaybackItem("queue", 0, "a")));
        try {
            // One new key and one that clashes with the row already stored. The constraint error
            // rolls back the whole batch, so "b" is not kept and "a" is not replaced.
            dao.insertItems(Arrays.asList(new PlaybackItem("queue", 1, "b"), new PlaybackItem("queue", 0, "c")));
            fail();
        } catch (SQLiteConstraintException expected) {
        }
        assertEquals(1, dao.countItems());
        assertEquals("a", dao.findItem("queue", 0).uri);
    }

    @Test
    public void metadataIsReplacedUnderTheSameKey() {
        dao.insertMetadata(new PlaybackMetadataItem("seek_position", 5L));
        // 1L << 40 is beyond the int range, so this shows a full long being stored. The second
        // insert under the same key replaces the first rather than failing.
        dao.insertMetadata(new PlaybackMetadataItem("seek_position", 1L << 40));
        assertEquals(1, dao.countMetadata());
        assertEquals(1L << 40, dao.findMetadata("seek_position").value);
        assertNull(dao.findMetadata("queue_position"));
    }
}
