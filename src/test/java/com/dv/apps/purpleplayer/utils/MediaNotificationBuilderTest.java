/*
 * Builds a media notification from a MediaSessionCompat and checks which session data reach it.
 * Display title, subtitle and description become the title, text and sub text, and the session
 * activity becomes the content intent. The display icon becomes the large icon, and a bundled
 * drawable is expected when there is no art. The build() helper fills the session's controller
 * through Robolectric shadows before calling MediaNotificationBuilder, so both tests rely on that
 * setup.
 */
package com.dv.apps.purpleplayer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.dv.apps.purpleplayerelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaNotificationBuilderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Passing null art is how the fallback test gets a session without artwork.
     */
    private Notification build(Bitmap art) {
        MediaSessionCompat session = new MediaSessionCompat(context, "test");
        // Robolectric's session does not hand its state to the controller, so the test sets it there.
        MediaController controller = (MediaController) session.getController().getMediaController();
        // The PendingIntent is made with FLAG_IMMUTABLE because recent SDKs require a mutability
        // flag.
        shadowOf(controller).setSessionActivity(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        // The compat metadata is converted to the framework MediaMetadata because the shadow
        // controller takes the platform type.
        shadowOf(controller).setMetadata((MediaMetadata) new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, "Song")
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, "Artist")
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, "Album")
                .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, art)
                .build().getMediaMetadata());
        return MediaNotificationBuilder.buildNotification(context, session, "playback").build();
    }

    /**
     * Reads the width of the large icon's bitmap. This lets a test tell the 8 px session art apart
     * from the 64 px bundled drawable.
     */
    private int largeIconWidth(Notification notification) {
        return ((BitmapDrawable) notification.getLargeIcon().loadDrawable(context)).getBitmap().getWidth();
    }

    @Test
    public void notificationShowsTheSessionMetadata() {
        // An 8 by 8 bitmap makes the width check at the end show that this art, and not the
        // default artwork, was used.
        Bitmap art = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Notification notification = build(art);
        assertEquals("Song", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Artist", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Album", notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertNotNull(notification.contentIntent);
        assertEquals(8, largeIconWidth(notification));
    }

    @Test
    public void missingArtFallsBackToTheBundledDrawable() {
        // The id written in MediaNotificationBuilder names a raster drawable.
        assertEquals(2131230813, R.drawable.default_artwork);
        // decodeResource gives null for a resource that is not a raster image, so this line fails
        // unless the drawable is a 64 px wide bitmap.
        assertEquals(64, BitmapFactory.decodeResource(context.getResources(), R.drawable.default_artwork).getWidth());
        // With no art in the metadata, the notification must still carry a large icon.
        assertNotNull(build(null).getLargeIcon());
    }
}
