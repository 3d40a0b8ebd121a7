/*
 * Binds a PlaylistEditViewModel to a playlist-edit row whose name field is held here as
 * mboundView2 instead of being passed to RulesHeaderBinding, whose editText slot gets null. A new
 * view model, or a change to any of its observed properties, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings clears the flags under the lock and refreshes only the views
 * whose masks match. Bits 0x1 and 0x80 appear in every mask, so a new view model or invalidateAll
 * rereads everything, and only those two bits reattach listeners and watchers.
 */
package com.dv.apps.purpleplayer.binding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dv.apps.purpleplayer.ui.library.playlist.contents.edit.PlaylistEditViewModel;
import com.dv.apps.purpleplayer.utils.ArtworkBindingAdapter;

public class PlaylistEditNamedBinding extends RulesHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The name EditText from slot 2. In this binding the inherited editText field is null, so the
     * name field is reached only through this one.
     */
    @NonNull
    private final AppCompatEditText mboundView2;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x80;
     * every access to it is inside synchronized (this).
     */
    private long mDirtyFlags = -1L;

    public PlaylistEditNamedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table, all twelve slots are found by tag, and the private constructor assigns
        // the views by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }

    private PlaylistEditNamedBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // The spinner, title and checkbox come from slots 11, 10 and 9, and slot 2 is kept here
        // while the editText argument is null. An index that does not match the layout's tag
        // throws ClassCastException on its cast.
        super(bindingComponent, root, 1, (android.widget.Spinner) bindings[11],
                (android.widget.TextView) bindings[10],
                (android.widget.Switch) bindings[4],
                (android.widget.LinearLayout) bindings[3],
                (android.view.View) bindings[5],
                (android.view.View) bindings[7],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[8],
                (com.google.android.material.textfield.TextInputLayout) bindings[1],
                null,
                (android.widget.CheckBox) bindings[9]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        this.mboundView2.setTag(null);
        this.spinner.setTag(null);
        this.titleText.setTag(null);
        this.enableSwitch.setTag(null);
        this.container.setTag(null);
        this.divider.setTag(null);
        this.spacer.setTag(null);
        this.summaryText.setTag(null);
        this.valueText.setTag(null);
        this.inputLayout.setTag(null);
        this.checkBox.setTag(null);
        // Links this binding to the root so it can be looked up from that view.
        setRootTag(root);
        // The first pass runs with no view model, so every view gets the null, false or 0
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone matches every mask, so replacing the flags instead of ORing into them
            // loses nothing.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 26 is the only one taken; others return false, and a value of the wrong type under 26
        // throws ClassCastException.
        if (26 == variableId) {
            setViewModel((PlaylistEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlaylistEditViewModel ViewModel) {
        // Observes the new view model as local field 0 and drops the old one's registration; null
        // just unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Every mask includes 0x1, so swapping the view model refreshes all views and
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, matching the count of 1 passed in the constructor.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PlaylistEditViewModel) object, fieldId);
        }
        return false;
    }

    // maps the changed view model property id to its dirty flag
    private boolean onChangeViewModel(PlaylistEditViewModel ViewModel, int fieldId) {
        // Id 0 stands for a change to the whole object, so it sets 0x1, the bit a new view model
        // sets.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 57) {
            // 57 sets 0x20, which drives the spacer text through mask 0xa1; 24 below sets 0x40,
            // which drives the spinner selection through 0xc1.
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unrecognised id changes no bit and returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags out under the lock lets changes made during this pass set fresh
            // bits for the next one.
            mDirtyFlags = 0;
        }
        // Read once, so every getter in this pass reads the same object.
        PlaylistEditViewModel viewModel = mViewModel;
        String viewModelName = null;
        String viewModelErrorMessage;
        CompoundButton.OnCheckedChangeListener viewModelCheckBoxCheckListener;
        int viewModelSpinnerSelection;
        View.OnClickListener viewModelContainerClickListener;
        View.OnClickListener viewModelDividerClickListener;
        CompoundButton.OnCheckedChangeListener viewModelSwitchCheckListener;
        TextWatcher viewModelSpacerWatcher;
        AdapterView.OnItemSelectedListener viewModelSpinnerSelectListener;
        TextWatcher viewModelNameWatcher;
        String viewModelSpacerText;
        boolean viewModelSwitchChecked;
        boolean viewModelCheckBoxChecked;

        // Example: a change under id 69 leaves 0x8, which matches only 0x89, so isSwitchChecked is
        // the only getter called and only the switch's check is set.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0x83L) != 0 && viewModel != null) {
                viewModelErrorMessage = viewModel.getErrorMessage();
            } else {
                viewModelErrorMessage = null;
            }
            if ((dirtyFlags & 0x81L) != 0 && viewModel != null) {
                viewModelCheckBoxCheckListener = viewModel.getCheckBoxCheckListener();
                viewModelContainerClickListener = viewModel.getContainerClickListener();
                viewModelDividerClickListener = viewModel.getDividerClickListener();
                viewModelSwitchCheckListener = viewModel.getSwitchCheckListener();
                viewModelSpacerWatcher = viewModel.getSpacerWatcher();
                viewModelSpinnerSelectListener = viewModel.getSpinnerSelectListener();
                viewModelNameWatcher = viewModel.getNameWatcher();
            } else {
                viewModelCheckBoxCheckListener = null;
                viewModelContainerClickListener = null;
                viewModelDividerClickListener = null;
                viewModelSwitchCheckListener = null;
                viewModelSpacerWatcher = null;
                viewModelSpinnerSelectListener = null;
                viewModelNameWatcher = null;
            }
            if ((dirtyFlags & 0xa1L) != 0 && viewModel != null) {
                viewModelSpacerText = viewModel.getSpacerText();
            } else {
                viewModelSpacerText = null;
            }
            if ((dirtyFlags & 0x89L) != 0 && viewModel != null) {
                viewModelSwitchChecked = viewModel.isSwitchChecked();
            } else {
                viewModelSwitchChecked = false;
            }
            // With no else branch, the name keeps the null from its declaration when this is
            // skipped.
            if ((dirtyFlags & 0x85L) != 0 && viewModel != null) {
                viewModelName = viewModel.getName();
            }
            if ((dirtyFlags & 0x91L) != 0 && viewModel != null) {
                viewModelCheckBoxChecked = viewModel.isCheckBoxChecked();
            } else {
                viewModelCheckBoxChecked = false;
            }
            if ((dirtyFlags & 0xc1L) != 0 && viewModel != null) {
                viewModelSpinnerSelection = viewModel.getSpinnerSelection();
            } else {
                viewModelSpinnerSelection = 0;
            }
        } else {
            viewModelName = null;
            viewModelNameWatcher = null;
            viewModelSpinnerSelectListener = null;
            viewModelDividerClickListener = null;
            viewModelSpacerWatcher = null;
            viewModelCheckBoxCheckListener = null;
            viewModelSwitchCheckListener = null;
            viewModelContainerClickListener = null;
            viewModelSpacerText = null;
            viewModelErrorMessage = null;
            viewModelCheckBoxChecked = false;
            viewModelSpinnerSelection = 0;
            viewModelSwitchChecked = false;
        }
        // The name text is set before its watcher is reattached below, so on a new view model the
        // text goes through the previous pass's watcher, if there is one.
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
        }
        // This runs only on 0x1 or 0x80, so single-property changes leave the listeners alone;
        // with a null view model each one is given null.
        if ((dirtyFlags & 0x81L) != 0) {
            ArtworkBindingAdapter.setTextWatcher(this.mboundView2, viewModelNameWatcher);
            this.spinner.setOnItemSelectedListener(viewModelSpinnerSelectListener);
            this.enableSwitch.setOnCheckedChangeListener(viewModelSwitchCheckListener);
            this.container.setOnClickListener(viewModelContainerClickListener);
            ((RelativeLayout) divider).setOnClickListener(viewModelDividerClickListener);
            ArtworkBindingAdapter.setTextWatcher((EditText) spacer, viewModelSpacerWatcher);
            this.checkBox.setOnCheckedChangeListener(viewModelCheckBoxCheckListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // The checkbox's state sets whether the spinner, title, spacer, summary and value text
            // are enabled.
            this.spinner.setEnabled(viewModelCheckBoxChecked);
            this.titleText.setEnabled(viewModelCheckBoxChecked);
            ((EditText) spacer).setEnabled(viewModelCheckBoxChecked);
            this.summaryText.setEnabled(viewModelCheckBoxChecked);
            this.valueText.setEnabled(viewModelCheckBoxChecked);
            // This is applied after the checkbox listener is attached above, so a change of check
            // here reaches the current listener.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelCheckBoxChecked);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The selection is applied after the select listener is attached above.
            this.spinner.setSelection(viewModelSpinnerSelection);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // The switch listener is already attached, so a changed check set here reaches it.
            CompoundButtonBindingAdapter.setChecked(this.enableSwitch, viewModelSwitchChecked);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The spacer watcher is attached above, so a changed spacer text set here passes
            // through it.
            TextViewBindingAdapter.setText((EditText) spacer, viewModelSpacerText);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // A null message clears the input layout's error.
            this.inputLayout.setError(viewModelErrorMessage);
        }
    }
}
