/*
 * Abstract binding for the mini player: it keeps seven views found at construction, the bound
 * NowPlayingViewModel in mViewModel, and inflate helpers for the fragment_miniplayer layout.
 * Callers inflate through these helpers and then call setViewModel; the subclass stores the model
 * and pushes its title, artist, artwork, progress and button actions into these views.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingViewModel;

public abstract class FragmentMiniplayerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView artwork;
    @NonNull
    public final FrameLayout artworkContainer;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView artistText;

    /**
     * Set and read only by the subclass: setViewModel writes it and the binding pass reads it.
     */
    @Bindable
    protected NowPlayingViewModel mViewModel;

    protected FragmentMiniplayerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView artwork, FrameLayout artworkContainer, ImageButton playButton,
            ProgressBar progressBar, ImageButton nextButton, TextView titleText,
            TextView artistText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artwork = artwork;
        this.artworkContainer = artworkContainer;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.nextButton = nextButton;
        this.titleText = titleText;
        this.artistText = artistText;
    }

    public abstract void setViewModel(@Nullable NowPlayingViewModel viewModel);

    /**
     * Same as the four-argument form with DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentMiniplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only because fragment_miniplayer is bound to a subclass of this type; with
     * attachToRoot false the caller must add the returned root view itself.
     */
    @NonNull
    public static FragmentMiniplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMiniplayerBinding)DataBindingUtil.inflate(inflater, com.dv.apps.purpleplayerelite.R.layout.fragment_miniplayer, root, attachToRoot, bindingComponent);
    }
}
