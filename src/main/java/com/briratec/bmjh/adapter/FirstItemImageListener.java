/*
 * Image-load callback for the promoted game row. Once a bitmap arrives, it sizes the target
 * ScaleImageView to the full screen width and to a height that keeps the bitmap's aspect ratio,
 * then shows the bitmap. The start, failure and cancel callbacks do nothing here.
 */
package com.briratec.bmjh.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.briratec.bmjh.view.ScaleImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FirstItemImageListener implements ImageLoadingListener {
    final StrategyAdapter2 adapter;
    /**
     * Width in pixels that every loaded image is stretched to; the caller passes the display
     * width.
     */
    final int screenWidth;

    FirstItemImageListener(StrategyAdapter2 adapter, int screenWidth) {
        this.adapter = adapter;
        this.screenWidth = screenWidth;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        //初始化本item中图片控件的宽高（根据屏幕宽动态设置）
        ScaleImageView image = (ScaleImageView) view;
        //宽除以高；获得缩放比例
        float scale = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        System.out.println("" + scale);
        //根据宽度缩放比例，确定实际要显示的图片宽高
        int imageWidth = screenWidth;
        // Example: a 1200x600 bitmap gives a scale of 2.0, so on a 1080-pixel-wide screen the
        // height is 540. The int cast drops any fraction, so 1080 / 1.5 with a ratio slightly off
        // would be truncated, not rounded.
        int imageHeight = (int) (imageWidth / scale);

        // Both dimensions are given to the view before the bitmap is assigned.
        image.setImageWidth(imageWidth);
        image.setImageHeight(imageHeight);

        //显示图片
        image.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
