/*
 * Saves and restores the player's queue state through the DAO. A snapshot stores two ordered lists
 * of song URIs under the names "queue" and "shuffled_queue", plus two metadata values,
 * seek_position and queue_position. Writes run inside database transactions, so a failed write
 * leaves the previous state in place. Reads first call hasState and fall back to zero, null or
 * empty lists when nothing has been saved. Songs are rebuilt from the stored URIs through
 * SongLookup.
 */
package com.dv.apps.purpleplayer.player.persistence;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.dv.apps.purpleplayer.media.lookup.SongLookup;
import com.dv.apps.purpleplayer.model.Song;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlaybackStateRepository {
    private PlaybackStateDatabase database;

    public PlaybackStateRepository(PlaybackStateDatabase database) {
        this.database = database;
    }

    /**
     * True only when both tables hold at least one row; the counts cover every list and key
     * together.
     */
    public boolean hasState() {
        PlaybackStateDao dao = database.playbackDao();
        return dao.countMetadata() > 0 && dao.countItems() > 0;
    }

    public void saveSnapshot(PlaybackSnapshot snapshot) {
        // runInTransaction makes the deletes and inserts one unit. The DAO's own transactions nest
        // inside it, so any failure restores the previous snapshot.
        database.runInTransaction(() -> {
            writeSnapshot(snapshot);
        });
    }

    private void writeSnapshot(PlaybackSnapshot snapshot) {
        PlaybackStateDao dao = database.playbackDao();
        // Old rows are cleared first because item inserts abort on an existing (list_name, idx)
        // pair.
        dao.deleteItems("queue");
        dao.deleteItems("shuffled_queue");

        dao.insertItems(toItems("queue", snapshot.getQueue()));
        dao.insertItems(toItems("shuffled_queue", snapshot.getShuffledQueue()));

        // Metadata inserts replace existing keys, so no delete is needed here.
        dao.insertMetadata(new PlaybackMetadataItem("seek_position", snapshot.getSeekPosition()));
        dao.insertMetadata(new PlaybackMetadataItem("queue_position", snapshot.getQueuePosition()));
    }

    public void saveProgress(int seekPosition, int queuePosition) {
        // Updates only the two positions and leaves the stored queues untouched.
        database.runInTransaction(() -> {
            writeProgress(seekPosition, queuePosition);
        });
    }

    private void writeProgress(int seekPosition, int queuePosition) {
        PlaybackStateDao dao = database.playbackDao();

        dao.insertMetadata(new PlaybackMetadataItem("seek_position", seekPosition));
        dao.insertMetadata(new PlaybackMetadataItem("queue_position", queuePosition));
    }

    public List<Song> loadQueue(Context context, boolean shuffled) {
        if(!hasState()) {
            return Collections.emptyList();
        }

        // The chosen list is read in idx order, and SongLookup resolves its URIs to songs.
        return SongLookup.songsForUris(
                toUris(database.playbackDao().findItems(shuffled ? "shuffled_queue" : "queue")),
                context);
    }

    public int currentQueuePosition() {
        if(!hasState()) {
            return 0;
        }

        // The value is stored as a long and narrowed to int here.
        return (int) database.playbackDao().findMetadata("queue_position").value;
    }

    @Nullable
    public Song loadCurrentSong(Context context, boolean shuffled) {
        if(!hasState()) {
            return null;
        }

        // The current queue position is used as the idx into the selected list. For example,
        // queue_position 3 fetches the fourth stored URI of that list.
        PlaybackItem item = database.playbackDao().findItem(shuffled ? "shuffled_queue" : "queue", currentQueuePosition());
        return SongLookup.songForUri(Uri.parse(item.uri), context);
    }

    public int currentSeekPosition() {
        if(!hasState()) {
            return 0;
        }

        return (int) database.playbackDao().findMetadata("seek_position").value;
    }

    public PlaybackSnapshot loadSnapshot() {
        PlaybackStateDao dao = database.playbackDao();
        long seekPosition;
        int queuePosition;
        List<Uri> queue;
        List<Uri> shuffledQueue;
        // The four values are read only when state exists. Otherwise the snapshot holds zeros and
        // empty lists, so the caller gets a non-null snapshot in both cases.
        if(hasState()) {
            seekPosition = dao.findMetadata("seek_position").value;
            queuePosition = (int) dao.findMetadata("queue_position").value;
            queue = toUris(dao.findItems("queue"));
            shuffledQueue = toUris(dao.findItems("shuffled_queue"));
        }
        else {
            seekPosition = 0;
            queuePosition = 0;
            queue = Collections.emptyList();
            shuffledQueue = Collections.emptyList();
        }
        return new PlaybackSnapshot(seekPosition, queuePosition, queue, shuffledQueue);
    }

    /**
     * Each URI's list position becomes its idx. For example, [a, b] under "queue" yields rows
     * (queue, 0, a) and (queue, 1, b), and an empty list yields no rows.
     */
    private List<PlaybackItem> toItems(String listName, List<Uri> uris) {
        List<PlaybackItem> items = new ArrayList<>();

        for(int i = 0; i < uris.size(); i++) {
            items.add(new PlaybackItem(listName, i, uris.get(i).toString()));
        }

        return items;
    }

    /**
     * Parses each stored string back into a Uri, keeping the input order.
     */
    private List<Uri> toUris(List<PlaybackItem> items) {
        List<Uri> uris = new ArrayList<>();

        for(PlaybackItem item: items) {
            uris.add(Uri.parse(item.uri));
        }

        return uris;
    }

    /**
     * Holds one saved playback state: a seek position, an index into the queue, and both queue
     * orders as URI lists. The lists are kept as given, not copied.
     */
    public static class PlaybackSnapshot {
        private long seekPosition;
        private int queuePosition;

        // Uris
        private List<Uri> queue;
        private List<Uri> shuffledQueue;

        public PlaybackSnapshot(long seekPosition, int queuePosition, List<Uri> queue, List<Uri> shuffledQueue) {
            this.seekPosition = seekPosition;
            this.queuePosition = queuePosition;
            this.queue = queue;
            this.shuffledQueue = shuffledQueue;
        }

        public long getSeekPosition() {
            return seekPosition;
        }

        public int getQueuePosition() {
            return queuePosition;
        }

        public List<Uri> getQueue() {
            return queue;
        }

        public List<Uri> getShuffledQueue() {
            return shuffledQueue;
        }
    }
}
