/*
 * Lets the user view and change the tags of one audio file through the jaudiotagger library,
 * inside a dialog of ten text fields, each gated by a checkbox. newInstance stores the file path
 * in the fragment arguments. onCreateDialog binds the views, links each checkbox to a boolean flag
 * and to its field's enabled state, fills the fields through readTags, and builds an AlertDialog
 * with Save and Cancel. Save calls writeTags, which reads the file again from disk and writes only
 * the fields whose flags are set. It then commits, asks the media scanner to rescan the file and
 * passes title, artist and album to the target fragment. The flags are the shared state: the
 * checkbox listeners write them and writeTags reads them.
 */
package com.dv.apps.purpleplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dv.apps.purpleplayer.ui.library.song.SongViewModel;

import java.io.File;
import java.io.IOException;
import java.util.NoSuchElementException;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldDataInvalidException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.KeyNotFoundException;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.TagOptionSingleton;
import org.jaudiotagger.tag.id3.ID3v11Tag;
import org.jaudiotagger.tag.id3.ID3v1Tag;
import org.jaudiotagger.tag.id3.ID3v23Tag;

public class TagEditorDialog extends DialogFragment {
    /**
     * Static, so every instance shares it, and each onCreateDialog call overwrites it. writeTags
     * uses it to send the media-scan broadcast, and the Save handler uses it for the error toast.
     */
    private static Activity activity;
    /**
     * Used only for the "Unable to edit tags" toast in writeTags.
     */
    private Context context;

    private TextView titleLabel, artistLabel, albumLabel, albumArtistLabel, genreLabel, producerLabel, yearLabel, trackLabel, commentLabel, trackOfLabel;
    private EditText titleField, artistField, albumField, albumArtistField, genreField, producerField, yearField, trackField, trackTotalField, commentField;
    private CheckBox titleCheckBox, artistCheckBox, albumCheckBox, albumArtistCheckBox, genreCheckBox, producerCheckBox, yearCheckBox, trackCheckBox, commentCheckBox;
    /**
     * Each flag mirrors its checkbox and starts false. A field the user never ticks is not
     * written, even though it shows the value read from the file.
     */
    private boolean titleEnabled = false, artistEnabled = false, albumEnabled = false, albumArtistEnabled = false, genreEnabled = false, producerEnabled = false, yearEnabled = false,
            trackEnabled = false, commentEnabled = false;
    private View dialogView;
    /**
     * songPath comes from the "SONG" argument. callingFragment is read from "CALLING_FRAGMENT",
     * which newInstance does not put into the Bundle, so it is null unless a caller adds that key.
     */
    private String songPath, callingFragment;

    /**
     * Holds this fragment so the anonymous Save listener can dismiss the fragment itself. Inside
     * that listener, this refers to the listener and not to the dialog fragment.
     */
    private DialogFragment dialogFragment;

    /**
     * The only factory here that fills the arguments. onCreateDialog calls getArguments() without
     * a null check, so the fragment must be built this way or given an equivalent Bundle.
     */
    public static TagEditorDialog newInstance(String songPath) {
        TagEditorDialog f = new TagEditorDialog();
        Bundle args = new Bundle();
        args.putString("SONG", songPath);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both are taken from the hosting activity each time the dialog is created. Layout
        // inflation and the toasts below depend on them being set first.
        this.context = getActivity();
        activity = this.getActivity();
        dialogFragment = this;
        // Puts jaudiotagger into its Android mode before readTags runs further down in this
        // method.
        TagOptionSingleton.getInstance().setAndroid(true);

        // Inflated with a null parent because the AlertDialog builder later takes this view
        // through setView and supplies its container.
        dialogView = activity.getLayoutInflater().inflate(com.dv.apps.purpleplayerelite.R.layout.fragment_tag_editor, null);

        titleLabel = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_title_text);
        artistLabel = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_artist_text);
        albumLabel = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_album_text);
        albumArtistLabel = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_album_artist_text);
        genreLabel = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_genre_text);
        producerLabel = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_producer_text);
        yearLabel = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_year_text);
        trackLabel = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_track_text);
        trackOfLabel = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.text_of);
        commentLabel = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_comment_text);

        titleField = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_title_field);
        artistField = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_artist_field);
        albumField = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_album_field);
        albumArtistField = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_album_artist_field);
        genreField = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_genre_field);
        producerField = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_producer_field);
        yearField = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_year_field);
        trackField = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_track_field);
        trackTotalField = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_track_total_field);
        commentField = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.edit_comment_field);

        titleCheckBox = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.title_checkbox);
        artistCheckBox = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.artist_checkbox);
        albumCheckBox = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.album_checkbox);
        albumArtistCheckBox = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.album_artist_checkbox);
        genreCheckBox = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.genre_checkbox);
        producerCheckBox = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.producer_checkbox);
        yearCheckBox = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.year_checkbox);
        trackCheckBox = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.track_checkbox);
        commentCheckBox = dialogView.findViewById(com.dv.apps.purpleplayerelite.R.id.comment_checkbox);

        // Each label is given titleLabel's current flags plus anti-alias, subpixel and fake bold.
        // From this line on, titleLabel's flags already include FAKE_BOLD_TEXT_FLAG, so every
        // later label gets the same bold rendering.
        titleLabel.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        artistLabel.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        albumLabel.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        albumArtistLabel.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        genreLabel.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        producerLabel.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        yearLabel.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        trackLabel.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        trackOfLabel.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        commentLabel.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);

        titleField.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        artistField.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        albumField.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        albumArtistField.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        genreField.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        producerField.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        yearField.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        trackField.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        trackTotalField.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        commentField.setPaintFlags(titleLabel.getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

        // Every box starts unchecked. This runs before any listener is attached, so no listener
        // fires here, and the boxes match the flags, which start false.
        titleCheckBox.setChecked(false);
        artistCheckBox.setChecked(false);
        albumCheckBox.setChecked(false);
        albumArtistCheckBox.setChecked(false);
        genreCheckBox.setChecked(false);
        producerCheckBox.setChecked(false);
        yearCheckBox.setChecked(false);
        trackCheckBox.setChecked(false);
        commentCheckBox.setChecked(false);

        // All fields start disabled to match the unchecked boxes. trackTotalField has no checkbox
        // of its own, and trackCheckBox enables it together with trackField.
        titleField.setEnabled(false);
        artistField.setEnabled(false);
        albumField.setEnabled(false);
        albumArtistField.setEnabled(false);
        genreField.setEnabled(false);
        producerField.setEnabled(false);
        yearField.setEnabled(false);
        trackField.setEnabled(false);
        trackTotalField.setEnabled(false);
        commentField.setEnabled(false);

        // Every checkbox listener follows this pattern and keeps the flag and the field's enabled
        // state in step. writeTags decides what to save from the flag, not from the field's
        // isEnabled().
        titleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    titleEnabled = true;
                    titleField.setEnabled(true);
                }
                else {
                    titleEnabled = false;
                    titleField.setEnabled(false);
                }
            }
        });

        artistCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    artistEnabled = true;
                    artistField.setEnabled(true);
                }
                else {
                    artistEnabled = false;
                    artistField.setEnabled(false);
                }
            }
        });

        albumCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    albumEnabled = true;
                    albumField.setEnabled(true);
                }
                else {
                    albumEnabled = false;
                    albumField.setEnabled(false);
                }
            }
        });

        albumArtistCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    albumArtistEnabled = true;
                    albumArtistField.setEnabled(true);
                }
                else {
                    albumArtistEnabled = false;
                    albumArtistField.setEnabled(false);
                }
            }
        });

        genreCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    genreEnabled = true;
                    genreField.setEnabled(true);
                }
                else {
                    genreEnabled = false;
                    genreField.setEnabled(false);
                }
            }
        });

        producerCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    producerEnabled = true;
                    producerField.setEnabled(true);
                }
                else {
                    producerEnabled = false;
                    producerField.setEnabled(false);
                }
            }
        });

        yearCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    yearEnabled = true;
                    yearField.setEnabled(true);
                }
                else {
                    yearEnabled = false;
                    yearField.setEnabled(false);
                }
            }
        });

        // A single box governs both the track number and the track total, so both are enabled,
        // disabled and saved together under trackEnabled.
        trackCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    trackEnabled = true;
                    trackField.setEnabled(true);
                    trackTotalField.setEnabled(true);
                }
                else {
                    trackEnabled = false;
                    trackField.setEnabled(false);
                    trackTotalField.setEnabled(false);
                }
            }
        });

        commentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    commentEnabled = true;
                    commentField.setEnabled(true);
                }
                else {
                    commentEnabled = false;
                    commentField.setEnabled(false);
                }
            }
        });

        // Throws NullPointerException if the fragment has no arguments.
        songPath = getArguments().getString("SONG");
        callingFragment = getArguments().getString("CALLING_FRAGMENT");

        // With no path, reading is skipped and the fields stay blank.
        if (songPath != null) {
            // The catch handles every exception readTags declares, plus any runtime exception. It
            // shows a toast and dismisses the fragment, but the code below still builds and
            // returns the dialog.
            try {
                readTags(songPath);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Error, Incompatible file type!", Toast.LENGTH_LONG).show();
                this.dismiss();
            }

        }

        // The dialog is built here and only shown by the fragment machinery after this method
        // returns.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Edit Tags");

        // Set up the input
        builder.setView(dialogView);

        // Set up the buttons
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The fragment is dismissed first. writeTags then runs on this same thread, after
                // the dialog is closed, and its result picks the toast.
                dialogFragment.dismiss();
                // writeTags also returns true on its "Unable to edit tags" branch, so in that case
                // the "Saved" toast appears after that message.
                if (writeTags(songPath)) {
                    Toast.makeText(getActivity().getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(activity, "Error Saving Tags", Toast.LENGTH_LONG).show();
                }

            }
        });

        // Cancel closes the dialog without touching the file, so any typing in the fields is
        // discarded.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        return builder.create();
    }

    /**
     * Fills every field from the file's tag, whatever the checkbox state. Nothing is written to
     * disk here because commit is never called. Any read failure propagates to onCreateDialog,
     * which reports it. If the file has no tag, getTagOrCreateAndSetDefault attaches a default one
     * in memory, so the getTag() calls below return that tag instead of null.
     */
    public void readTags(String item) throws IOException, CannotReadException, ReadOnlyFileException, TagException, InvalidAudioFrameException {

        File f = new File(item);
        AudioFile af;
        af = AudioFileIO.read(f);

        if (af != null) {
            if (af.getTagOrCreateAndSetDefault() != null) {
                // The producer field is filled from FieldKey.COMPOSER, the same key writeTags
                // writes it to.
                titleField.setText(af.getTag().getFirst(FieldKey.TITLE));
                artistField.setText(af.getTag().getFirst(FieldKey.ARTIST));
                albumField.setText(af.getTag().getFirst(FieldKey.ALBUM));
                albumArtistField.setText(af.getTag().getFirst(FieldKey.ALBUM_ARTIST));
                genreField.setText(af.getTag().getFirst(FieldKey.GENRE));
                producerField.setText(af.getTag().getFirst(FieldKey.COMPOSER));
                yearField.setText(af.getTag().getFirst(FieldKey.YEAR));
                trackField.setText(af.getTag().getFirst(FieldKey.TRACK));
                // TRACK and TRACK_TOTAL are read as separate keys and shown in two fields under
                // one checkbox.
                trackTotalField.setText(af.getTag().getFirst(FieldKey.TRACK_TOTAL));
                commentField.setText(af.getTag().getFirst(FieldKey.COMMENT));
            }
        }
    }


    /**
     * Reads the file from disk again instead of reusing the read from readTags, so the tag is
     * edited as it is on disk at save time. Returns false when the file can't be read or when
     * commit or the result hand-off throws. Otherwise it returns true, including when a single
     * field failed, since each field's error is only printed.
     */
    public boolean writeTags(String item) {

        File f = new File(item);
        AudioFile af = null;
        try {
            // On failure, af stays null, the toast is shown, and the null check below returns
            // false.
            af = AudioFileIO.read(f);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Error, Incompatible Tags!", Toast.LENGTH_LONG).show();
        }

        if (af == null) {
            return false;
        }

        // ID3v1 tags cannot hold every field, so convert them to ID3v2.3 first
        if (af.getTagOrCreateAndSetDefault() instanceof ID3v1Tag || af.getTagOrCreateAndSetDefault() instanceof ID3v11Tag) {
            // Only the six fields an ID3v1 tag can carry, and an ID3v1.1 tag's track, are copied
            // across. The converted tag is committed right away, before any user edits are applied.
            Tag newTag = new ID3v23Tag();
            try {
                // Each getFirst value comes from the old ID3v1 tag. If any setField throws, setTag
                // is never reached, and the user's edits below go onto the original ID3v1 tag
                // instead.
                newTag.setField(FieldKey.TITLE, af.getTag().getFirst(FieldKey.TITLE));
                newTag.setField(FieldKey.ARTIST, af.getTag().getFirst(FieldKey.ARTIST));
                newTag.setField(FieldKey.ALBUM, af.getTag().getFirst(FieldKey.ALBUM));
                newTag.setField(FieldKey.GENRE, af.getTag().getFirst(FieldKey.GENRE));
                newTag.setField(FieldKey.YEAR, af.getTag().getFirst(FieldKey.YEAR));
                newTag.setField(FieldKey.COMMENT, af.getTag().getFirst(FieldKey.COMMENT));
                // The track number is copied only for ID3v11Tag instances. A plain ID3v1Tag
                // carries no track, so for it the new tag gets none.
                if (af.getTag() instanceof ID3v11Tag) {
                    newTag.setField(FieldKey.TRACK, af.getTag().getFirst(FieldKey.TRACK));
                }
                // The new tag replaces the old one in memory before the commit. If the commit
                // fails, the toast is shown but the edits below are still applied to this new tag
                // and committed again later.
                af.setTag(newTag);
                af.commit();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Error, Incompatible Tags!", Toast.LENGTH_LONG).show();
            }
        }

        // After a conversion this returns the ID3v2.3 tag set above. For a file with no tag, it
        // creates a default one that the commit below will write.
        Tag tag = af.getTagOrCreateAndSetDefault();

        // The null branch falls to the toast at the end and still returns true.
        if (tag != null) {

            // Each field has its own try. A failing field only prints its stack trace and is left
            // unchanged, while the other fields and the commit still go ahead. setField replaces
            // the field's existing value with the text exactly as typed.
            if (titleEnabled) {
                try {
                    tag.setField(FieldKey.TITLE, titleField.getText().toString());
                } catch (KeyNotFoundException e) {
                    e.printStackTrace();
                } catch (FieldDataInvalidException e) {
                    e.printStackTrace();
                } catch (NoSuchElementException e) {
                    e.printStackTrace();
                }
            }

            if (albumEnabled) {
                try {
                    tag.setField(FieldKey.ALBUM, albumField.getText().toString());
                } catch (KeyNotFoundException e) {
                    e.printStackTrace();
                } catch (FieldDataInvalidException e) {
                    e.printStackTrace();
                } catch (NoSuchElementException e) {
                    e.printStackTrace();
                }
            }

            if (artistEnabled) {
                try {
                    tag.setField(FieldKey.ARTIST, artistField.getText().toString());
                } catch (KeyNotFoundException e) {
                    e.printStackTrace();
                } catch (FieldDataInvalidException e) {
                    e.printStackTrace();
                } catch (NoSuchElementException e) {
                    e.printStackTrace();
                }
            }

            if (albumArtistEnabled) {
                try {
                    tag.setField(FieldKey.ALBUM_ARTIST, albumArtistField.getText().toString());
                } catch (KeyNotFoundException e) {
                    e.printStackTrace();
                } catch (FieldDataInvalidException e) {
                    e.printStackTrace();
                } catch (NoSuchElementException e) {
                    e.printStackTrace();
                }
            }

            if (genreEnabled) {
                try {
                    tag.setField(FieldKey.GENRE, genreField.getText().toString());
                } catch (KeyNotFoundException e) {
                    e.printStackTrace();
                } catch (FieldDataInvalidException e) {
                    e.printStackTrace();
                } catch (NoSuchElementException e) {
                    e.printStackTrace();
                }
            }

            // The producer field maps to FieldKey.COMPOSER, the same key readTags used to fill it.
            if (producerEnabled) {
                try {
                    tag.setField(FieldKey.COMPOSER, producerField.getText().toString());
                } catch (KeyNotFoundException e) {
                    e.printStackTrace();
                } catch (FieldDataInvalidException e) {
                    e.printStackTrace();
                } catch (NoSuchElementException e) {
                    e.printStackTrace();
                }
            }

            // Year, track and track total also catch NumberFormatException. If that exception
            // comes up for one of these fields, the field is skipped and the save is not aborted.
            // Any other runtime exception not listed here propagates out of writeTags.
            if (yearEnabled) {
                try {
                    tag.setField(FieldKey.YEAR, yearField.getText().toString());
                } catch (KeyNotFoundException e) {
                    e.printStackTrace();
                } catch (FieldDataInvalidException e) {
                    e.printStackTrace();
                } catch (NoSuchElementException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (trackEnabled) {
                try {
                    tag.setField(FieldKey.TRACK, trackField.getText().toString());
                } catch (KeyNotFoundException e) {
                    e.printStackTrace();
                } catch (FieldDataInvalidException e) {
                    e.printStackTrace();
                } catch (NoSuchElementException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // The total is in its own try under the same flag. With track "3" and total "x", if
            // only the total throws one of the caught exceptions, track 3 is still set and only
            // the total is skipped.
            if (trackEnabled) {
                try {
                    tag.setField(FieldKey.TRACK_TOTAL, trackTotalField.getText().toString());
                } catch (KeyNotFoundException e) {
                    e.printStackTrace();
                } catch (FieldDataInvalidException e) {
                    e.printStackTrace();
                } catch (NoSuchElementException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // The comment is written like the other text fields and catches only the three library
            // and iterator exceptions.
            if (commentEnabled) {
                try {
                    tag.setField(FieldKey.COMMENT, commentField.getText().toString());
                } catch (KeyNotFoundException e) {
                    e.printStackTrace();
                } catch (FieldDataInvalidException e) {
                    e.printStackTrace();
                } catch (NoSuchElementException e) {
                    e.printStackTrace();
                }
            }

            try {
                // One commit writes every field set above in a single pass. The broadcast then
                // asks the media scanner to re-read this file so the MediaStore sees the new tags.
                af.commit();
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));

                //Send data back using intent
                Intent intent = new Intent();
                // Values are read back from the in-memory tag after the commit, so the receiver
                // gets what was set, or the old value for unchecked fields.
                intent.putExtra("SongName", af.getTag().getFirst(FieldKey.TITLE));
                intent.putExtra("ArtistName", af.getTag().getFirst(FieldKey.ARTIST));
                intent.putExtra("AlbumName", af.getTag().getFirst(FieldKey.ALBUM));
                // The caller must have set a target fragment. Without one, this call throws after
                // the commit has already been written, and the method returns false.
                getTargetFragment().onActivityResult(getTargetRequestCode(),
                        SongViewModel.TAGS_EDITED, intent);

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        else {
            // Shown only when no tag could be got or created. No commit happens on this path, yet
            // the method falls through and returns true.
            Toast.makeText(context, "Unable to edit tags", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

}
