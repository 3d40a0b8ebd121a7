/*
 * Abstract binding for the playlist fragment layout, holding an observed PlaylistContentsViewModel
 * and offering static helpers to inflate that layout. Both inflate overloads end in
 * DataBindingUtil.inflate of R.layout.fragment_playlist; the shorter one uses the default binding
 * component.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.library.playlist.contents.PlaylistContentsViewModel;
import com.dv.apps.purpleplayerelite.R;

public abstract class PlaylistFragmentBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected PlaylistContentsViewModel mViewModel;
    /**
     * localFieldCount is passed straight to ViewDataBinding as the number of observed objects.
     */
    protected PlaylistFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    @NonNull
    public static PlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Casts the result of inflating fragment_playlist; the cast holds only if that layout's
        // binding extends this class.
        return (PlaylistFragmentBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_playlist, root, attachToRoot, bindingComponent);
    }
    public abstract void setViewModel(@Nullable PlaylistContentsViewModel viewModel);
}
