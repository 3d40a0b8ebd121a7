/*
 * Binds a PlayerWidget instance to the shadow AppWidgetManager under id 1 and plays the rig's two
 * songs. It then checks that the widget's text follows the player and that its skip and play/pause
 * buttons act on the player.
 */
package com.dv.apps.purpleplayer.player;

import static com.dv.apps.purpleplayer.TestLibrary.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.view.View;
import android.widget.TextView;

import com.dv.apps.purpleplayer.widget.PlayerWidget;
import com.dv.apps.purpleplayerelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerWidgetTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void widgetShowsTheSongAndItsButtonsWorkThePlayer() throws Exception {
        PlayerRig rig = new PlayerRig(folder.getRoot(), "A", "B");
        rig.startService();
        PlayerController player = rig.controller();
        AppWidgetManager manager = AppWidgetManager.getInstance(rig.app);
        // Binding id 1 to the widget class lets getViewFor(1) inflate the views the app last
        // pushed for it.
        shadowOf(manager).bindAppWidgetId(1, new ComponentName(rig.app, PlayerWidget.class));
        player.setQueue(rig.songs, 0);
        idle();

        View widget = shadowOf(manager).getViewFor(1);
        assertEquals("A", text(widget, R.id.widget_title));
        assertEquals("Artist A", text(widget, R.id.widget_artist));

        widget.findViewById(R.id.widget_skip).performClick();
        idle();
        // The widget's view is fetched again after the skip to see the text the service pushed.
        widget = shadowOf(manager).getViewFor(1);
        assertEquals("B", text(widget, R.id.widget_title));

        // After the skip, B is playing, so play/pause pauses it.
        widget.findViewById(R.id.widget_play_pause).performClick();
        idle();
        assertFalse(player.isPlaying().toBlocking().first());
    }
}
