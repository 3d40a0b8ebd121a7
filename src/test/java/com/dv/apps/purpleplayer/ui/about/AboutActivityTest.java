/*
 * Installs a three-song library and checks the library figures the about screen shows.
 */
package com.dv.apps.purpleplayer.ui.about;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dv.apps.purpleplayer.TestLibrary;
import com.dv.apps.purpleplayerelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void showsTheLibrarysFigures() throws Exception {
        // Three entries sharing two albums and two artists between them give the expected 3 songs,
        // 2 albums and 2 artists.
        TestLibrary.install(temp.getRoot(), "One/A/Album A", "Two/A/Album A", "Three/B/Album B");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals("Your library: 3 songs, 2 albums, 2 artists",
                ((TextView) activity.findViewById(R.id.about_library_figures)).getText().toString());
    }
}
