/*
 * List adapter for game rows: each bind fills the name, description and icon, builds download data
 * from the model and lets a DownloadViewUpdater draw progress and status. It then checks the
 * download state and, depending on it and on downloadEnabled, may clear or restart the download or
 * post a message to the supplied handler. These side effects run every time a row is bound, not
 * only on user action.
 */
package com.briratec.bmjh.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briratec.bmjh.R;
import com.briratec.bmjh.download.DownloadData;
import com.briratec.bmjh.download.DownloadHelper;
import com.briratec.bmjh.download.DownloadViewUpdater;
import com.briratec.bmjh.model.GameModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GameAdapter extends BaseAdapter {

	private Context context;

	private ImageLoader imageLoader;

	private List<GameModel> models;

	/**
	 * Set by the caller; when false, an installed game sends message 97 instead of touching
	 * download records.
	 */
	private boolean downloadEnabled;

	/**
	 * Receives the empty messages 97 and 98, so it must be non-null whenever a bound game is
	 * installed.
	 */
	private Handler handler;

	public GameAdapter(Context context, List<GameModel> models, Handler handler, boolean downloadEnabled) {

		this.context = context;
		this.models = models;
		this.handler = handler;
		this.downloadEnabled = downloadEnabled;
		imageLoader = ImageLoader.getInstance();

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

		final GameModel model = models.get(position);

		DownloadItemHolder holder = null;

		// A fresh view is inflated and its child views cached in a holder set as its tag; recycled
		// views take that holder back, skipping the lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_game, parent, false);
			holder = new DownloadItemHolder(this);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item_game);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_item_game_head);
			holder.title = (TextView) convertView.findViewById(R.id.tv_item_game_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.tv_item_game_introduce);
			holder.progress = (ProgressBar) convertView.findViewById(R.id.pb_item_game_download);
			holder.status = (TextView) convertView.findViewById(R.id.tv_item_game_download);
			convertView.setTag(holder);
		} else {
			holder = (DownloadItemHolder) convertView.getTag();
		}

		holder.title.setText(model.getName());
		holder.subtitle.setText(model.getDescription());

		imageLoader.displayImage(model.getIcon(), holder.icon);

		DownloadData data = null;

		// Route 1 maps to type 1 and any other value to 0, e.g. route 2 gives
		// createDownloadData(model, 0).
		if (model.getDownloadRoute() == 1) {
			data = DownloadHelper.createDownloadData(model, 1);
		} else {
			data = DownloadHelper.createDownloadData(model, 0);
		}

		// A new updater is made on every bind and tied to this row's progress bar, status and
		// subtitle views.
		DownloadViewUpdater updater = new DownloadViewUpdater(context);

		updater.bind(holder.progress, holder.status, holder.subtitle, data);
		updater.update();

		// STATE_INSTALLED with an existing download record clears it. Without one, message 98 is sent, or
		// 97 when downloads are disabled.
		switch (DownloadHelper.getState(context, data)) {
			case DownloadHelper.STATE_INSTALLED: {

				if (downloadEnabled) {

					if (DownloadHelper.findDownload(data) != null) {
						DownloadHelper.clearDownload(context, data);
					} else {
						handler.sendEmptyMessage(98);
					}

				} else {
					handler.sendEmptyMessage(97);
				}

				break;
			}
			// STATE_RESTART discards the old record and starts the download over.
			case DownloadHelper.STATE_RESTART: {

				DownloadHelper.clearDownload(context, data);
				DownloadHelper.startDownload(context, data);
				break;

			}

			default:
				break;
		}

		return convertView;
	}
}
