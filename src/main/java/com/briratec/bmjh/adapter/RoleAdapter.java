/*
 * Adapter for character roles: each row shows a role's job text and icon through ImageLoaderUtil
 * and opens role details with RoleClickListener. It reuses the item_post layout and its view ids,
 * and hides the divider only on the last row.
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
import com.briratec.bmjh.model.RoleModel;
import com.briratec.bmjh.util.ImageLoaderUtil;

import java.util.List;

public class RoleAdapter extends BaseAdapter {

	Context context;

	private List<RoleModel> roles;

	public RoleAdapter(Context context,List<RoleModel> roles) {

		this.context = context;
		this.roles = roles;

	}

	@Override
	public int getCount() {

		// A null list is reported as zero rows.
		return roles == null ? 0 : roles.size();

	}

	@Override
	public Object getItem(int position) {

		return roles.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final RoleModel role = roles.get(position);

		RoleHolder holder = null;

		// Inflates the shared layout and caches its child views in a tagged RoleHolder; recycled
		// rows reuse it.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.item_post, parent, false);
			holder = new RoleHolder(this);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_post);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_post);
			holder.text = (TextView) convertView.findViewById(R.id.tv_post);
			holder.line = convertView.findViewById(R.id.view_strategy_line);
			convertView.setTag(holder);
		} else {

			holder = (RoleHolder) convertView.getTag();
		}

		holder.text.setText(role.getJob());
		ImageLoaderUtil.displayImage(role.getIcon(), holder.icon);
		// A new listener on each bind ties a recycled row to the role now shown.
		holder.layout.setOnClickListener(new RoleClickListener(this, role));

		// For 4 roles, only position 3 (3 + 1 == 4) hides the divider; the others restore it.
		if ((position + 1) == getCount()) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}

		return convertView;

	}
}
