/*
 * Adapter for app rows on the settings screen: each bind shows the name, description and a fixed
 * logo, builds download data with createMomoDownloadData and lets a DownloadViewUpdater draw
 * progress. The hosting SettingActivity reports state through onStateChanged; while that flag is
 * set, the next bound row acts once on its download state by launching the app, restarting or
 * starting the download.
 */
package com.briratec.bmjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briratec.bmjh.R;
import com.briratec.bmjh.activity.SettingActivity;
import com.briratec.bmjh.activity.StateListener;
import com.briratec.bmjh.download.DownloadData;
import com.briratec.bmjh.download.DownloadHelper;
import com.briratec.bmjh.download.DownloadViewUpdater;
import com.briratec.bmjh.model.MomoModel;
import com.briratec.bmjh.util.ApkInstaller;

import java.util.List;

public class MomoAdapter extends BaseAdapter implements StateListener {

	private Context context;

	/**
	 * Set from onStateChanged and reset by the first getView that sees it true, so one setting
	 * triggers at most one row's action.
	 */
	private boolean actionPending = false;

	private List<MomoModel> models;

	/**
	 * The context must be a SettingActivity, since the constructor casts it and registers this
	 * adapter as its callback; any other Context throws ClassCastException.
	 */
	public MomoAdapter(Context context, List<MomoModel> models) {

		this.context = context;
		this.models = models;
		((SettingActivity) this.context).setCallback(this);

	}

	@Override
	public void onStateChanged(boolean isResumed) {

		// Passing false cancels an action that getView has not yet consumed.
		actionPending = isResumed;
	}

	@Override
	public int getCount() {

		// A null list is reported as zero rows.
		return models == null ? 0 : models.size();

	}

	@Override
	public Object getItem(int position) {

		return models.get(position);

	}

	@Override
	public long getItemId(int position) {

		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final MomoModel model = models.get(position);

		MomoHolder holder = null;

		// Inflates item_momo and caches its child views in a tagged holder; recycled rows reuse
		// it.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_momo, parent, false);
			holder = new MomoHolder(this);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item_momo);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_item_momo_head);
			holder.name = (TextView) convertView.findViewById(R.id.tv_item_momo_name);
			holder.introduce = (TextView) convertView.findViewById(R.id.tv_item_momo_introduce);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_item_momo_download);
			holder.download = (TextView) convertView.findViewById(R.id.tv_item_momo_download);
			convertView.setTag(holder);
		} else {
			holder = (MomoHolder) convertView.getTag();
		}

		holder.name.setText(model.getName());
		holder.introduce.setText(model.getDescription());
		// Every row shows the same bundled logo rather than an image from the model.
		holder.image.setImageResource(R.drawable.setting_momo_logo);

		DownloadData data = DownloadHelper.createMomoDownloadData(model);
		DownloadViewUpdater updater = new DownloadViewUpdater(context);

		updater.bind(holder.progressBar, holder.download, holder.introduce, data);
		updater.update();

		if (actionPending) {

			// Cleared before the switch, so if several rows bind in one pass only the first acts;
			// e.g. with three rows visible, the first one bound handles its state and the other
			// two only redraw.
			actionPending = false;

			// STATE_INSTALLED launches the installed package, STATE_RESTART clears and restarts the
			// download, and STATE_NONE starts it without clearing. Other states do nothing.
			switch (DownloadHelper.getState(context, data)) {
				case DownloadHelper.STATE_INSTALLED: {
					ApkInstaller.launchApp(context, data.getDownloadPackage());
					break;
				}
				case DownloadHelper.STATE_RESTART: {
					DownloadHelper.clearDownload(context, data);
					DownloadHelper.startDownload(context, data);
					break;
				}
				case DownloadHelper.STATE_NONE: {
					DownloadHelper.startDownload(context, data);
					break;
				}
				default:
					break;
			}
		}

		return convertView;

	}
}
