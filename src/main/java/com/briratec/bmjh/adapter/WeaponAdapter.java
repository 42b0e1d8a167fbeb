/*
 * List adapter that shows one row per WeaponModel using the item_illustrated layout. Each row has
 * an icon loaded through the shared ImageLoader, a name, attack, crit and defense ranges written
 * as min-max, and an optional weapon-type line. Child views are looked up once into a
 * WeaponViewHolder kept as the tag. Every bind attaches a WeaponClickListener for the current
 * model and hides the divider on the final row only.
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
import com.briratec.bmjh.model.WeaponModel;
import com.briratec.bmjh.util.ApkInstaller;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WeaponAdapter extends BaseAdapter {
    Context context;
    private List<WeaponModel> models;
    private ImageLoader imageLoader;

    public WeaponAdapter(Context context, List<WeaponModel> models) {
        this.context = context;
        this.models = models;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView make no null check and are only asked
        // for positions below this count.
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeaponViewHolder holder;
        WeaponModel model = models.get(position);

        // A row is inflated only when there is none to reuse, using parent layout params without
        // attaching the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_illustrated, parent, false);
            holder = new WeaponViewHolder(this);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item_illustrated);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_item_illustrated_head);
            holder.name = (TextView) convertView.findViewById(R.id.tv_item_illustrated_name);
            holder.type = (TextView) convertView.findViewById(R.id.tv_item_illustrated_type);
            holder.maxHp = (TextView) convertView.findViewById(R.id.tv_item_illustrated_maxhp);
            holder.maxLv = (TextView) convertView.findViewById(R.id.tv_item_illustrated_maxlv);
            holder.maxAtk = (TextView) convertView.findViewById(R.id.tv_item_illustrated_maxatk);
            holder.maxSpd = (TextView) convertView.findViewById(R.id.tv_item_illustrated_maxspd);
            holder.line = convertView.findViewById(R.id.view_illustrated_line);
            convertView.setTag(holder);
        } else {
            // The reuse branch casts the tag back, so every row must carry a WeaponViewHolder.
            holder = (WeaponViewHolder) convertView.getTag();
        }

        // The type view is hidden on every bind.
        holder.type.setVisibility(View.GONE);

        // The icon comes from the model's icon URL, with options built from the app logo drawable
        // and 0.
        imageLoader.displayImage(model.getIcon(), holder.icon, ApkInstaller.imageOptions(R.drawable.ic_logo_normal, 0));
        holder.name.setText(model.getName());
        // Example: minatk 10 and maxatk 25 give the label followed by "10-25". Values are joined
        // as is, so a null value shows as the text "null".
        holder.maxHp.setText("攻击" + model.getMinatk() + "-" + model.getMaxatk());

        // Without a weapon type the line is hidden. The VISIBLE call in the other branch undoes a
        // hide left on a reused row.
        if (model.getWptype() != null) {
            holder.maxLv.setText("属性" + model.getWptype());
            holder.maxLv.setVisibility(View.VISIBLE);
        } else {
            holder.maxLv.setVisibility(View.GONE);
        }

        // Crit and defense use the same label, min, dash, max form as attack.
        holder.maxAtk.setText("会心一击" + model.getMincrt() + "-" + model.getMaxcrt());
        holder.maxSpd.setText("防御" + model.getMindef() + "-" + model.getMaxdef());

        // A new listener per bind keeps a reused row tied to its current weapon.
        holder.layout.setOnClickListener(new WeaponClickListener(this, model));

        // Example: with 5 weapons, only position 4 has 4 + 1 == 5 and loses its divider. Every
        // other row gets its divider back.
        if (position + 1 == getCount()) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
