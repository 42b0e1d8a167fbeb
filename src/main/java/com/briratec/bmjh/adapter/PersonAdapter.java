/*
 * List adapter that shows one row per PersonModel with the item_person layout, made of a title and
 * an image loaded through the shared ImageLoader. The row's layout, image and title views are
 * looked up once and kept in a PersonViewHolder stored as the tag. On each bind the row gets a
 * PersonClickListener for its current model. Unlike the other adapters here, it has no divider
 * handling.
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
import com.briratec.bmjh.model.PersonModel;
import com.briratec.bmjh.util.ApkInstaller;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PersonAdapter extends BaseAdapter {
    Context context;
    private List<PersonModel> models;
    private ImageLoader imageLoader;

    public PersonAdapter(Context context, List<PersonModel> models) {
        this.context = context;
        this.models = models;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView assume a non-null list and a position
        // below this count.
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonViewHolder holder;
        PersonModel model = models.get(position);

        // Inflate only when there is no view to reuse. The parent gives layout params, and
        // ListView attaches the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_person, parent, false);
            holder = new PersonViewHolder(this);
            // item_person reuses view ids also found in the illustrated layouts; these lookups
            // rely on that layout defining them.
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item_illustrated);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_illustrated_ScaleImageView);
            holder.title = (TextView) convertView.findViewById(R.id.item_illustrated_tvName);
            convertView.setTag(holder);
        } else {
            // The tag set above is cast back, so every row must carry a PersonViewHolder.
            holder = (PersonViewHolder) convertView.getTag();
        }

        // The image comes from the model's img URL, with options built from the app logo drawable
        // and 0.
        imageLoader.displayImage(model.getImg(), holder.icon, ApkInstaller.imageOptions(R.drawable.ic_logo_normal, 0));
        holder.title.setText(model.getTitle());

        // The listener is rebuilt on each bind so a reused row opens its current model.
        holder.layout.setOnClickListener(new PersonClickListener(this, model));
        return convertView;
    }
}
