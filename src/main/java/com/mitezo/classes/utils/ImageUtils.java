package com.mitezo.classes.utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mitezo.classes.App;

/**
 * Image loading through Glide, bound to the application, so a load is not cancelled with the
 * screen that started it.
 */
public class ImageUtils {

    public static RequestManager getDefaultImageLoader() {
        return Glide.with(App.getAppContext());
    }
}
