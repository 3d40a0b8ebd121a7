package com.dv.apps.purpleplayer.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;

/**
 * Builds a media-style notification from the session's current media description.
 */
public class MediaNotificationBuilder {
    /**
     * Builds a notification for the current media of a session.
     * @param context Context to make the notification in.
     * @param session Session to make the notification for.
     * @param channelId Notification channel id.
     * @return Notification builder.
     */
    public static NotificationCompat.Builder buildNotification(Context context, MediaSessionCompat session, String channelId) {
        MediaControllerCompat controller = session.getController();
        MediaDescriptionCompat description = controller.getMetadata().getDescription();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setSubText(description.getDescription())
                .setContentIntent(controller.getSessionActivity())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setWhen(0)
                .setShowWhen(false);

        // A recycled bitmap can't be drawn, so a missing or recycled artwork falls back to a
        // bundled drawable resource.
        if (description.getIconBitmap() != null && !description.getIconBitmap().isRecycled()) {
            builder.setLargeIcon(description.getIconBitmap());
        } else {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131230813));
        }

        return builder;
    }
}
