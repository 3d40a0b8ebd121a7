/*
 * Binds one album row to an AlbumViewModel: a cover drawable, title and subtitle text and colors,
 * click listeners on the artwork and the container, and a container background color. Each change
 * source sets its own bit in mDirtyFlags and asks for a rebind: setViewModel, a change callback
 * from one of the view model's observable fields, or invalidateAll. executeBindings then takes and
 * clears the mask under the object's lock and updates only the views whose source bits are set.
 * While binding it re-registers listeners on whatever observable fields the current view model
 * returns, so replacing one of them is noticed on the next pass.
 */
package com.dv.apps.purpleplayer.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.view.AnchoredImageView;

public class AlbumItemBinding extends AlbumInstanceBinding  {

    /**
     * With no included layouts and no id-mapped views, mapBindings finds every view by its binding
     * tag alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 artistcolor, 0x2 cardcolor, 0x4 coverImage, 0x8 the view model itself, 0x10
     * backgroundcolor, 0x20 full rebind. The field starts at -1 (every bit set) until the
     * constructor's invalidateAll narrows it to 0x20. It is read and written only under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public AlbumItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the five tagged views into an array indexed by the position the
        // layout gives each view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AlbumItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are [0] container, [1] cover, [2] subtitle, [3] title and [4] artwork.
        super(bindingComponent, root, 5, (ImageView) bindings[1], (TextView) bindings[3],
                (AnchoredImageView)bindings[4], (TextView) bindings[2], (FrameLayout)bindings[0]);

        // Clears the binding tags the layout put on these views, once mapBindings has used them to
        // find the views.
        this.cover.setTag(null);
        this.title.setTag(null);
        this.artwork.setTag(null);
        this.subtitle.setTag(null);
        this.container.setTag(null);

        // Ties this binding to the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);

        // Schedules the first full pass; without it the views keep their layout defaults until
        // some source changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x20 is part of every mask in executeBindings, so this bit
            // alone refreshes all views.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example between a field notification and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 26 is accepted. Any other id returns false and leaves the binding
        // untouched.
        if (26 == variableId) {
            setViewModel((com.dv.apps.purpleplayer.ui.library.album.AlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dv.apps.purpleplayer.ui.library.album.AlbumViewModel ViewModel) {
        // Moves the slot-3 listener from the old view model to the new one, or drops it on null,
        // so onViewModelChanged hears notifications from the object now bound.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in every mask in executeBindings, so swapping the view model
            // re-reads and rewrites every view.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration slots: 0 artistcolor, 1 cardcolor, 2
        // coverImage, 3 view model, 4 backgroundcolor. Returning true tells the framework a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onArtistcolorChanged((ObservableInt) object, fieldId);
            case 1 :
                return onCardcolorChanged((ObservableInt) object, fieldId);
            case 2 :
                return onCoverImageChanged((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onViewModelChanged((com.dv.apps.purpleplayer.ui.library.album.AlbumViewModel) object, fieldId);
            case 4 :
                return onBackgroundcolorChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onArtistcolorChanged(ObservableInt artistcolor, int fieldId) {
        // Only field id 0 marks the row dirty; ObservableInt.set notifies with that id.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onCardcolorChanged(ObservableInt cardcolor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onCoverImageChanged(ObservableField<Drawable> coverImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(com.dv.apps.purpleplayer.ui.library.album.AlbumViewModel ViewModel, int fieldId) {
        // Only whole-object notifications (field id 0) count here. A notification for a single
        // property id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onBackgroundcolorChanged(ObservableInt backgroundcolor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step. A change arriving while the views are
        // being written then sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or an observable is null:
        // color 0, and null text and drawables.
        int androidxDatabindingViewDataBindingSafeUnboxArtistcolor = 0;
        int viewModelCardcolor = 0;
        android.graphics.drawable.Drawable viewModelCoverImage = null;
        android.view.View.OnClickListener viewModelArtworkOnClickListener = null;
        java.lang.String viewModelName = null;
        androidx.databinding.ObservableInt viewModelArtistcolor = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelBackgroundcolor = 0;
        java.lang.String viewModelArtist = null;
        android.view.View.OnClickListener viewModelContainerOnClickListener = null;
        androidx.databinding.ObservableInt viewModelCardcolor1 = null;
        androidx.databinding.ObservableInt viewModelBackgroundcolor = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelCoverImage1 = null;
        com.dv.apps.purpleplayer.ui.library.album.AlbumViewModel viewModel = this.viewModel;

        // 0x3f covers all six bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x29 is artistcolor, view model or full rebind. Example: artistcolor.set(...)
            // sets only 0x1, so just this block and the subtitle color run.
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.artistcolor
                    viewModelArtistcolor = viewModel.getArtistcolor();
                }
                // Registers before reading, so the slot-0 listener follows whichever ObservableInt
                // the current view model returns. A null value unregisters the slot.
                updateRegistration(0, viewModelArtistcolor);


                if (viewModelArtistcolor != null) {
                    // read viewModel.artistcolor.get()
                    androidxDatabindingViewDataBindingSafeUnboxArtistcolor = viewModelArtistcolor.get();
                }
            }
            // Mask 0x28 is view model or full rebind only. These four getters return plain values,
            // so a change in them reaches the views only when the view model is set again or
            // invalidateAll runs.
            if ((dirtyFlags & 0x28L) != 0) {

                if (viewModel != null) {
                    // read viewModel.artwork
                    viewModelArtworkOnClickListener = viewModel.getArtwork();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.artist
                    viewModelArtist = viewModel.getArtist();
                    // read viewModel.container
                    viewModelContainerOnClickListener = viewModel.getContainer();
                }
            }
            // Mask 0x2a adds the cardcolor bit. The slot-1 listener is re-registered the same way
            // as artistcolor.
            if ((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.cardcolor
                    viewModelCardcolor1 = viewModel.getCardcolor();
                }
                updateRegistration(1, viewModelCardcolor1);


                if (viewModelCardcolor1 != null) {
                    // read viewModel.cardcolor.get()
                    viewModelCardcolor = viewModelCardcolor1.get();
                }
            }
            // Mask 0x2c adds the coverImage bit. Slot 2 watches the ObservableField that holds the
            // drawable.
            if ((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.coverImage
                    viewModelCoverImage1 = viewModel.getCoverImage();
                }
                updateRegistration(2, viewModelCoverImage1);


                if (viewModelCoverImage1 != null) {
                    // read viewModel.coverImage.get()
                    viewModelCoverImage = viewModelCoverImage1.get();
                }
            }
            // Mask 0x38 is the backgroundcolor bit 0x10 plus view model and full rebind.
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.backgroundcolor
                    viewModelBackgroundcolor = viewModel.getBackgroundcolor();
                }
                updateRegistration(4, viewModelBackgroundcolor);


                if (viewModelBackgroundcolor != null) {
                    // read viewModel.backgroundcolor.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBackgroundcolor = viewModelBackgroundcolor.get();
                }
            }
        }
        // The write phase repeats each read-phase mask, so a view is written only when its value
        // was computed above and never receives a default left by a skipped block.
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cover, viewModelCoverImage);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // The title's color comes from cardcolor.
            this.title.setTextColor(viewModelCardcolor);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelName);
            this.artwork.setOnClickListener(viewModelArtworkOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelArtist);
            this.container.setOnClickListener(viewModelContainerOnClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The subtitle's color comes from artistcolor.
            this.subtitle.setTextColor(androidxDatabindingViewDataBindingSafeUnboxArtistcolor);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // convertColorToDrawable wraps the int color in a ColorDrawable for the container
            // background. With no view model the color is 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxViewModelBackgroundcolor));
        }
    }
}
