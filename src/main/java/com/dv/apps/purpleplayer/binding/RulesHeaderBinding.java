/*
 * Declares the views of the rules header plus a PlaylistEditViewModel slot. The views are a
 * spinner, title and summary texts, an enable switch, a container, a divider, a spacer, a value
 * text, a text input layout with its edit text, and a check box. The two inflate methods inflate
 * R.layout.instance_rules_header through DataBindingUtil and cast the result; the shorter one uses
 * the default binding component.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.library.playlist.contents.edit.PlaylistEditViewModel;
import com.dv.apps.purpleplayerelite.R;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RulesHeaderBinding extends ViewDataBinding {
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Switch enableSwitch;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final View spacer;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextInputLayout inputLayout;
    /**
     * This is the only view here marked nullable, so code that touches it has to allow for null.
     */
    @Nullable
    public final AppCompatEditText editText;
    @NonNull
    public final CheckBox checkBox;
    /**
     * This class declares no getter for the model, so outside code cannot read it back through
     * this type.
     */
    @Bindable
    protected PlaylistEditViewModel mViewModel;

    protected RulesHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Spinner spinner
        , TextView titleText
        , Switch enableSwitch
        , LinearLayout container
        , View divider
        , View spacer
        , TextView summaryText
        , TextView valueText
        , TextInputLayout inputLayout
        , AppCompatEditText editText
        , CheckBox checkBox
    ) {
        // The constructor only stores the views handed in. The local field count goes to the base
        // class, which sizes its observer slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
        this.titleText = titleText;
        this.enableSwitch = enableSwitch;
        this.container = container;
        this.divider = divider;
        this.spacer = spacer;
        this.summaryText = summaryText;
        this.valueText = valueText;
        this.inputLayout = inputLayout;
        this.editText = editText;
        this.checkBox = checkBox;
    }
    public abstract void setViewModel(@Nullable PlaylistEditViewModel viewModel);

    @NonNull
    public static RulesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RulesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast throws ClassCastException if this layout maps to a binding class that is not a
        // RulesHeaderBinding.
        return (RulesHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.instance_rules_header, root, attachToRoot, component);
    }
}
