package com.dv.apps.purpleplayer.image.cache.store;

import com.dv.apps.purpleplayer.image.load.ImageLoader;

/**
 * Keeps loaded images for reuse and goes to the loader for those it does not hold.
 */
public class ImageCache {

    private final ImageLoader loader;

    public ImageCache(ImageLoader loader) {
        this.loader = loader;
    }
}
