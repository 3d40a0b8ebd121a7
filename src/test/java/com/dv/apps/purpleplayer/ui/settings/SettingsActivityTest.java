/*
 * Opens the settings activity over a running player service, changes settings through their rows,
 * and checks that PreferenceStore, reading the same default shared preferences, sees each change;
 * for repeat, it also checks that the service's playback holder follows. JUnit builds a new
 * instance for each test, so every test gets its own service and activity, created by the field
 * initialisers in order: store, then service, then activity. shown idles first, so pending
 * fragment changes are done before the fragment in the contents container is read.
 */
package com.dv.apps.purpleplayer.ui.settings;

import static com.dv.apps.purpleplayer.TestLibrary.find;
import static com.dv.apps.purpleplayer.TestLibrary.idle;
import static com.dv.apps.purpleplayer.TestLibrary.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.apps.purpleplayer.TestLibrary;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlaybackHolder;
import com.dv.apps.purpleplayer.player.PlayerService;
import com.dv.apps.purpleplayerelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store =
            new PreferenceStore(app, PreferenceManager.getDefaultSharedPreferences(app));
    private final ServiceController<PlayerService> service = TestLibrary.bindService();
    private final SettingsActivity activity =
            Robolectric.buildActivity(SettingsActivity.class).setup().get();

    private Fragment shown() {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_contents);
    }

    @Test
    public void changedSettingsAreReadBackThroughThePreferenceStore() {
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) shown();
        // A click on the switch preference flips it, and the store then reads shuffle as on.
        settings.findPreference("player_shuffle").performClick();
        assertTrue(store.isShuffled());

        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        // A primary volume at /storage/emulated/0 lets the picked tree URI be turned into a file
        // path.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("internal",
                new File("/storage/emulated/0"), "Internal", UserHandle.getUserHandleForUid(0),
                "mounted").setIsPrimary(true).build());
        settings.findPreference("browser_root").performClick();
        // The browser root row starts the system folder picker for a result.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Answers with the primary volume's Music folder: primary:Music resolves against the
        // volume above to /storage/emulated/0/Music.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildTreeDocumentUri(
                        "com.android.externalstorage.documents", "primary:Music")));
        assertEquals(new File("/storage/emulated/0/Music"), store.getBrowserRoot());
        // The row's summary shows the stored path.
        assertEquals("/storage/emulated/0/Music",
                settings.findPreference("browser_root").getSummary().toString());
    }

    @Test
    public void repeatIsChosenInItsDialogAndThePlayerFollows() {
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) shown();
        RecyclerView rows = settings.getListView();
        // The row's adapter position comes from the preference key, so the test does not depend on
        // the order of the rows.
        int row = ((PreferenceGroup.PreferencePositionCallback) rows.getAdapter())
                .getPreferenceAdapterPosition("player_repeat");
        // Clicking the row's view opens the list dialog of repeat choices.
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(Arrays.asList("Off", "All songs", "One song"), texts(choices));
        // Position 1 is All songs.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        idle();

        assertEquals(PlaybackStateCompat.REPEAT_MODE_ALL, store.getRepeatMode());
        // The holder is reached through the service's local binder; its repeat mode shows that the
        // player took the stored setting.
        PlaybackHolder player = ((PlayerService.LocalBinder) service.get().onBind(null)).getHolder();
        assertEquals(PlaybackStateCompat.REPEAT_MODE_ALL, player.getRepeatMode());
    }

    @Test
    public void scrobblingSwitchIsStoredOnceTheScrobblerIsInstalled() {
        ((PreferenceFragmentCompat) shown()).findPreference("sls").performClick();
        // The sls row opens its own screen, and shown returns that new fragment.
        Fragment sls = shown();
        SwitchCompat toggle = find(sls.getView(), SwitchCompat.class);
        ArrayList<View> install = new ArrayList<>();
        sls.getView().findViewsWithText(install, app.getText(R.string.sls_install), View.FIND_VIEWS_WITH_TEXT);
        // The switch stays disabled until the scrobbler app is installed; the install button opens
        // its store page instead.
        assertFalse(toggle.isEnabled());
        install.get(0).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.adam.aslfms",
                shadowOf(app).getNextStartedActivity().getDataString());

        // The scrobbler is made to look installed by giving it a launcher activity.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName scrobbler = new ComponentName("com.adam.aslfms", "com.adam.aslfms.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(scrobbler);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(scrobbler, launcher);
        // Detaching and attaching rebuilds the fragment's view so it checks again; the switch has
        // to be found anew in the new view.
        activity.getSupportFragmentManager().beginTransaction().detach(sls).attach(sls).commitNow();
        idle();
        toggle = find(sls.getView(), SwitchCompat.class);
        assertTrue(toggle.isEnabled());
        toggle.performClick();
        assertTrue(store.isSlsBroadcastingEnabled());
        ((View) toggle.getParent()).performClick();
        // A click on the switch's parent row flips it back off.
        assertFalse(store.isSlsBroadcastingEnabled());
    }
}
