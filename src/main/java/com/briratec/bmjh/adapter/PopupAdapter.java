/*
 * Shows a list of strings, one per row, using item_popupwindow rows. Each row's text view is
 * cached in a PopupViewHolder stored as the row's tag. A null list gives zero rows and a null
 * item, and no text is set.
 */
package com.briratec.bmjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briratec.bmjh.R;

import java.util.List;

/**
 * 弹出菜单选项Adapter
 *
 */
public class PopupAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;

    public PopupAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PopupViewHolder holder = null;
        if (view == null) {
            holder = new PopupViewHolder(this);
            // Inflated with a null parent, so layout_* attributes on the row's root view are not
            // applied from a parent.
            view = LayoutInflater.from(this.context).inflate(
                    R.layout.item_popupwindow, null);
            holder.text = (TextView) view
                    .findViewById(R.id.tv_item_popupwindow);
            view.setTag(holder);
        } else {
            holder = (PopupViewHolder) view.getTag();
        }

        if (this.items != null) {
            final String item = this.items.get(i);
            // If the row layout has no such text view, binding is skipped instead of throwing.
            if (holder.text != null) {
                holder.text.setText(item);
            }
        }

        return view;
    }
}
