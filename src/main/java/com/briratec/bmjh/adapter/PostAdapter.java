/*
 * Adapter for strategy posts: each row shows a post's name and image through ImageLoaderUtil and
 * opens it with PostClickListener on click. Rows use item_post, and only the last row hides its
 * divider.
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

public class PostAdapter extends BaseAdapter {
	private List<PostModel> models;
	Context context;

	public PostAdapter(Context context, List<PostModel> list) {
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

		PostHolder holder = null;
		// First use inflates the layout and stores the child views in a holder tag; recycled rows
		// read it back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_post, parent, false);
			holder = new PostHolder(this);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_post);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_post);
			holder.title = (TextView) convertView.findViewById(R.id.tv_post);
			holder.line = convertView.findViewById(R.id.view_strategy_line);
			convertView.setTag(holder);
		} else {
			holder = (PostHolder) convertView.getTag();
		}

		holder.title.setText(model.getName());
		ImageLoaderUtil.displayImage(model.getImg(), holder.image);

		// Rebinding the listener on every bind keeps recycled rows tied to their current model.
		holder.layout.setOnClickListener(new PostClickListener(this, model));

		// With 3 rows, position 2 satisfies 2 + 1 == 3 and hides the divider; other positions show
		// it again after recycling.
		if ((position + 1) == getCount()) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}

		return convertView;

	}
}
