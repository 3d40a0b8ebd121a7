/*
 * Turns content and file URIs into display names and file-system paths. getDisplayName asks the
 * provider for the OpenableColumns display name and falls back to the URI's last path segment.
 * getFilePath tries three sources in order: the path of a file URI, a path worked out from a
 * document provider's ID on KitKat and later, and the _data column of a content URI. It returns
 * null when none of them applies.
 */
package com.dv.apps.purpleplayer.utils;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.util.List;

/**
 * Helper methods for getting user-friendly names and paths from URIs.
 */
public class UriPathResolver {

    private static final String[] DISPLAY_NAME_PROJECTION = new String[]{OpenableColumns.DISPLAY_NAME};

    public static String getDisplayName(Context context, Uri uri) {
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver()
                    .query(uri, DISPLAY_NAME_PROJECTION, null, null, null);

            // A missing row or a blank name falls back to the last path segment; the finally block
            // closes the cursor on every exit, including this early return.
            if (cursor != null && cursor.moveToFirst()) {
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                if (displayName == null || displayName.trim().isEmpty())
                    displayName = getLastPathSegment(uri);
                return displayName;
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return getLastPathSegment(uri);
    }

    public static String getLastPathSegment(Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.isEmpty()) {
            return "";
        } else {
            return pathSegments.get(pathSegments.size() - 1);
        }
    }

    public static String getFilePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String result = getDocumentPath(context, uri);

            // A blank document path counts as a miss, so the _data query below still gets a try.
            if (result != null && !result.trim().isEmpty()) {
                return result;
            }
        }

        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return queryDataColumn(context, uri);
        }

        return null;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getDocumentPath(Context context, Uri documentUri) {
        if (!DocumentsContract.isDocumentUri(context, documentUri)) {
            return null;
        }

        if (isExternalStorageDocument(documentUri)) {
            // ExternalStorageProvider
            final String docId = DocumentsContract.getDocumentId(documentUri);
            // External-storage IDs look like "primary:Music/song.mp3": the part before the colon
            // names the volume and the rest is relative to it, giving <external
            // storage>/Music/song.mp3.
            final String[] split = docId.split(":");
            final String type = split[0];

            if ("primary".equalsIgnoreCase(type)) {
                // The volume name is matched ignoring case; any other volume yields null.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }

            // TODO Handle non-primary volumes
            return null;
        } else if (isDownloadsDocument(documentUri)) {
            // DownloadsProvider
            final String id = DocumentsContract.getDocumentId(documentUri);
            // The downloads document ID is parsed as a number and appended to the public downloads
            // URI, whose _data column supplies the path.
            final Uri contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            return queryDataColumn(context, contentUri);
        } else if (isMediaDocument(documentUri)) {
            // MediaProvider
            final String docId = DocumentsContract.getDocumentId(documentUri);
            final String[] split = docId.split(":");
            // Media IDs look like "audio:42". Only the number after the colon is used, and it is
            // looked up in external audio media whatever the prefix.
            final String id = split[1];

            return queryMediaDataById(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        }

        return null;
    }

    private static String queryMediaDataById(Context context, Uri uri, String id) {
        final String column = MediaStore.MediaColumns.DATA;
        final String[] projection = {column};
        // The ID is bound through the ? placeholder rather than joined into the selection text.
        final String selection = "_id = ?";
        final String[] selectionArgs = {id};
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null)
            return path;
        // Without a matching row the path stays null.
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndex(projection[0]);
            path = cursor.getString(column_index);
        }
        cursor.close();
        return path;
    }

    private static String queryDataColumn(Context context, Uri uri) {
        final String column = MediaStore.MediaColumns.DATA;
        final String[] projection = {column};

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(uri, projection, null, null, null);

            if ((cursor != null) && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndex(column);

                // A provider without a _data column gives index -1, which returns null instead of
                // reading a column that doesn't exist.
                if (columnIndex != -1) {
                    return cursor.getString(columnIndex);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Each authority check picks the provider whose document ID format getDocumentPath knows how
     * to parse.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

}
