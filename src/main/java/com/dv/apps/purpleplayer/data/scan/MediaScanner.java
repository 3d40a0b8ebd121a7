/*
 * Finds files under the public music folder that changed since the last finished scan and hands
 * them to the platform media scanner. Once every path has been scanned, it records the scan's
 * start time and rebuilds the song list in the search index. The last-scan time in the preferences
 * is the only state kept between runs. Nothing happens until the returned observable is
 * subscribed, and each subscription runs its own scan.
 */
package com.dv.apps.purpleplayer.data.scan;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.dv.apps.purpleplayer.data.search.SearchIndex;
import com.dv.apps.purpleplayer.media.lookup.SongLookup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Emitter;
import rx.Observable;

/**
 * Scans storage for audio files so that the media store and the search index know of them. The
 * preferences keep what a scan needs to remember between runs.
 */
public class MediaScanner {

    private final Context context;
    private final SearchIndex searchIndex;
    private final SharedPreferences preferences;

    public MediaScanner(Context context, SearchIndex searchIndex, SharedPreferences preferences) {
        this.context = context;
        this.searchIndex = searchIndex;
        this.preferences = preferences;
    }

    /** When the last scan that finished began, in milliseconds since the epoch. */
    private static final String LAST_SCAN = "media_scanner_last_scan";

    /**
     * Has the media store scan the files of the music folder that changed since the last scan
     * (all of them the first time). Emits each path once the store has scanned it, and completes
     * when all are scanned.
     */
    public Observable<String> refresh() {
        return Observable.create(emitter -> {
            // The start time is taken before the folder is listed. A file modified while the walk
            // runs then has a later time than the stored mark, so the next scan finds it again.
            long start = System.currentTimeMillis();
            List<String> paths = new ArrayList<>();
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                    preferences.getLong(LAST_SCAN, 0), paths);
            // With no paths, the callback below would never fire, so the scan is finished here
            // directly.
            if (paths.isEmpty()) {
                finish(emitter, start);
                return;
            }
            // Counts the callbacks still owed. The scanner calls back once per path, possibly on
            // another thread, so the count is atomic. Example: with 3 paths, the third callback
            // takes the count from 1 to 0 and finishes the scan.
            AtomicInteger left = new AtomicInteger(paths.size());
            MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), null,
                    (path, uri) -> {
                        emitter.onNext(path);
                        if (left.decrementAndGet() == 0) {
                            finish(emitter, start);
                        }
                    });
        }, Emitter.BackpressureMode.BUFFER);
    }

    private void finish(Emitter<String> emitter, long start) {
        // The mark is written only here, after all callbacks. A scan that never completes leaves
        // the old mark, and its files are scanned again next time.
        preferences.edit().putLong(LAST_SCAN, start).apply();
        indexSongs();
        emitter.onCompleted();
    }

    private static void collect(File folder, long since, List<String> paths) {
        File[] files = folder.listFiles();
        // listFiles returns null when the folder is missing or unreadable, and such a folder is
        // skipped without error.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, since, paths);
            } else if (file.lastModified() >= since) {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * The index the search screens query.
     */
    public SearchIndex getSearchIndex() {
        return searchIndex;
    }

    /**
     * Reads the library's songs into the search index as the media store knows them now: after a
     * scan, and when a search starts.
     */
    public void indexSongs() {
        searchIndex.setSongs(SongLookup.allSongs(context));
    }
}
