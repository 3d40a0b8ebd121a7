/*
 * Presents one AutoPlaylist.Rule in a reusable row. setRule points the model at a rule object from
 * the editor's list, and every getter reads that rule, so setRule must run before the layout
 * binds. The field decides how the value is edited: for artist and album fields the right spinner
 * shows the editor's library adapters, and for any other field a panel shows and a dialog takes
 * typed text. Callbacks write into the rule directly, and a change of field clears the value.
 */
package com.dv.apps.purpleplayer.ui.library.playlist.contents.edit;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;

import com.dv.apps.purpleplayer.model.AutoPlaylist;
import com.dv.apps.purpleplayerelite.R;

/**
 * One rule of the auto playlist editor (instance_rule): the field it looks at, how it compares
 * (the choices of the middle spinner), and its value, picked from the library's artists or albums,
 * or typed in for a title or a year. Its button adds a rule after it.
 */
public class RuleViewModel extends BaseObservable {

    private final Context context;
    private final AutoPlaylistEditViewModel editor;
    /**
     * A spinner position is used as the field value itself, so the order of rule_fields must match
     * the field constants.
     */
    private final ArrayAdapter<CharSequence> fields;
    private AutoPlaylist.Rule rule;
    /**
     * The rule's place in the editor's list, used only to add a new rule after it.
     */
    private int index;

    public RuleViewModel(Context context, AutoPlaylistEditViewModel editor) {
        this.context = context;
        this.editor = editor;
        fields = ArrayAdapter.createFromResource(context, R.array.rule_fields,
                android.R.layout.simple_spinner_item);
        fields.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Shows the rule at this place of the editor's rules.
     */
    public void setRule(AutoPlaylist.Rule rule, int index) {
        this.rule = rule;
        this.index = index;
        // Refreshes every bound property, since a recycled row may now show a rule with a
        // different field.
        notifyChange();
    }

    /**
     * The artists or the albums to pick the value from; null for a typed value.
     */
    private ArrayAdapter<String> values() {
        return rule.getField() == AutoPlaylist.FIELD_ARTIST ? editor.getArtists()
                : rule.getField() == AutoPlaylist.FIELD_ALBUM ? editor.getAlbums() : null;
    }

    public SpinnerAdapter getLeftSpinnerAdapter() {
        return fields;
    }

    public String getLeftSpinnerPrompt() {
        return context.getString(R.string.rule_field);
    }

    public int getLeftSpinnerSelection() {
        return rule.getField();
    }

    /**
     * Another field starts with no value.
     */
    public AdapterView.OnItemSelectedListener getLeftSpinnerSelectedListener() {
        return new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a report of the current field, such as the one that follows setting the
                // selection, so the value is cleared only on a real change.
                if (position != rule.getField()) {
                    rule.setField(position);
                    // A value kept from the old field would not fit the new one, for example an
                    // artist's name under a year.
                    rule.setValue("");
                    // Refreshes, by their binding ids, the properties that depend on the field.
                    for (int property : new int[]{16, 44, 49, 53, 58}) {
                        notifyPropertyChanged(property);
                    }
                }
            }
        };
    }

    public int getMiddleSpinnerSelection() {
        return rule.getMatch();
    }

    public AdapterView.OnItemSelectedListener getMiddleSpinnerSelectedListener() {
        return new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // As with the field, the spinner position is stored directly as the match value.
                rule.setMatch(position);
            }
        };
    }

    public int getRightSpinnerVisibility() {
        return values() == null ? View.GONE : View.VISIBLE;
    }

    public SpinnerAdapter getRightSpinnerAdapter() {
        return values();
    }

    public String getRightSpinnerPrompt() {
        return context.getString(R.string.rule_value);
    }

    public int getRightSpinnerSelection() {
        // getPosition returns -1 for a value that is not in the list, such as the empty value left
        // after a field change; clamping selects the first entry instead.
        return values() == null ? 0 : Math.max(0, values().getPosition(rule.getValue()));
    }

    public AdapterView.OnItemSelectedListener getRightSpinnerSelectedListener() {
        return new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Does nothing for fields that take a typed value, where values() is null.
                if (values() != null) {
                    rule.setValue(values().getItem(position));
                }
            }
        };
    }

    /**
     * The panel of a typed value.
     */
    public int getPanelVisibility() {
        return values() == null ? View.VISIBLE : View.GONE;
    }

    public String getTitle() {
        // An empty value shows the prompt text instead, so the row never looks blank.
        return rule.getValue().isEmpty() ? context.getString(R.string.rule_value) : rule.getValue();
    }

    /**
     * Asks for the typed value.
     */
    public View.OnClickListener getTitleClickListener() {
        return view -> {
            EditText value = new EditText(context);
            value.setText(rule.getValue());
            // Year values get numeric input; every other field accepts any text.
            if (rule.getField() == AutoPlaylist.FIELD_YEAR) {
                value.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            new AlertDialog.Builder(context)
                    .setTitle(R.string.rule_value)
                    .setView(value)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        rule.setValue(value.getText().toString());
                        // Notifies one bound property by id so the shown value updates.
                        notifyPropertyChanged(53);
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        };
    }

    public View.OnClickListener getAddButtonClickListener() {
        // Inserts just after this rule; the editor's full refresh then gives the later rows their
        // new indexes.
        return view -> editor.addRule(index + 1);
    }

    /**
     * Lets the listeners above implement only onItemSelected.
     */
    private abstract static class Selected implements AdapterView.OnItemSelectedListener {

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
