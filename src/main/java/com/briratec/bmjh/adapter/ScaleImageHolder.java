/*
 * Groups a row view and its ScaleImageView with the StrategyAdapter2 passed to its constructor.
 */
package com.briratec.bmjh.adapter;

import android.view.View;

import com.briratec.bmjh.view.ScaleImageView;

public class ScaleImageHolder {
    final StrategyAdapter2 adapter;
    View view;
    ScaleImageView image;

    public ScaleImageHolder(StrategyAdapter2 adapter) {
        this.adapter = adapter;
    }
}
