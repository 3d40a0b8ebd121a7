/*
 * Checks that tree URIs of the external storage documents provider become file system paths. The
 * part of the document id before the colon picks a storage volume: "primary" picks the primary
 * volume, and otherwise the volume whose file system UUID matches. The part after the colon is
 * appended to that volume's directory.
 */
package com.dv.apps.purpleplayer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
public class DocumentTreePathResolverTest {

    /**
     * Builds a tree URI for the external storage authority, so each case below differs only in its
     * document id.
     */
    private static Uri tree(String documentId) {
        return DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", documentId);
    }

    @Test
    public void treeUriBecomesThePathOnItsVolume() {
        Context context = RuntimeEnvironment.getApplication();
        StorageManager storage = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        UserHandle user = UserHandle.getUserHandleForUid(0);
        // Two mounted volumes go on the shadow StorageManager: a primary one, and a card whose fs
        // UUID 12AB-34CD matches the id prefix used below.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("internal", new File("/storage/emulated/0/"),
                "Internal", user, "mounted").setIsPrimary(true).build());
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("card", new File("/storage/12AB-34CD"),
                "Card", user, "mounted").setFsUuid("12AB-34CD").build());

        // A trailing slash in the id is dropped, and "primary:" with nothing after it gives the
        // bare volume root. An unknown UUID gives File.separator, and a null URI gives null.
        assertEquals("/storage/emulated/0/Music/Rock", DocumentTreePathResolver.resolvePath(tree("primary:Music/Rock/"), context));
        assertEquals("/storage/emulated/0", DocumentTreePathResolver.resolvePath(tree("primary:"), context));
        assertEquals("/storage/12AB-34CD/Songs", DocumentTreePathResolver.resolvePath(tree("12AB-34CD:Songs"), context));
        assertEquals(File.separator, DocumentTreePathResolver.resolvePath(tree("0000-0000:Songs"), context));
        assertNull(DocumentTreePathResolver.resolvePath(null, context));
    }
}
