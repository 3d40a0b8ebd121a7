/*
 * Keeps the editor's header fields as plain values, copied from the playlist at construction and
 * then updated by the listeners the layout binds; build() turns them, together with a rule list,
 * into a new AutoPlaylist. The name is checked on each typed change and again from
 * AutoPlaylistEditViewModel.getPlaylist, both times through isNameRefused, which also sets the
 * message the layout shows. Listeners that change a value the widget did not set itself notify
 * their bound property so the widget redraws.
 */
package com.dv.apps.purpleplayer.ui.library.playlist.contents.edit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.databinding.BaseObservable;

import com.dv.apps.purpleplayer.model.AutoPlaylist;
import com.dv.apps.purpleplayerelite.R;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The head of the auto playlist editor (instance_rules_header): the playlist's name, which it
 * refuses when empty or another playlist's; whether a song must match all rules or any one; and
 * the song cap, on with its check box, with its number of songs and the order that picks them.
 * Its switch and check box also toggle from a tap on the rows around them.
 */
public class PlaylistEditViewModel extends BaseObservable {

    private final Context context;
    /**
     * Stored trimmed and lower-cased, so the comparison ignores case and surrounding spaces.
     */
    private final Set<String> takenNames = new HashSet<>();
    private String name;
    private String errorMessage;
    private boolean matchAll;
    private boolean capped;
    private int songCap;
    private int chosenBy;

    /**
     * @param takenNames The other playlists' names.
     */
    public PlaylistEditViewModel(Context context, AutoPlaylist playlist,
                                 Collection<String> takenNames) {
        this.context = context;
        for (String taken : takenNames) {
            this.takenNames.add(taken.trim().toLowerCase());
        }
        name = playlist.getPlaylistName();
        matchAll = playlist.isMatchAll();
        capped = playlist.isCapped();
        songCap = playlist.getSongCap();
        chosenBy = playlist.getChosenBy();
    }

    /**
     * Whether the name is refused; if it is, the reason shows at the name.
     */
    public boolean isNameRefused() {
        // Example: the taken name "Rock" is stored as "rock"; a typed " ROCK " trims to "ROCK",
        // lower-cases to "rock" and is refused as taken. A blank name gets the missing-name
        // message instead.
        String trimmed = name.trim();
        errorMessage = trimmed.isEmpty() ? context.getString(R.string.playlist_name_missing)
                : takenNames.contains(trimmed.toLowerCase())
                ? context.getString(R.string.playlist_name_taken) : null;
        // Notifies whether or not the name is refused, so a cleared error disappears as well.
        notifyPropertyChanged(6);
        return errorMessage != null;
    }

    /**
     * The playlist as the header and these rules make it.
     */
    public AutoPlaylist build(long playlistId, List<AutoPlaylist.Rule> rules) {
        // Only the name is trimmed; the rule list is passed on exactly as given.
        return new AutoPlaylist(playlistId, name.trim(), rules, matchAll, capped, songCap, chosenBy);
    }

    public String getName() {
        return name;
    }

    /**
     * Checks each new name, so the reason for a refusal shows as it is typed.
     */
    public TextWatcher getNameWatcher() {
        return new Watcher() {
            @Override
            public void afterTextChanged(Editable text) {
                // Skips text equal to the stored name, so writing the field's current value back
                // does not run the check.
                if (!text.toString().equals(name)) {
                    name = text.toString();
                    isNameRefused();
                }
            }
        };
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSwitchChecked() {
        return matchAll;
    }

    public CompoundButton.OnCheckedChangeListener getSwitchCheckListener() {
        // The switch already shows its new state, so only the value is stored.
        return (button, checked) -> matchAll = checked;
    }

    public View.OnClickListener getContainerClickListener() {
        return view -> {
            matchAll = !matchAll;
            notifyPropertyChanged(69);
        };
    }

    public boolean isCheckBoxChecked() {
        return capped;
    }

    public CompoundButton.OnCheckedChangeListener getCheckBoxCheckListener() {
        return (button, checked) -> {
            capped = checked;
            // Uses the same property id as the divider tap below, so both paths refresh the same
            // bound views.
            notifyPropertyChanged(66);
        };
    }

    public View.OnClickListener getDividerClickListener() {
        return view -> {
            capped = !capped;
            notifyPropertyChanged(66);
        };
    }

    /**
     * The number of songs the cap keeps.
     */
    public String getSpacerText() {
        return String.valueOf(songCap);
    }

    public TextWatcher getSpacerWatcher() {
        return new Watcher() {
            @Override
            public void afterTextChanged(Editable text) {
                try {
                    songCap = Integer.parseInt(text.toString());
                } catch (NumberFormatException notANumber) {
                    // Empty or non-numeric text, or a number beyond int range, stores 0 rather
                    // than keeping the last valid cap; for example, "" gives 0 and "40" gives 40.
                    songCap = 0;
                }
            }
        };
    }

    /**
     * The order that picks the songs the cap keeps.
     */
    public int getSpinnerSelection() {
        return chosenBy;
    }

    public AdapterView.OnItemSelectedListener getSpinnerSelectListener() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is stored as the order value itself, so the spinner's
                // entries must follow the order of the playlist's order constants.
                chosenBy = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    /**
     * A watcher that acts only once the text has changed.
     */
    private abstract static class Watcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }
    }
}
