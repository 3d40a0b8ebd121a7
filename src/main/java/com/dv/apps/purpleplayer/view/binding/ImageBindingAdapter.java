/*
 * Connects a view model's prepared Glide request to an ImageView, or clears the view when there is
 * none.
 */
package com.dv.apps.purpleplayer.view.binding;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Binding adapter that loads images with Glide.
 */
public class ImageBindingAdapter {

    /**
     * Loads the view model's Glide request into the view; with no request, the view's earlier
     * load is cancelled and its image cleared.
     */
    public static void loadImage(ImageView view, RequestBuilder<Bitmap> request) {
        if (request == null) {
            // Without the clear, a recycled view could keep an earlier load running and go on
            // showing its image.
            Glide.with(view).clear(view);
        } else {
            request.into(view);
        }
    }
}
