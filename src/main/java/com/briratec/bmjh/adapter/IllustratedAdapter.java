/*
 * Adapter for illustrated-guide posts: each row shows a post's name and an image loaded through
 * ImageLoaderUtil, and a click opens it via IllustratedClickListener. Rows reuse the item_post
 * layout, and only the last row hides its divider.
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
import com.briratec.bmjh.model.PostModel;
import com.briratec.bmjh.util.ImageLoaderUtil;

import java.util.List;

public class IllustratedAdapter extends BaseAdapter {
	private List<PostModel> models;
	Context context;

	public IllustratedAdapter(Context context, List<PostModel> list) {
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

		final PostModel model = models.get(position);

		IllustratedHolder holder = null;
		// Inflates and caches child views in a holder tag on first use; recycled rows read the
		// holder back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_post, parent, false);
			holder = new IllustratedHolder(this);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_post);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_post);
			holder.title = (TextView) convertView.findViewById(R.id.tv_post);
			holder.line = convertView.findViewById(R.id.view_strategy_line);
			convertView.setTag(holder);
		} else {
			holder = (IllustratedHolder) convertView.getTag();
		}

		holder.title.setText(model.getName());
		ImageLoaderUtil.displayImage(model.getImg(), holder.image);

		// A new listener per bind keeps a recycled row pointing at the model it now shows, not the
		// one it held before.
		holder.layout.setOnClickListener(new IllustratedClickListener(this, model));

		// With 5 rows, only position 4 gives 4 + 1 == 5 and loses its divider; every other row
		// sets it visible again, which recycled views need.
		if ((position + 1) == getCount()) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}

		return convertView;

	}
}
