/*
 * Drives TagEditorDialog inside a bare FragmentActivity against tagged copies of the test MP3,
 * then reads the file back to see what was written. Each test builds a song through song, shows
 * the dialog with open, ticks checkboxes and edits fields on the shown AlertDialog, and presses
 * the positive button through save. The Target fragment added in setUp is named as the dialog's
 * target with request code 7 and records the result handed back. Robolectric's shadows supply the
 * latest toast and the sent broadcasts. setUp has to run before open, because the target must
 * already be attached to the fragment manager the dialog is shown in.
 */
package com.dv.apps.purpleplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dv.apps.purpleplayer.ui.library.song.SongViewModel;
import com.dv.apps.purpleplayerelite.R;

import java.io.File;
import java.nio.file.Files;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.id3.ID3v11Tag;
import org.jaudiotagger.tag.id3.ID3v1Tag;
import org.jaudiotagger.tag.id3.ID3v23Tag;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TagEditorDialogTest {

    /** Receives the dialog's result. */
    public static class Target extends Fragment {
        /**
         * Zero until onActivityResult runs; the first test reads them after save to see what the
         * dialog sent back.
         */
        int requestCode, resultCode;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private FragmentActivity activity;
    private final Target target = new Target();
    private TagEditorDialog dialog;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so fragments can be
        // committed and a dialog shown at once.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the target synchronously, so it is already in the manager when open
        // names it as the dialog's target fragment.
        activity.getSupportFragmentManager().beginTransaction().add(target, "target").commitNow();
    }

    /** A copy of the silent MP3 carrying the given tag. */
    private File song(Tag tag) throws Exception {
        // The fixed file name allows one call per test, since TemporaryFolder.newFile throws if
        // the file exists. Title, artist and album are set in that order, and the genre is left as
        // the given tag has it.
        return TestLibrary.song(temp.newFile("song.mp3"), tag, "Old", "Someone", "Record");
    }

    private void open(File file) {
        dialog = TagEditorDialog.newInstance(file.getPath());
        // 7 is the request code the first test expects to find in target.requestCode.
        dialog.setTargetFragment(target, 7);
        dialog.show(activity.getSupportFragmentManager(), "tags");
        // Idling the main looper lets the show transaction and the dialog's creation run, so
        // getDialog returns the built window before any field is read.
        TestLibrary.idle();
    }

    private EditText field(int id) {
        // Views are looked up in the dialog's window, which has its own view tree apart from the
        // activity's.
        return dialog.getDialog().findViewById(id);
    }

    private void tick(int id) {
        ((CheckBox) dialog.getDialog().findViewById(id)).setChecked(true);
    }

    private void save() {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so that whatever the click posts on the main looper has run before the file, toast
        // or result is checked.
        TestLibrary.idle();
    }

    @Test
    public void savesOnlyTickedFieldsAndHandsTheResultOn() throws Exception {
        // Track number and total go on an ID3v2.3 tag so the dialog can fill its separate
        // track-total field.
        ID3v23Tag tag = new ID3v23Tag();
        tag.setField(FieldKey.TRACK, "1");
        tag.setField(FieldKey.TRACK_TOTAL, "9");
        File file = song(tag);
        open(file);
        assertEquals("Old", field(R.id.edit_title_field).getText().toString());
        assertEquals("Someone", field(R.id.edit_artist_field).getText().toString());
        assertEquals("9", field(R.id.edit_track_total_field).getText().toString());

        // Only title and track are ticked. The artist edit must not reach the file, while the new
        // track total is saved along with the track.
        tick(R.id.title_checkbox);
        tick(R.id.track_checkbox);
        field(R.id.edit_title_field).setText("New");
        field(R.id.edit_artist_field).setText("Not saved");
        field(R.id.edit_track_field).setText("3");
        field(R.id.edit_track_total_field).setText("12");
        save();

        Tag saved = AudioFileIO.read(file).getTag();
        assertEquals("New", saved.getFirst(FieldKey.TITLE));
        assertEquals("Someone", saved.getFirst(FieldKey.ARTIST));
        assertEquals("3", saved.getFirst(FieldKey.TRACK));
        assertEquals("12", saved.getFirst(FieldKey.TRACK_TOTAL));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        assertEquals(7, target.requestCode);
        assertEquals(SongViewModel.TAGS_EDITED, target.resultCode);
        // The result carries the edited title together with the artist and album, which were never
        // changed.
        assertEquals("New", target.data.getStringExtra("SongName"));
        assertEquals("Someone", target.data.getStringExtra("ArtistName"));
        assertEquals("Record", target.data.getStringExtra("AlbumName"));
        // The first broadcast sent must ask the media scanner to rescan exactly the edited file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
    }

    @Test
    public void anId3v1TagBecomesId3v23BeforeTheEdit() throws Exception {
        // With an empty year jaudiotagger 2.2.5 refuses the copy into ID3v2.3, so the tag has one.
        ID3v1Tag v1 = new ID3v1Tag();
        v1.setField(FieldKey.YEAR, "1999");
        File file = song(v1);
        open(file);
        assertEquals("Old", field(R.id.edit_title_field).getText().toString());
        // Only the album is ticked. The title and year read from the v1 tag must survive the
        // conversion alongside the new album.
        tick(R.id.album_checkbox);
        field(R.id.edit_album_field).setText("Other");
        save();

        Tag saved = AudioFileIO.read(file).getTag();
        assertTrue(saved instanceof ID3v23Tag);
        assertEquals("Old", saved.getFirst(FieldKey.TITLE));
        assertEquals("1999", saved.getFirst(FieldKey.YEAR));
        assertEquals("Other", saved.getFirst(FieldKey.ALBUM));
    }

    @Test
    public void anId3v11TagKeepsItsTrackWhenConverted() throws Exception {
        ID3v11Tag v11 = new ID3v11Tag();
        // ID3v1.1 keeps a track number that plain ID3v1 has no room for, and the test checks it is
        // carried into the ID3v2.3 tag.
        v11.setField(FieldKey.YEAR, "1999");
        v11.setField(FieldKey.TRACK, "4");
        File file = song(v11);
        open(file);
        tick(R.id.album_checkbox);
        // No field is edited: ticking the album and saving is enough for the dialog to rewrite the
        // tag as ID3v2.3.
        save();

        Tag saved = AudioFileIO.read(file).getTag();
        assertTrue(saved instanceof ID3v23Tag);
        assertEquals("4", saved.getFirst(FieldKey.TRACK));
    }

    @Test
    public void anUnreadableFileGivesTheToastAndDismisses() throws Exception {
        File file = temp.newFile("notes.mp3");
        // Text bytes under an .mp3 name, so reading fails on the content and not on the extension.
        Files.write(file.toPath(), "not audio".getBytes());
        open(file);
        assertEquals("Error, Incompatible file type!", ShadowToast.getTextOfLatestToast());
        // The dialog has dismissed itself, so no fragment with its tag remains in the manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tags"));
    }
}
