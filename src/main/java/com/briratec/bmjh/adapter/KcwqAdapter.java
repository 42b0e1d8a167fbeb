/*
 * Supplies list rows for KcwqModel items. Each row is inflated from item_post, and its views are
 * cached in a KcwqViewHolder stored as the row's tag. Each bind sets the title from getJob, loads
 * the icon with ImageLoaderUtil and attaches a KcwqClickListener for that model. context is
 * package-private so the listener can start activities with it.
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
import com.briratec.bmjh.model.KcwqModel;
import com.briratec.bmjh.util.ImageLoaderUtil;

import java.util.List;

public class KcwqAdapter extends BaseAdapter {

    Context context;
    private List<KcwqModel> items;

    public KcwqAdapter(Context context, List<KcwqModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        KcwqModel model = items.get(i);
        KcwqViewHolder holder = null;

        // A new row is inflated against the parent without attaching to it. A recycled row gets
        // its holder back from the tag.
        if (view == null) {

            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_post, viewGroup, false);
            holder = new KcwqViewHolder(this);
            holder.layout = (LinearLayout) view.findViewById(R.id.ll_post);
            holder.image = (ImageView) view.findViewById(R.id.iv_post);
            holder.title = (TextView) view.findViewById(R.id.tv_post);
            holder.divider = view.findViewById(R.id.view_strategy_line);

            view.setTag(holder);
        } else {
            holder = (KcwqViewHolder) view.getTag();
        }

        holder.title.setText(model.getJob());
        ImageLoaderUtil.displayImage(model.getIcon(),
                holder.image);
        // A new listener is attached on every bind, so a recycled row opens its current model, not
        // the one it showed before.
        holder.layout.setOnClickListener(new KcwqClickListener(this, model));

        // Only the last row hides its divider. With 5 items, index 4 gives 4 + 1 == 5, so its
        // divider is hidden. Both branches set visibility, because a recycled row keeps whatever
        // visibility it had before.
        if ((i + 1) == this.getCount()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
