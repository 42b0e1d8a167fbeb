/*
 * Opens InformationDetailsActivity with a banner's detail URL when that banner is clicked,
 * recording a StatService event before starting it.
 */
package com.briratec.bmjh.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.model.BannerModel;
import com.briratec.bmjh.view.ItemClickListener;

class MainBannerClickListener implements ItemClickListener<BannerModel> {
    private final MainActivity activity;

    MainBannerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BannerModel bannerModel, int position, View view) {
        // Clicks are ignored unless the banner pager's canClick() allows them; nothing is logged
        // or started then.
        if (activity.bannerPager.canClick()) {
            // The event label is the banner title, counted once per accepted click.
            StatService.onEvent(activity, "strategy_id", bannerModel.getTitle(), 1);
            Intent intent = new Intent(activity, InformationDetailsActivity.class);
            intent.putExtra(InformationDetailsActivity.DETAIL_URL_KEY, bannerModel.getDetail_url());
            activity.startActivity(intent);
        }
    }
}
