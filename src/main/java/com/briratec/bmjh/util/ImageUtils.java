package com.briratec.bmjh.util;

import android.content.Context;
import android.widget.ImageView;

public class ImageUtils {

	/** An ImageView that ImageLoader fills from url (banner pages). */
	public static ImageView createImageView(Context ctx, String url) {
		ImageView imageView = new ImageView(ctx);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoaderUtil.displayImage(url, imageView);
		return imageView;
	}
}
