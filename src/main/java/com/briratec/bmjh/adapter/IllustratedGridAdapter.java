/*
 * Grid adapter that shows one cell per IllustratedModel using the item_illustrated layout. Each
 * cell has an icon loaded through the shared ImageLoader, a name, and four stat lines, each a
 * fixed label followed by hp, atk, sp or def. Child views are looked up once and kept in an
 * IllustratedGridViewHolder stored as the view's tag, so recycled cells are only rebound. Each
 * bind attaches an IllustratedGridClickListener for the current model, and the divider is hidden
 * only on the final cell.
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

public class IllustratedGridAdapter extends BaseAdapter {
    Context context;
    private List<IllustratedModel> models;
    private ImageLoader imageLoader;

    public IllustratedGridAdapter(Context context, List<IllustratedModel> models) {
        this.context = context;
        this.models = models;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing is shown. getItem and getView do no null check
        // and are called only for positions below this count.
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so it changes whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IllustratedGridViewHolder holder;
        IllustratedModel model = models.get(position);

        // A new cell is inflated only when nothing is offered for reuse. The parent supplies
        // layout params, but the cell is not attached here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_illustrated, parent, false);
            holder = new IllustratedGridViewHolder(this);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item_illustrated);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item_illustrated_head);
            holder.name = (TextView) convertView.findViewById(R.id.tv_item_illustrated_name);
            holder.type = (TextView) convertView.findViewById(R.id.tv_item_illustrated_type);
            holder.maxHp = (TextView) convertView.findViewById(R.id.tv_item_illustrated_maxhp);
            holder.maxLv = (TextView) convertView.findViewById(R.id.tv_item_illustrated_maxlv);
            holder.maxAtk = (TextView) convertView.findViewById(R.id.tv_item_illustrated_maxatk);
            holder.maxSpd = (TextView) convertView.findViewById(R.id.tv_item_illustrated_maxspd);
            holder.line = convertView.findViewById(R.id.view_illustrated_line);
            // The holder is kept as the tag. The reuse branch casts it back, so every cell must
            // carry an IllustratedGridViewHolder.
            convertView.setTag(holder);
        } else {
            holder = (IllustratedGridViewHolder) convertView.getTag();
        }

        // The type view is hidden on every bind, including on reused cells.
        holder.type.setVisibility(View.GONE);

        // The icon is loaded from the model's icon URL, with options built from the app logo
        // drawable and 0.
        imageLoader.displayImage(model.getIcon(), holder.icon, ApkInstaller.imageOptions(R.drawable.ic_logo_normal, 0));
        holder.name.setText(model.getName());
        holder.maxHp.setText("血量" + model.getHp());
        // maxLv receives atk, maxAtk receives sp and maxSpd receives def, whatever the view names
        // suggest.
        holder.maxLv.setText("物理" + model.getAtk());
        holder.maxAtk.setText("魔法" + model.getSp());
        holder.maxSpd.setText("防御" + model.getDef());

        // A fresh listener per bind keeps a reused cell tied to its current model.
        holder.layout.setOnClickListener(new IllustratedGridClickListener(this, model));

        // Example: with 6 items only position 5 satisfies 5 + 1 == 6 and loses its divider. The
        // VISIBLE branch restores the divider on a reused cell that last served as the final one.
        if (position + 1 == getCount()) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
