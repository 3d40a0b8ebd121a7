/*
 * Declares the typed view fields of one playlist row and the view model slot that the concrete
 * binding fills. The two inflate methods inflate R.layout.instance_playlist through
 * DataBindingUtil and cast the result; the shorter one uses the default binding component.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.library.playlist.PlaylistViewModel;
import com.dv.apps.purpleplayer.view.AnchoredImageView;
import com.dv.apps.purpleplayerelite.R;

public abstract class PlaylistItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AnchoredImageView thumbnail;
    @NonNull
    public final TextView title;
    @Bindable
    protected PlaylistViewModel viewModel;

    /**
     * The views come from the subclass after it maps the layout. The local field count tells the
     * base class how many observables it may register.
     */
    protected PlaylistItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , AnchoredImageView thumbnail
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.title = title;
    }
    /**
     * PlaylistItemBindingImpl stores the model, registers for its change events and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable PlaylistViewModel viewModel);

    @Nullable
    public PlaylistViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds only if this layout's binding class is PlaylistItemBinding or a subtype;
        // otherwise it throws ClassCastException.
        return (PlaylistItemBinding)DataBindingUtil.inflate(inflater, R.layout.instance_playlist, root, attachToRoot, component);
    }
}
