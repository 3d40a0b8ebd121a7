package com.dv.apps.purpleplayer.image.load;

import android.content.Context;

/**
 * Loads the images the screens show, such as artist pictures.
 */
public class ImageLoader {

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }
}
