/*
 * Supplies list rows for plain strings used as titles. Each row is inflated from item_post_kc, and
 * its views are cached in a StrategyViewHolder stored as the row's tag. Each bind sets the title
 * text and attaches a StrategyItemClickListener for that title. context is package-private so the
 * listener can start activities with it.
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

import java.util.List;

public class StrategyAdapter3 extends BaseAdapter {

    Context context;
    private List<String> items;

    public StrategyAdapter3(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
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

        final String title = items.get(i);
        StrategyViewHolder holder = null;

        // A new row is inflated against the parent without attaching to it. A recycled row gets
        // its holder back from the tag.
        if (view == null) {

            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_post_kc, viewGroup, false);
            holder = new StrategyViewHolder(this);

            holder.layout = (LinearLayout) view.findViewById(R.id.ll_post);
            holder.image = (ImageView) view.findViewById(R.id.iv_post);
            holder.title = (TextView) view.findViewById(R.id.tv_post);
            holder.divider = view.findViewById(R.id.view_strategy_line);

            view.setTag(holder);
        } else {
            holder = (StrategyViewHolder) view.getTag();
        }

        holder.title.setText(title);

        // A new listener is attached on every bind, so a recycled row opens its current title.
        holder.layout.setOnClickListener(new StrategyItemClickListener(this,
                title));

        // Only the last row hides its divider. For 3 titles, index 2 gives 2 + 1 == 3, so that
        // divider is gone. Both branches set visibility, because recycled rows keep their old
        // state.
        if ((i + 1) == this.getCount()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
