/*
 * Shows remote images in ImageViews through the shared Universal Image Loader instance, with one
 * fixed set of display options.
 */
package com.briratec.bmjh.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.briratec.bmjh.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class ImageLoaderUtil {

    /**
     * getInstance returns the library singleton, which must be initialised with a configuration
     * before displayImage is used; this class does not do that.
     */
    private static ImageLoader imageLoader = ImageLoader.getInstance();


    public static DisplayImageOptions defaultDisplayOptions() {
        // The loading, empty-URL and failure states all show the same placeholder. RGB_565 stores
        // 2 bytes per pixel instead of 4, so a 100 by 100 bitmap takes 20,000 bytes rather than
        // 40,000.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_itmo)
                .showImageForEmptyUri(R.drawable.icon_default_itmo)
                .showImageOnFail(R.drawable.icon_default_itmo)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new SimpleBitmapDisplayer()).build();
    }

    public static void displayImage(String imgUrl, ImageView img) {
        imageLoader.displayImage(imgUrl, img, defaultDisplayOptions());
    }
}
