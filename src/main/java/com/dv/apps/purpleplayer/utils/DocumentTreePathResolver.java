package com.dv.apps.purpleplayer.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * Turns an ACTION_OPEN_DOCUMENT_TREE URI into a file-system path. It splits the tree document ID,
 * "volume:relative", and matches the volume part to a mounted storage volume.
 */
public class DocumentTreePathResolver {

    static String logTag = "TAG";

    /**
     * Resolve the absolute path of a tree selected in the
     * {@link android.content.Intent#ACTION_OPEN_DOCUMENT_TREE} dialog.
     *
     * @param uri must be retrieved using {@link android.content.Intent#ACTION_OPEN_DOCUMENT_TREE} only
     * @param ctx the context
     *
     * @return {@code null} if the URI is {@code null}, {@link File#separator} if its volume can't be found;
     * otherwise, the path.
     */
    public static String resolvePath(final Uri uri, final Context ctx) {
        if (uri == null) {
            return null;
        }

        String volumeId = getVolumeId(uri);
        String volumePath = findVolumePath(volumeId, ctx);
        if (volumePath == null) {
            return File.separator;
        }
        // Trailing separators are dropped from both parts so the join adds exactly one. For
        // example, "/storage/emulated/0/" and "Music/" give "/storage/emulated/0/Music".
        if (volumePath.endsWith(File.separator)) {
            volumePath = volumePath.substring(0, volumePath.length() - 1);
        }
        String relativePath = getRelativePath(uri);
        if (relativePath.endsWith(File.separator)) {
            relativePath = relativePath.substring(0, relativePath.length() - 1);
        }

        // An empty relative part, as with a tree picked at the volume root, yields the bare volume
        // path.
        if (relativePath.length() > 0) {
            if (relativePath.startsWith(File.separator)) {
                return volumePath + relativePath;
            } else {
                return volumePath + File.separator + relativePath;
            }
        }
        return volumePath;
    }

    @SuppressLint("ObsoleteSdkInt")
    private static String findVolumePath(String volumeId, Context context) {
        // Below API 21 no volume is resolved, so resolvePath returns File.separator.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return null;

        // The volume list is only reachable through hidden StorageManager/StorageVolume methods.
        try {
            final StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
            Method getUuid = storageVolumeClazz.getMethod("getUuid");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isPrimary = storageVolumeClazz.getMethod("isPrimary");
            Object result = getVolumeList.invoke(storageManager);

            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String uuid = (String) getUuid.invoke(storageVolumeElement);
                Boolean primary = (Boolean) isPrimary.invoke(storageVolumeElement);

                // primary volume?
                if (primary && "primary".equals(volumeId)) {
                    return (String) getPath.invoke(storageVolumeElement);
                }

                // other volumes?
                if (uuid != null) {
                    if (uuid.equals(volumeId)) {
                        return (String) getPath.invoke(storageVolumeElement);
                    }
                }
            }

            // not found.
            return null;
        } catch (Exception ex) {
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static String getVolumeId(final Uri mTreeUri) {
        final String docId = DocumentsContract.getTreeDocumentId(mTreeUri);
        // For "primary:Music/Rock" the volume ID is "primary". An ID with no colon is taken whole
        // as the volume ID.
        final String[] split = docId.split(":");
        if (split.length > 0) {
            return split[0];
        } else {
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static String getRelativePath(final Uri mTreeUri) {
        final String docId = DocumentsContract.getTreeDocumentId(mTreeUri);
        // Only the first colon ends the volume ID; the folder's own name may hold more.
        final String[] split = docId.split(":", 2);
        // Without a colon this returns the separator, and with nothing after it an empty part;
        // resolvePath turns either into the volume root.
        if ((split.length >= 2) && (split[1] != null))
            return split[1];
        else
            return File.separator;
    }

}
