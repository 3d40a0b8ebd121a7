/*
 * Exposes four FrameLayout slots of a player layout and a bindable PlayerViewModel slot. It only
 * stores the views handed to its constructor and leaves storing and binding the view model to a
 * subclass through setViewModel.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.PlayerViewModel;

public abstract class PlayerFramesBinding extends ViewDataBinding {

    @Bindable
    protected PlayerViewModel viewModel;
    @NonNull
    public final FrameLayout frameOne;
    @NonNull
    public final FrameLayout frameTwo;
    @NonNull
    public final FrameLayout frameThree;
    @NonNull
    public final FrameLayout frameFour;

    /**
     * The frames are stored in the order given, frameOne through frameFour, and each is annotated
     * non-null.
     */
    protected PlayerFramesBinding(
            DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout frameOne, FrameLayout frameTwo, FrameLayout frameThree, FrameLayout frameFour) {
        super(bindingComponent, root, localFieldCount);
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.frameFour = frameFour;
    }

    public abstract void setViewModel(@Nullable PlayerViewModel playerViewModel);

}
