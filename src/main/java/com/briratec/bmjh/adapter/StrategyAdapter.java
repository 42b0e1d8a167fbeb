/*
 * Adapter for strategy articles: each row shows the formatted creation time and the article title,
 * and a click opens the article through StrategyClickListener. It inflates item_strategy into an
 * AlbumHolder, hides the row's icon on every bind, and hides the divider only on the last row.
 */
package com.briratec.bmjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briratec.bmjh.R;
import com.briratec.bmjh.model.StrategyModel;
import com.briratec.bmjh.util.DateFormatter;

import java.util.List;

public class StrategyAdapter extends BaseAdapter {
	private List<StrategyModel> models;
	Context context;

	public StrategyAdapter(Context context, List<StrategyModel> list) {
		this.context = context;
		this.models = list;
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
		final StrategyModel model = models.get(position);

		AlbumHolder holder = null;
		// First use inflates item_strategy and caches five child views plus the divider in the
		// holder tag; later binds read it back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_strategy, parent, false);
			holder = new AlbumHolder(this);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item_strategy);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_item_strategy_new);
			holder.title = (TextView) convertView.findViewById(R.id.tv_item_strategy_date);
			holder.subtitle = (TextView) convertView.findViewById(R.id.tv_item_strategy_time);
			holder.detail = (TextView) convertView.findViewById(R.id.tv_item_strategy_content);
			holder.divider = convertView.findViewById(R.id.view_strategy_line);
			convertView.setTag(holder);
		} else {
			holder = (AlbumHolder) convertView.getTag();
		}

		// The title view gets the date from DateFormatter, and the detail view gets the article
		// title.
		holder.title.setText(DateFormatter.formatDate(model.getCreate_time()));
		holder.detail.setText(model.getTitle());
		holder.layout.setOnClickListener(new StrategyClickListener(this, model));
		// Hidden on every bind, so the icon is never shown in this list.
		holder.icon.setVisibility(View.GONE);

		// With 2 rows, position 1 (1 + 1 == 2) hides the divider and position 0 shows it.
		if ((position + 1) == getCount()) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		return convertView;

	}
}
