/*
 * List adapter that shows one row per IllustratedModel using the item_illustrated layout. Each row
 * has an icon loaded through the shared ImageLoader, a name, and four stat lines, each a fixed
 * label followed by the model's hp, atk, sp or def value. A row's views are looked up once and
 * kept in an IllustratedViewHolder stored as the view's tag, so recycled rows are rebound without
 * new lookups. Each bind attaches an IllustratedClickListener2 for that row's model, and the
 * divider is hidden only on the last row.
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
import com.briratec.bmjh.model.IllustratedModel;
import com.briratec.bmjh.util.ApkInstaller;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IllustratedAdapter2 extends BaseAdapter {
    Context context;
    private List<IllustratedModel> models;
    private ImageLoader imageLoader;

    public IllustratedAdapter2(Context context, List<IllustratedModel> models) {
        this.context = context;
        this.models = models;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows. getItem and getView make no null
        // check; ListView asks them only for positions below this count.
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than identifying a model.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IllustratedViewHolder holder;
        IllustratedModel model = models.get(position);

        // No recycled row is available, so inflate a new one. The parent is passed for layout
        // params, but attachToRoot is false because ListView adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_illustrated, parent, false);
            holder = new IllustratedViewHolder(this);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item_illustrated);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item_illustrated_head);
            holder.name = (TextView) convertView.findViewById(R.id.tv_item_illustrated_name);
            holder.type = (TextView) convertView.findViewById(R.id.tv_item_illustrated_type);
            holder.maxHp = (TextView) convertView.findViewById(R.id.tv_item_illustrated_maxhp);
            holder.maxLv = (TextView) convertView.findViewById(R.id.tv_item_illustrated_maxlv);
            holder.maxAtk = (TextView) convertView.findViewById(R.id.tv_item_illustrated_maxatk);
            holder.maxSpd = (TextView) convertView.findViewById(R.id.tv_item_illustrated_maxspd);
            holder.line = convertView.findViewById(R.id.view_illustrated_line);
            // The holder is kept as the tag. The else branch casts the tag back, so every row from
            // this adapter must carry an IllustratedViewHolder.
            convertView.setTag(holder);
        } else {
            holder = (IllustratedViewHolder) convertView.getTag();
        }

        // The type view is hidden on every bind, so it never shows in this list.
        holder.type.setVisibility(View.GONE);

        // The icon is fetched from the model's icon URL, with options built from the app logo
        // drawable and 0.
        imageLoader.displayImage(model.getIcon(), holder.icon, ApkInstaller.imageOptions(R.drawable.ic_logo_normal, 0));
        holder.name.setText(model.getName());
        holder.maxHp.setText("血量" + model.getHp());
        // View names do not match what they show: maxLv gets atk, maxAtk gets sp and maxSpd gets
        // def.
        holder.maxLv.setText("物理" + model.getAtk());
        holder.maxAtk.setText("魔法" + model.getSp());
        holder.maxSpd.setText("防御" + model.getDef());

        // A new listener is made on each bind, so a recycled row always opens the model now at its
        // position.
        holder.layout.setOnClickListener(new IllustratedClickListener2(this, model));

        // Example: with 4 items, position 3 is last because 3 + 1 == 4, so its divider is hidden.
        // Both branches are needed because a recycled row may come from a position where the
        // divider was hidden.
        if (position + 1 == getCount()) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
