/*
 * Binds one playlist rule row to a RuleViewModel with a dirty bit per property, so a single
 * property change rewrites only the views that depend on it. onChangeViewModel maps each notified
 * field id to its own bit. setViewModel and field id 0 set bit 0x1, and invalidateAll sets 0x400.
 * executeBindings takes and clears the bits, re-reads the getters whose mask matches, then applies
 * the values to the views under the same masks. Bits 0x1 and 0x400 are in every mask, so a new
 * model, field id 0 or a full rebind refreshes every view.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dv.apps.purpleplayer.ui.library.playlist.contents.edit.RuleViewModel;

public class RuleItemBindingImpl extends RuleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root layout at view index 0; nothing is bound to it, and its tag is only cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    // pending rebind flags, one bit per observed property, 0x400 for a full rebind
    private long mDirtyFlags = -1L;

    public RuleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 the middle spinner, 2 the left spinner, 3 the right
        // spinner, 4 the panel, 5 the title text and 6 the add button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RuleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Spinner) bindings[2]
            , (ImageView) bindings[6]
            , (Spinner) bindings[1]
            , (Spinner) bindings[3]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[4]
            );
        this.leftSpinner.setTag(null);
        this.addButton.setTag(null);
        this.middleSpinner.setTag(null);
        this.rightSpinner.setTag(null);
        this.titleText.setTag(null);
        this.panel.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the highest of the eleven bits and is included in every mask below, so
                // it alone forces all views to be rewritten.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 26 is the only one accepted; others return false so the caller can tell the
        // value was ignored.
        if (26 == variableId) {
            setViewModel((RuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RuleViewModel ViewModel) {
        // Registering slot 0 before storing the field ties onFieldChange to the new model and
        // stops callbacks from the previous one.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RuleViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RuleViewModel ViewModel, int fieldId) {
        // Each branch sets one bit for one field id, and field id 0 shares bit 0x1 with a model
        // swap. For example, id 9 sets 0x2, which only the 0x403 mask contains, so the next pass
        // re-reads and re-applies just the middle spinner's selection. An id not listed returns
        // false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the values used when the model is null: visibilities 0 (View.VISIBLE),
        // selections 0, and null adapters, listeners, prompts and title.
        int playlistRuleRightSpinnerVisibility = 0;
        com.dv.apps.purpleplayer.ui.library.playlist.contents.edit.RuleViewModel viewModel = this.viewModel;
        android.widget.AdapterView.OnItemSelectedListener playlistRuleRightSpinnerSelectedListener = null;
        android.widget.AdapterView.OnItemSelectedListener playlistRuleMiddleSpinnerSelectedListener = null;
        android.widget.SpinnerAdapter playlistRuleLeftSpinnerAdapter = null;
        android.view.View.OnClickListener playlistRuleAddButtonOnClickListener = null;
        android.widget.AdapterView.OnItemSelectedListener playlistRuleLeftSpinnerSelectedListener = null;
        android.view.View.OnClickListener playlistRuleTitleTextOnClickListener = null;
        int playlistRuleRightSpinnerSelection = 0;
        int playlistRuleMiddleSpinnerSelection = 0;
        int playlistRulePanelVisibility = 0;
        int playlistRuleLeftSpinnerSelection = 0;
        android.widget.SpinnerAdapter playlistRuleRightSpinnerAdapter = null;
        java.lang.String playlistRuleTitleString = null;
        java.lang.String playlistRuleLeftSpinnerPrompt = null;
        java.lang.String playlistRuleRightSpinnerPrompt = null;

        // 0x7ff covers all eleven bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask is 0x401 plus one property bit; 0x411, for example, adds 0x10 for field id
            // 16. Only that field, a new model or a full rebind re-reads the value.
            if ((dirtyFlags & 0x411L) != 0) {

                    if (viewModel != null) {
                        playlistRuleRightSpinnerVisibility = viewModel.getRightSpinnerVisibility();
                    }
            }
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        playlistRuleTitleString = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x501L) != 0) {

                    if (viewModel != null) {
                        playlistRulePanelVisibility = viewModel.getPanelVisibility();
                    }
            }
            // These listeners and the left adapter have no bit of their own, so they are re-read
            // only on a new model, field id 0 or a full rebind.
            if ((dirtyFlags & 0x401L) != 0) {

                    if (viewModel != null) {
                        playlistRuleRightSpinnerSelectedListener = viewModel.getRightSpinnerSelectedListener();
                        playlistRuleMiddleSpinnerSelectedListener = viewModel.getMiddleSpinnerSelectedListener();
                        playlistRuleLeftSpinnerAdapter = viewModel.getLeftSpinnerAdapter();
                        playlistRuleAddButtonOnClickListener = viewModel.getAddButtonClickListener();
                        playlistRuleLeftSpinnerSelectedListener = viewModel.getLeftSpinnerSelectedListener();
                        playlistRuleTitleTextOnClickListener = viewModel.getTitleClickListener();
                    }
            }
            if ((dirtyFlags & 0x481L) != 0) {

                    if (viewModel != null) {
                        playlistRuleRightSpinnerSelection = viewModel.getRightSpinnerSelection();
                    }
            }
            if ((dirtyFlags & 0x403L) != 0) {

                    if (viewModel != null) {
                        playlistRuleMiddleSpinnerSelection = viewModel.getMiddleSpinnerSelection();
                    }
            }
            if ((dirtyFlags & 0x409L) != 0) {

                    if (viewModel != null) {
                        playlistRuleLeftSpinnerSelection = viewModel.getLeftSpinnerSelection();
                    }
            }
            if ((dirtyFlags & 0x441L) != 0) {

                    if (viewModel != null) {
                        playlistRuleRightSpinnerAdapter = viewModel.getRightSpinnerAdapter();
                    }
            }
            if ((dirtyFlags & 0x421L) != 0) {

                    if (viewModel != null) {
                        playlistRuleRightSpinnerPrompt = viewModel.getRightSpinnerPrompt();
                    }
            }
            if ((dirtyFlags & 0x405L) != 0) {

                    if (viewModel != null) {
                        playlistRuleLeftSpinnerPrompt = viewModel.getLeftSpinnerPrompt();
                    }
            }
        }
        // Views are written under the same masks used for reading. A value that was not re-read is
        // never applied, and the view keeps its previous state.
        if ((dirtyFlags & 0x405L) != 0) {
            this.leftSpinner.setPrompt(playlistRuleLeftSpinnerPrompt);
        }
        // On a full rebind the left adapter is set here, before the left selection below, so the
        // index is applied against the adapter that is now in place.
        if ((dirtyFlags & 0x401L) != 0) {
            this.leftSpinner.setAdapter(playlistRuleLeftSpinnerAdapter);
            this.leftSpinner.setOnItemSelectedListener(playlistRuleLeftSpinnerSelectedListener);
            this.addButton.setOnClickListener(playlistRuleAddButtonOnClickListener);
            this.middleSpinner.setOnItemSelectedListener(playlistRuleMiddleSpinnerSelectedListener);
            this.rightSpinner.setOnItemSelectedListener(playlistRuleRightSpinnerSelectedListener);
            this.titleText.setOnClickListener(playlistRuleTitleTextOnClickListener);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            this.leftSpinner.setSelection(playlistRuleLeftSpinnerSelection);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            this.middleSpinner.setSelection(playlistRuleMiddleSpinnerSelection);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            this.rightSpinner.setVisibility(playlistRuleRightSpinnerVisibility);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            this.rightSpinner.setPrompt(playlistRuleRightSpinnerPrompt);
        }
        // The right adapter is applied before the right selection for the same reason. Field id 44
        // alone swaps the adapter without touching the selection, and id 49 alone moves only the
        // selection.
        if ((dirtyFlags & 0x441L) != 0) {
            this.rightSpinner.setAdapter(playlistRuleRightSpinnerAdapter);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            this.rightSpinner.setSelection(playlistRuleRightSpinnerSelection);
        }
        // 0x601 adds 0x200 for field id 53, so only that field, a new model or a full rebind
        // rewrites the title.
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, playlistRuleTitleString);
        }
        // Panel visibility follows bit 0x100, which comes from field id 58.
        if ((dirtyFlags & 0x501L) != 0) {
            this.panel.setVisibility(playlistRulePanelVisibility);
        }
    }
}
