/*
 * Stand-in for Android's media provider (the "media" authority behind MediaStore), which
 * Robolectric lacks: its media store is empty. This one answers queries on the audio tables
 * (audio/media, audio/albums, audio/artists, audio/genres, with or without an appended id, and a
 * genre's members) from the audio files
 * of one folder, whose tags it reads with jaudiotagger, through an in-memory SQLite table, so
 * selections, arguments and sort orders work as SQL. It reads the folder when installed, and a
 * file again when an app broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE for it, as the real store
 * does; requests through MediaScannerConnection reach Robolectric's shadow of it instead, which
 * keeps them and answers none. A song's id comes from its file's path, so it stays while the
 * file does, across scans and installs. It also tells Robolectric's MediaPlayer shadow each
 * file's length, as the real media framework reads it from the file.
 */
package com.android.providers.media;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.audio.mp3.MP3AudioHeader;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class MediaProvider extends ContentProvider {

    private static final String UNKNOWN = "<unknown>";

    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    /**
     * Reads the folder's audio files and registers this provider as the media store of the
     * running Robolectric host, and as the receiver of the requests to scan a file.
     */
    public static MediaProvider install(Context context, File folder) {
        MediaProvider provider = new MediaProvider();
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        provider.attachInfo(context, info);
        try {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    provider.scan(file);
                }
            }
            host("org.robolectric.shadows.ShadowContentResolver", "registerProviderInternal",
                    new Class<?>[]{String.class, ContentProvider.class}, MediaStore.AUTHORITY,
                    provider);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The media-store stand-in needs Robolectric", e);
        }
        IntentFilter scanFile = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFile.addDataScheme("file");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    provider.scan(new File(intent.getData().getPath()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }, scanFile, Context.RECEIVER_EXPORTED);
        return provider;
    }

    @Override
    public boolean onCreate() {
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " title TEXT, artist TEXT, album TEXT, artist_id INTEGER, album_id INTEGER,"
                + " duration INTEGER, track INTEGER, year INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, size INTEGER, is_music INTEGER, genre TEXT,"
                + " genre_id INTEGER)");
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, artist,"
                + " COUNT(*) AS numsongs, MIN(year) AS minyear, MAX(year) AS maxyear"
                + " FROM audio GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist,"
                + " COUNT(DISTINCT album_id) AS number_of_albums, COUNT(*) AS number_of_tracks"
                + " FROM audio GROUP BY artist_id");
        db.execSQL("CREATE VIEW genres AS SELECT genre_id AS _id, genre AS name FROM audio"
                + " WHERE genre IS NOT NULL GROUP BY genre_id");
        // A genre's members: its songs, with their ids also as audio_id.
        db.execSQL("CREATE VIEW genre_members AS SELECT *, _id AS audio_id FROM audio"
                + " WHERE genre IS NOT NULL");
        return true;
    }

    /**
     * Reads the file as it is now: its row anew, or none if it is gone or holds no audio.
     */
    private void scan(File file) throws ReflectiveOperationException {
        String path = file.getAbsolutePath();
        long id = id(path);
        String[] key = {String.valueOf(id)};
        // The store keeps when it first saw the file.
        long added = DatabaseUtils.longForQuery(db,
                "SELECT IFNULL(MAX(date_added), ?) FROM audio WHERE _id = ?",
                new String[]{String.valueOf(file.lastModified() / 1000), key[0]});
        db.delete("audio", "_id = ?", key);
        AudioFile audio;
        try {
            audio = AudioFileIO.read(file);
        } catch (Exception goneOrNotAudio) {
            return;
        }
        Tag tag = audio.getTag();
        String name = file.getName();
        String title = field(tag, FieldKey.TITLE, name.replaceFirst("\\.[^.]*$", ""));
        String artist = field(tag, FieldKey.ARTIST, UNKNOWN);
        String album = field(tag, FieldKey.ALBUM, UNKNOWN);
        AudioHeader header = audio.getAudioHeader();
        long duration = header instanceof MP3AudioHeader
                ? Math.round(((MP3AudioHeader) header).getPreciseTrackLength() * 1000)
                : header.getTrackLength() * 1000L;

        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("_data", path);
        row.put("_display_name", name);
        row.put("title", title);
        row.put("artist", artist);
        row.put("album", album);
        row.put("artist_id", id(artist));
        row.put("album_id", id(album));
        row.put("duration", duration);
        // Every file counts as music here, whereas the real scanner marks files in ringtone,
        // notification and alarm folders as not music.
        row.put("track", number(field(tag, FieldKey.TRACK, "0")));
        row.put("year", number(field(tag, FieldKey.YEAR, "0")));
        row.put("date_added", added);
        row.put("date_modified", file.lastModified() / 1000);
        row.put("size", file.length());
        row.put("is_music", 1);
        String genre = field(tag, FieldKey.GENRE, null);
        if (genre != null) {
            row.put("genre", genre);
            row.put("genre_id", id(genre));
        }
        db.insert("audio", null, row);

        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        tellMediaPlayer(getContext(), uri, (int) duration);
    }

    private static String field(Tag tag, FieldKey key, String fallback) {
        String value = tag == null ? "" : tag.getFirst(key);
        return value.isEmpty() ? fallback : value;
    }

    private static int number(String text) {
        // "3/12" for track 3 of 12, "2019-05-01" for a date.
        String digits = text.replaceFirst("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * The id of a path, or of an artist's, album's or genre's name: the same for the same text,
     * in every scan and install, positive, and 63 bits of a hash, so that two texts of one
     * library practically never share one.
     */
    private static long id(String text) {
        return UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8))
                .getMostSignificantBits() >>> 1;
    }

    private static void tellMediaPlayer(Context context, Uri uri, int duration)
            throws ReflectiveOperationException {
        Class<?> dataSource = Class.forName("org.robolectric.shadows.util.DataSource");
        Class<?> mediaInfo = Class.forName("org.robolectric.shadows.ShadowMediaPlayer$MediaInfo");
        Object source = host(dataSource.getName(), "toDataSource",
                new Class<?>[]{Context.class, Uri.class}, context, uri);
        Object info = mediaInfo.getConstructor(int.class, int.class).newInstance(duration, 0);
        host("org.robolectric.shadows.ShadowMediaPlayer", "addMediaInfo",
                new Class<?>[]{dataSource, mediaInfo}, source, info);
    }

    /**
     * Robolectric is the host only at run time, so its static calls go by name.
     */
    private static Object host(String type, String method, Class<?>[] parameters, Object... args)
            throws ReflectiveOperationException {
        return Class.forName(type).getMethod(method, parameters).invoke(null, args);
    }

    /**
     * The volume segment is not read, so internal and external URIs give the same songs, whereas
     * the real store keeps each volume's media apart.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // content://media/<volume>/audio/<table>[/<id>], or .../audio/genres/<id>/members
        List<String> path = uri.getPathSegments();
        // Images, video, files and other tables answer null here, while the real store serves
        // them.
        String table = path.size() < 3 || !path.get(1).equals("audio") ? null
                : path.get(2).equals("media") ? "audio"
                : path.get(2).matches("albums|artists|genres") ? path.get(2)
                : null;
        if (table == null) {
            return null;
        }
        if (path.size() == 5 && table.equals("genres") && path.get(4).equals("members")) {
            table = "genre_members";
            selection = "genre_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
            String[] args = {path.get(3)};
            selectionArgs = selectionArgs == null ? args : concat(args, selectionArgs);
        } else if (path.size() > 3) {
            selection = "_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
            String[] args = {uri.getLastPathSegment()};
            selectionArgs = selectionArgs == null ? args : concat(args, selectionArgs);
        }
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    private static String[] concat(String[] first, String[] second) {
        String[] both = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        // No URI has a type here, whereas the real provider gives the MIME type of its media,
        // album, artist and genre URIs.
        return both;
    }

    @Override
    public String getType(Uri uri) {
        // Nothing is stored and null comes back, whereas the real provider adds the row and
        // returns its URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is removed and 0 comes back, whereas the real provider deletes the matching rows
        // and counts them.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing changes and 0 comes back, whereas the real provider updates the matching rows
        // and counts them.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
