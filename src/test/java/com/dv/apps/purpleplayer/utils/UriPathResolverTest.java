/*
 * Checks how UriPathResolver turns URIs into a display name and a file path. A fake
 * ContentProvider, registered under a test authority and under the MediaStore authority, answers
 * every query with one row. The two document authorities are announced to the package manager so
 * that document URIs are recognized. A file URI gives its own path; an external storage document
 * maps onto the external storage directory; a media document resolves to the fake provider's row
 * for its id; and any other content URI to that provider's row for its last path segment.
 */
package com.dv.apps.purpleplayer.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UriPathResolverTest {

    /** One row: the display name set by the test, and _data "/sdcard/" + the id or last segment. */
    public static class Provider extends ContentProvider {
        /**
         * Static so a test can set it before the resolver queries. It is shared by every
         * registered instance of the provider and is not reset between tests.
         */
        static String displayName;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor uses the caller's projection, but only projection[0] is read and exactly
            // one value is added, so a one-column query is assumed.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The first selection argument is used when args are given, and otherwise the last
            // path segment: the song URI gives "/sdcard/song.mp3".
            String data = "/sdcard/" + (args != null ? args[0] : uri.getLastPathSegment());
            // A query for DISPLAY_NAME gets the static name; a query for any other column gets the
            // _data path.
            cursor.addRow(new Object[]{projection[0].equals(OpenableColumns.DISPLAY_NAME) ? displayName : data});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final Uri song = Uri.parse("content://songs/audio/song.mp3");

    @Before
    public void providers() {
        // The same provider class serves both the "songs" authority and the MediaStore, so media
        // lookups reach the fake row as well.
        Robolectric.setupContentProvider(Provider.class, "songs");
        Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
        // The document providers are known to the package manager, as on a device.
        for (String authority : new String[]{"com.android.externalstorage.documents", "com.android.providers.media.documents"}) {
            ResolveInfo info = new ResolveInfo();
            info.providerInfo = new ProviderInfo();
            info.providerInfo.authority = authority;
            // A ResolveInfo for PROVIDER_INTERFACE makes these authorities appear as installed
            // document providers, which DocumentsContract.isDocumentUri checks for.
            shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
        }
    }

    @Test
    public void displayNameFallsBackToTheLastSegment() {
        Provider.displayName = "Song Name";
        assertEquals("Song Name", UriPathResolver.getDisplayName(context, song));
        // A blank name and a null name are both rejected, and the URI's last path segment
        // "song.mp3" is returned instead.
        Provider.displayName = " ";
        assertEquals("song.mp3", UriPathResolver.getDisplayName(context, song));
        Provider.displayName = null;
        assertEquals("song.mp3", UriPathResolver.getDisplayName(context, song));
    }

    @Test
    public void filePathOfFileDocumentAndContentUris() {
        assertEquals("/music/a.mp3", UriPathResolver.getFilePath(context, Uri.parse("file:///music/a.mp3")));
        // The "primary:" prefix maps to Environment.getExternalStorageDirectory(), with the rest
        // of the id appended after a slash.
        assertEquals(Environment.getExternalStorageDirectory() + "/Music/a.mp3", UriPathResolver.getFilePath(context,
                DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Music/a.mp3")));
        assertEquals("/sdcard/42", UriPathResolver.getFilePath(context,
                DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "audio:42")));
        assertEquals("/sdcard/song.mp3", UriPathResolver.getFilePath(context, song));
    }
}
