/*
 * Checks the dependency graph as the running app builds it. The launcher intent must resolve to
 * LibraryActivity, which reaches the resumed state with its controller injected. Activities,
 * fragments, a dialog, the widget and the service must all receive the very same shared objects.
 * The generated AppComponentImpl builder must refuse to build without an AppModule. Injected
 * fields are read by reflection through field, which names the class that declares each one,
 * because a subclass and its superclasses can each declare a field of the same name.
 */
package com.dv.apps.purpleplayer.injection;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.player.PlayerService;
import com.dv.apps.purpleplayer.ui.BaseActivity;
import com.dv.apps.purpleplayer.ui.ThemedActivity;
import com.dv.apps.purpleplayer.ui.common.dialog.SleepTimerDialog;
import com.dv.apps.purpleplayer.ui.library.LibraryActivity;
import com.dv.apps.purpleplayer.ui.library.song.SongFragment;
import com.dv.apps.purpleplayer.utils.notification.NotificationHost;
import com.dv.apps.purpleplayer.widget.PlayerWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    @Test
    public void appStartsToTheLauncherScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PurplePlayerApplication);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolving the MAIN/LAUNCHER intent checks the manifest's entry point, not only that the
        // activity class can be built.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(LibraryActivity.class.getName(), launcher.activityInfo.name);

        // Built with the launch intent and taken through setup, so onCreate through onResume run
        // as on a real launch.
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class, launch).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        // A non-null field shows that the graph injected the activity while it was being created.
        assertNotNull(field(activity, LibraryActivity.class, "playerController"));
    }

    @Test
    public void targetsShareTheGraphsSingletons() throws Exception {
        // Only create is run. commitNow attaches the fragment and the dialog before their fields
        // are read.
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).create().get();
        Fragment fragment = new SongFragment();
        SleepTimerDialog dialog = new SleepTimerDialog();
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "songs").add(dialog, "timer").commitNow();
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        PlayerWidget widget = new PlayerWidget();
        // Delivering an intent runs onReceive, after which the widget's controller field is
        // compared below; the ACTION_VIEW action itself is not checked.
        widget.onReceive(activity, new Intent(Intent.ACTION_VIEW));

        // BaseActivity, ThemedActivity and LibraryActivity each declare a playerController, so the
        // same activity is read three times through different declaring classes.
        Object controller = field(activity, BaseActivity.class, "playerController");
        assertNotNull(controller);
        assertSame(controller, field(activity, ThemedActivity.class, "playerController"));
        assertSame(controller, field(activity, LibraryActivity.class, "playerController"));
        assertSame(controller, field(fragment, SongFragment.class, "playerController"));
        assertSame(controller, field(widget, PlayerWidget.class, "playerController"));

        // assertSame requires one object and not merely equal ones, so the preference store and
        // the repositories are shared by every target.
        Object preferences = field(activity, BaseActivity.class, "preferenceStore");
        assertSame(preferences, field(activity, LibraryActivity.class, "preferenceStore"));
        assertSame(preferences, field(fragment, SongFragment.class, "preferenceStore"));
        assertSame(field(activity, BaseActivity.class, "libraryRepository"),
                field(dialog, SleepTimerDialog.class, "libraryRepository"));
        assertSame(field(fragment, SongFragment.class, "playlistRepository"),
                field(dialog, SleepTimerDialog.class, "playlistRepository"));
        // The notification host inside the service must hold the service's own playback-state
        // repository, not a second one.
        Object playbackState = field(service, PlayerService.class, "playbackStateRepository");
        assertNotNull(playbackState);
        assertSame(playbackState, field(field(service, PlayerService.class, "notificationHost"),
                NotificationHost.class, "playbackStateRepository"));
    }

    @Test
    public void buildNeedsAnAppModule() {
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> AppComponentImpl.builder().build());
        assertEquals(AppModule.class.getCanonicalName() + " must be set", missing.getMessage());
        // A null module is refused by the setter itself, before build is reached.
        assertThrows(NullPointerException.class, () -> AppComponentImpl.builder().appModule(null));
    }

    /** The injected fields are package-private, as injectors in the targets' packages set them. */
    private static Object field(Object target, Class<?> owner, String name) throws Exception {
        // getDeclaredField looks only in owner and not in its superclasses, so owner has to be the
        // class that declares the field.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
