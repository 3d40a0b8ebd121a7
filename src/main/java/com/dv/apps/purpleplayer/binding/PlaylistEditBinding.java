/*
 * Keeps a playlist-edit row layout in step with a PlaylistEditViewModel. The constructor finds
 * twelve views, hands eleven of them to RulesHeaderBinding and marks everything dirty. Setting the
 * view model, or any change to its observed properties, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes the flags under the lock and rereads only the values whose
 * masks match. Bit 0x1 (a new view model or id 0) and bit 0x80 (invalidateAll) are in every mask,
 * so either one refreshes all views, while each other bit refreshes one group; listeners are
 * reattached only on those two bits.
 */
package com.dv.apps.purpleplayer.binding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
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

public class PlaylistEditBinding extends RulesHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x80;
     * every read and write of it happens inside synchronized (this).
     */
    private long mDirtyFlags = -1L;

    public PlaylistEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is no id table, so all twelve slots, 0 to 11, are filled by tag, and the private
        // constructor picks each view by its slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }

    private PlaylistEditBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the view model registered in setViewModel.
        // Each index must match the view's tag in the layout, or its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 1, (android.widget.Spinner) bindings[10],
                (android.widget.TextView) bindings[9],
                (android.widget.Switch) bindings[4],
                (android.widget.LinearLayout) bindings[3],
                (android.view.View) bindings[5],
                (android.view.View) bindings[7],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[8],
                (com.google.android.material.textfield.TextInputLayout) bindings[1],
                (androidx.appcompat.widget.AppCompatEditText) bindings[2],
                (android.widget.CheckBox) bindings[11]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.spinner.setTag(null);
        this.titleText.setTag(null);
        this.enableSwitch.setTag(null);
        this.container.setTag(null);
        this.divider.setTag(null);
        this.spacer.setTag(null);
        this.summaryText.setTag(null);
        this.valueText.setTag(null);
        this.inputLayout.setTag(null);
        this.editText.setTag(null);
        this.checkBox.setTag(null);
        // Links this binding to the root view so DataBindingUtil.getBinding can return it from
        // that view.
        setRootTag(root);
        // Queues a first pass with 0x80, which matches every mask, so the views get the null,
        // false or 0 defaults until a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, since 0x80 alone already matches
            // every mask in executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only 26, the view model's variable id, is handled. Any other id returns false so the
        // caller knows the value was not taken, and a value under 26 that is not a
        // PlaylistEditViewModel throws ClassCastException.
        if (26 == variableId) {
            setViewModel((PlaylistEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlaylistEditViewModel ViewModel) {
        // Observes the new view model as local field 0, so its property changes reach
        // onFieldChange with localFieldId 0; passing null only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 is in every mask, so a new view model rereads every value and reattaches every
            // listener.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only local field, and any other slot returns false, so no rebind is
        // requested for it.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PlaylistEditViewModel) object, fieldId);
        }
        return false;
    }

    // maps the changed view model property id to its dirty flag
    private boolean onChangeViewModel(PlaylistEditViewModel ViewModel, int fieldId) {
        // Id 0 reports a change to the whole object, so it sets 0x1, the same bit a new view model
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
        // An unknown id leaves the flags unchanged and returns false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change that arrives while
            // views are being set marks a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works on the same object even if setViewModel runs in the
        // meantime.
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

        // 0xff covers all eight bits; with none set, every value keeps its default and no view
        // below is touched.
        if ((dirtyFlags & 0xffL) != 0) {
            // Example: flags of 0x2 match only 0x83, so getErrorMessage is the only getter called;
            // with a null view model every value falls back to null, false or 0.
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
            // This branch has no else, so the null given at the declaration covers the skipped
            // case.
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
            viewModelSpinnerSelectListener = null;
            viewModelSwitchCheckListener = null;
            viewModelContainerClickListener = null;
            viewModelNameWatcher = null;
            viewModelCheckBoxCheckListener = null;
            viewModelDividerClickListener = null;
            viewModelSpacerWatcher = null;
            viewModelSpacerText = null;
            viewModelErrorMessage = null;
            viewModelName = null;
            viewModelCheckBoxChecked = false;
            viewModelSpinnerSelection = 0;
            viewModelSwitchChecked = false;
        }
        // The checkbox's state sets the enabled state of the spinner, title, spacer, summary and
        // value text as well as the checkbox's own check.
        if ((dirtyFlags & 0x91L) != 0) {
            this.spinner.setEnabled(viewModelCheckBoxChecked);
            this.titleText.setEnabled(viewModelCheckBoxChecked);
            ((AppCompatEditText) spacer).setEnabled(viewModelCheckBoxChecked);
            this.summaryText.setEnabled(viewModelCheckBoxChecked);
            this.valueText.setEnabled(viewModelCheckBoxChecked);
            // This runs before the listeners are reattached below, so on a new view model a change
            // of check goes through the previous pass's checkbox listener, if there is one.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelCheckBoxChecked);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The selection is applied before the new select listener is attached below.
            this.spinner.setSelection(viewModelSpinnerSelection);
        }
        // Listeners, watchers and click handlers are set only on 0x1 or 0x80, so single-property
        // changes never rewire them; with a null view model each one is given null.
        if ((dirtyFlags & 0x81L) != 0) {
            this.spinner.setOnItemSelectedListener(viewModelSpinnerSelectListener);
            this.enableSwitch.setOnCheckedChangeListener(viewModelSwitchCheckListener);
            this.container.setOnClickListener(viewModelContainerClickListener);
            ((LinearLayout) divider).setOnClickListener(viewModelDividerClickListener);
            ArtworkBindingAdapter.setTextWatcher((AppCompatEditText) spacer, viewModelSpacerWatcher);
            ArtworkBindingAdapter.setTextWatcher(this.editText, viewModelNameWatcher);
            this.checkBox.setOnCheckedChangeListener(viewModelCheckBoxCheckListener);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // This is applied after the switch listener is attached above, so a change of checked
            // state here reaches the current switch listener.
            CompoundButtonBindingAdapter.setChecked(this.enableSwitch, viewModelSwitchChecked);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText((AppCompatEditText) spacer, viewModelSpacerText);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // A null message clears any error the input layout shows.
            this.inputLayout.setError(viewModelErrorMessage);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // This runs after the name watcher is attached above, so a changed name set here
            // passes through that watcher.
            TextViewBindingAdapter.setText(this.editText, viewModelName);
        }
    }
}
