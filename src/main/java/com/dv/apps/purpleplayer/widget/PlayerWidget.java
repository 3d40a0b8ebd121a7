/*
 * Draws the home-screen player widget and turns its button taps into player commands. Every
 * broadcast gets the controller injected, then the base class handles update broadcasts through
 * onUpdate, and the two custom actions call togglePlay or skip. update() reads the current song
 * and play state, builds one RemoteViews with explicit-broadcast buttons, and pushes it to every
 * placed instance of the widget.
 */
package com.dv.apps.purpleplayer.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayerelite.R;

/**
 * The home-screen widget: the current song's title and artist, with play/pause and skip buttons
 * that work the app's player. ServicePlayerController.Listener redraws it when the player
 * changes.
 */
public class PlayerWidget extends AppWidgetProvider {

    /**
     * The same strings are used to build the button intents and to match them in onReceive, so the
     * two must agree.
     */
    static final String ACTION_TOGGLE_PLAY = "com.dv.apps.purpleplayer.widget.TOGGLE_PLAY";
    static final String ACTION_SKIP = "com.dv.apps.purpleplayer.widget.SKIP";

    /**
     * Set by the graph.
     */
    PlayerController playerController;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Android makes a receiver for each broadcast; super dispatches onUpdate, which draws.
        PurplePlayerApplication.getComponent(context).inject(this);
        // Injection has to come first, because super may call onUpdate, which reads
        // playerController.
        super.onReceive(context, intent);
        if (ACTION_TOGGLE_PLAY.equals(intent.getAction())) {
            playerController.togglePlay();
        } else if (ACTION_SKIP.equals(intent.getAction())) {
            playerController.skip();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        update(context, playerController);
    }

    /**
     * Draws every placed widget from the controller's current state.
     */
    public static void update(Context context, PlayerController playerController) {
        // Blocks until the streams give their first values, so both must emit at once for the
        // widget to draw.
        Song song = playerController.getNowPlaying().toBlocking().first();
        boolean playing = playerController.isPlaying().toBlocking().first();

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_player);
        // With no song, the title shows the nothing-playing text and the artist is left blank.
        views.setTextViewText(R.id.widget_title, song == null
                ? context.getString(R.string.player_nothing_playing) : song.getTitle());
        views.setTextViewText(R.id.widget_artist, song == null ? "" : song.getArtistName());
        views.setImageViewResource(R.id.widget_play_pause,
                playing ? R.drawable.ic_pause : R.drawable.ic_play);
        // Both buttons use request code 0, but their intents differ in action, so they stay two
        // separate PendingIntents.
        views.setOnClickPendingIntent(R.id.widget_play_pause, command(context, ACTION_TOGGLE_PLAY));
        views.setOnClickPendingIntent(R.id.widget_skip, command(context, ACTION_SKIP));
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Every placed widget is redrawn, not only the ids passed to onUpdate, so a call from
        // outside onUpdate also reaches them all.
        manager.updateAppWidget(
                manager.getAppWidgetIds(new ComponentName(context, PlayerWidget.class)), views);
    }

    private static PendingIntent command(Context context, String action) {
        Intent intent = new Intent(context, PlayerWidget.class).setAction(action);
        // The intent names PlayerWidget explicitly, so the broadcast comes back to this provider.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
