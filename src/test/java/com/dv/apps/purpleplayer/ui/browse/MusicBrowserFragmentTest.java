/*
 * Sets a folder tree as the browser's root, shows the fragment in a bare activity, and walks the
 * tree by tapping rows. It checks the listed names and the breadcrumbs at each step, and that
 * tapping a song makes it the player's current song.
 */
package com.dv.apps.purpleplayer.ui.browse;

import static com.dv.apps.purpleplayer.TestLibrary.find;
import static com.dv.apps.purpleplayer.TestLibrary.idle;
import static com.dv.apps.purpleplayer.TestLibrary.texts;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.TestLibrary;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicBrowserFragmentTest {

    @Rule public TemporaryFolder temp = new TemporaryFolder();

    private RecyclerView list;

    /**
     * Searches only the rows the RecyclerView currently has as children, and fails with the text
     * if none shows it.
     */
    private View row(String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not shown");
    }

    @Test
    public void listsFoldersAndSongsOpensAFolderPlaysASongAndClimbsBackUp() throws Exception {
        // Music holds Album (two songs and a text file) and an empty folder, Empty.
        File root = temp.newFolder("Music");
        File album = new File(root, "Album");
        album.mkdir();
        new File(root, "Empty").mkdir();
        new File(album, "notes.txt").createNewFile();
        TestLibrary.install(album, "One/A/Album A", "Two/B/Album B");
        Application app = RuntimeEnvironment.getApplication();
        MusicBrowserFragment fragment = new MusicBrowserFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Injection comes before the fragment is added, so its preference store can be given the
        // root before the fragment first lists anything.
        PurplePlayerApplication.getComponent(app).inject(fragment);
        fragment.preferenceStore.setBrowserRoot(root.getPath());
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        idle();
        list = find(fragment.getView(), RecyclerView.class);
        BreadCrumbView crumbs = find(fragment.getView(), BreadCrumbView.class);

        // At the root only the two folders show, the empty one included.
        assertEquals(List.of("Album", "Empty"), texts(list));
        row("Album").performClick();
        idle();
        // Inside Album only the audio files are listed. notes.txt is left out.
        assertEquals(List.of("One.mp3", "Two.mp3"), texts(list));
        assertEquals(List.of("Music", "  \u203A  Album"), texts(crumbs));

        row("Two.mp3").performClick();
        idle();
        // Tapping a song row makes that song the controller's current song.
        assertEquals("Two", fragment.playerController.getNowPlaying().toBlocking().first().getTitle());

        // The first crumb, Music, goes back to the root. The crumbs still show Album after the
        // climb.
        find(crumbs, android.widget.TextView.class).performClick();
        idle();
        assertEquals(List.of("Album", "Empty"), texts(list));
        assertEquals(List.of("Music", "  \u203A  Album"), texts(crumbs));
    }
}
