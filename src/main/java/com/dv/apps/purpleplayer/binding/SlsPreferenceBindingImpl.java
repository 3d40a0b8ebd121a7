/*
 * Binds a scrobbling preference view model to a row with a title, a summary that also acts as a
 * button, and a switch inside a clickable container. Data flows both ways. executeBindings pushes
 * the title, summary text, enabled state and checked state into the views. checkedListener writes
 * user toggles back through setScrobbleChecked, and two ClickHandler instances route clicks to the
 * view model. Bit 1 of mDirtyFlags marks a new view model, bits 2, 4, 8 and 16 mark properties 71,
 * 65, 7 and 25, and bit 32 a full invalidation.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dv.apps.purpleplayer.generated.callback.ClickHandler;
import com.dv.apps.purpleplayer.ui.settings.sls.SlsPreferenceViewModel;
import com.dv.apps.purpleplayerelite.R;

public class SlsPreferenceBindingImpl extends SlsPreferenceBinding implements ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout root;
    /**
     * Inverse half of the checked binding: CompoundButtonBindingAdapter.setListeners calls
     * onChange when the switch flips, and the new state is copied into the view model. With no
     * view model the change is dropped.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = scrobbleToggle.isChecked();
            SlsPreferenceViewModel slsPreferenceViewModel = mViewModel;
            boolean viewModelExists = (slsPreferenceViewModel != null ? true : false);
            if (viewModelExists) {
                slsPreferenceViewModel.setScrobbleChecked(isChecked);
            }
        }
    };
    @NonNull
    private final LinearLayout scrobbleContainer;
    @NonNull
    private final TextView label;
    @NonNull
    private final SwitchCompat scrobbleToggle;
    /**
     * Starts fully set. invalidateAll in the constructor narrows it to bit 32, which is also the
     * only bit that installs the listeners.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener scrobbleContainerClickListener;
    @Nullable
    private final View.OnClickListener actionClickListener;

    public SlsPreferenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 the root, 1 the scrobble container, 2 the label, 3 the switch, 4 the
        // summary and 5 the title. Slots 6 and 7 hold the frame container and the separator, which
        // sViewsWithIds places by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SlsPreferenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[5], (FrameLayout) bindings[6], (TextView) bindings[4], (View) bindings[7]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.scrobbleContainer = (LinearLayout) bindings[1];
        this.scrobbleContainer.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        this.scrobbleToggle = (SwitchCompat) bindings[3];
        this.scrobbleToggle.setTag(null);
        this.title.setTag(null);
        this.summary.setTag(null);
        // Uses the root View parameter, which the root field shadows inside this constructor.
        setRootTag(root);
        // Source ids 1 and 2 pick the branch in _internalCallbackOnClick: 1 for the scrobble
        // container, 2 for the summary.
        this.scrobbleContainerClickListener = new ClickHandler(this, 1);
        this.actionClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (26 != variableId) {
            variableSet = false;
        } else {
            setViewModel((SlsPreferenceViewModel) variable);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SlsPreferenceViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelChange((SlsPreferenceViewModel) object, fieldId);
    }

    /**
     * Id 0 shares bit 1 with a new view model. The other known ids each set their own bit: 71 sets
     * 2, 65 sets 4, 7 sets 8 and 25 sets 16. Unknown ids return false and leave the flags as they
     * are.
     */
    private boolean onViewModelChange(SlsPreferenceViewModel slsPreferenceViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 71) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SlsPreferenceViewModel viewModel = this.mViewModel;
        CharSequence title = null;
        // These defaults stand when the view model is null: no title, unchecked, disabled, and
        // summary resource 0.
        boolean isScrobbling = false;
        boolean isEnabled = false;
        int summaryRes = 0;
        // Each value's mask is 1|32 plus its property bit: enabled uses 35 (+2), scrobbling 37
        // (+4), summary 41 (+8) and title 49 (+16). A change to property 65 gives flags 4, and
        // only 4 & 37 is nonzero, so only the checked state is re-read and applied.
        if ((63 & dirtyFlags) != 0) {
            if ((dirtyFlags & 49) != 0) {
                if (viewModel != null) {
                    title = viewModel.getTitle();
                } else {
                    title = null;
                }
            }
            if ((dirtyFlags & 37) != 0) {
                if (viewModel != null) {
                    isScrobbling = viewModel.isScrobbling();
                } else {
                    isScrobbling = false;
                }
            }
            if ((dirtyFlags & 35) != 0) {
                if (viewModel != null) {
                    isEnabled = viewModel.isEnabled();
                } else {
                    isEnabled = false;
                }
            }
            if ((dirtyFlags & 41) != 0) {
                if (viewModel != null) {
                    summaryRes = viewModel.getSummaryRes();
                } else {
                    summaryRes = 0;
                }
            }
        }
        if ((dirtyFlags & 35) != 0) {
            // setOnClick installs the container's listener and sets its clickable flag to
            // isEnabled. A disabled row therefore ignores taps, while the label and switch are
            // disabled along with it.
            ViewBindingAdapter.setOnClick(this.scrobbleContainer, this.scrobbleContainerClickListener, isEnabled);
            this.label.setEnabled(isEnabled);
            this.scrobbleToggle.setEnabled(isEnabled);
        }
        if ((dirtyFlags & 37) != 0) {
            // setChecked changes the switch only when its state differs, so pushing back the value
            // the user just set does not fire checkedListener again.
            CompoundButtonBindingAdapter.setChecked(this.scrobbleToggle, isScrobbling);
        }
        // The listeners depend on no view model value, so they are installed once, on the
        // full-invalidation pass. Both read mViewModel when an event fires, so a later
        // setViewModel needs no reinstall.
        if ((dirtyFlags & 32) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.scrobbleToggle, (CompoundButton.OnCheckedChangeListener) null, this.checkedListener);
            this.summary.setOnClickListener(this.actionClickListener);
        }
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.title, title);
        }
        if ((dirtyFlags & 41) != 0) {
            this.summary.setText(summaryRes);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                SlsPreferenceViewModel viewModel = this.mViewModel;
                boolean viewModelExists = (viewModel != null ? true : false);
                if (viewModelExists) {
                    viewModel.onScrobbleContainerClick();
                    return;
                }
                return;
            case 2:
                SlsPreferenceViewModel viewModel2 = this.mViewModel;
                boolean viewModelExists2 = (viewModel2 != null ? true : false);
                if (viewModelExists2) {
                    viewModel2.onActionClick();
                    return;
                }
                return;
            default:
                return;
        }
    }

    static {
        // Places the frame container at slot 6 and the separator at slot 7, the indices the
        // constructor casts them from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrobble_toggle_container, 6);
        sViewsWithIds.put(R.id.sls_preference_action_separator, 7);
    }
}
