/*
 * Mixes a list of strategies with one promoted game in a single ListView. There are
 * strategies.size() + 1 rows. The game row, built from games.get(0), sits at position 5 when there
 * are 6 or more rows, and is the last row otherwise. getItem, getItemViewType and getView use the
 * same position rule, so the game slot always gets the firstitem_information layout with a
 * screen-wide image and a FirstItemClickListener. Every other row gets item_strategy, bound from
 * the strategy index shifted past that slot.
 */
package com.briratec.bmjh.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briratec.bmjh.R;
import com.briratec.bmjh.model.GameModel;
import com.briratec.bmjh.model.StrategyModel;
import com.briratec.bmjh.util.ApkInstaller;
import com.briratec.bmjh.util.DateFormatter;
import com.briratec.bmjh.view.ScaleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class StrategyAdapter2 extends BaseAdapter {
    /**
     * View type ids: 0 is the single game row and 1 is every strategy row. Both must stay below
     * viewTypeCount.
     */
    private final int viewTypeFirst;
    private final int viewTypeOther;
    private final int viewTypeCount;
    /**
     * Written at the start of every getView and read only within that same call.
     */
    private int currentViewType;
    /**
     * Package-visible so the click and image listeners made here can start activities and read
     * resources through it.
     */
    Context context;
    private List<StrategyModel> strategies;
    private List<GameModel> games;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;

    public StrategyAdapter2(Context context, List<StrategyModel> strategies, List<GameModel> games) {
        viewTypeCount = 2;
        viewTypeFirst = 0;
        viewTypeOther = 1;
        this.context = context;
        this.strategies = strategies;
        this.games = games;
        imageLoader = ImageLoader.getInstance();

        // The inflater is fetched once here and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One extra row is kept for the game, so 3 strategies give 4 rows. A null list gives 0
        // rows and no game row, while an empty list gives 1 row holding only the game.
        return strategies == null ? 0 : strategies.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        if (strategies != null && strategies.size() != 0) {
            // Worked examples: with 3 strategies there are 4 rows, positions 0 to 2 return
            // strategies 0 to 2, and position 3 returns the game. With 10 strategies there are 11
            // rows, position 5 returns the game, and position 8 returns strategies.get(7).
            if (getCount() < 6 && position < getCount() - 1) {
                return strategies.get(position);

            } else if (getCount() < 6 && position == getCount() - 1) {
                return games.get(0);

            } else if (getCount() >= 6 && position > 5) {
                return strategies.get(position - 1);

            } else if (getCount() >= 6 && position == 5) {
                return games.get(0);

            } else {
                // Reached for positions 0 to 4 when there are at least 6 rows, which map to
                // strategies one to one.
                return strategies.get(position);
            }

        } else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Must match getItem: the game row is the last position when there are fewer than 6 rows,
        // and position 5 otherwise.
        if ((getCount() < 6 && position == getCount() - 1)
                || (getCount() >= 6 && position == 5)) {
            return viewTypeFirst;

        } else {
            return viewTypeOther;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InfoViewHolder holder;
        //计算本项视图类型
        currentViewType = getItemViewType(position);
        System.out.println("type=" + currentViewType);
        // With two view types, ListView offers only a convertView of the same type for reuse, so
        // the tag cast in each branch matches the holder that branch created.
        if (currentViewType == viewTypeFirst) {
            ScaleImageHolder firstItemHolder;
            if (convertView == null) {
                System.out.println("firstItemView==null");
                // Inflated with a null parent, so the root's layout_ attributes from XML are not
                // applied to this row.
                convertView = inflater.inflate(R.layout.firstitem_information, null);
                firstItemHolder = new ScaleImageHolder(this);
                firstItemHolder.image = (ScaleImageView) convertView.findViewById(R.id.iv_firstItem_information);
                firstItemHolder.view = convertView.findViewById(R.id.view_firstItem_line);
                convertView.setTag(firstItemHolder);
            } else {
                System.out.println("firstItemView!=null");
                System.out.println("111 getClass=" + convertView.getTag().getClass().toString());
                firstItemHolder = (ScaleImageHolder) convertView.getTag();
            }
            // With no games, a new row is left unbound, and a reused one keeps the image and
            // listener it had before.
            if (games != null && games.size() != 0) {
                //初始化本item中图片控件的宽高（根据屏幕宽动态设置）
                if (firstItemHolder.image != null) {
                    //获取屏幕宽高
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    // The display width in pixels becomes the image width; FirstItemImageListener
                    // derives the height from the bitmap's aspect ratio.
                    int screenWidth = dm.widthPixels;
                    //屏幕宽度为分配的图片宽度
                    //获取Model
                    GameModel model = games.get(0);
                    //图片显示（ImageLoader版）
                    imageLoader.displayImage(model.getImg(), firstItemHolder.image, ApkInstaller.scaledImageOptions(ImageScaleType.EXACTLY_STRETCHED),
                            new FirstItemImageListener(this, screenWidth));
                    //为本item绑定点击事件
                    convertView.setOnClickListener(new FirstItemClickListener(this, model));
                }

            }
        } else {

            if (convertView == null) {
                System.out.println("othersItemView==null");
                // Also inflated without a parent, like the game row.
                convertView = inflater.inflate(R.layout.item_strategy, null);
                holder = new InfoViewHolder(this);
                holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item_strategy);
                holder.image = (ImageView) convertView.findViewById(R.id.iv_item_strategy_new);
                holder.title = (TextView) convertView.findViewById(R.id.tv_item_strategy_date);
                holder.subtitle = (TextView) convertView.findViewById(R.id.tv_item_strategy_time);
                holder.extra = (TextView) convertView.findViewById(R.id.tv_item_strategy_content);
                holder.divider = convertView.findViewById(R.id.view_strategy_line);
                convertView.setTag(holder);
            } else {
                System.out.println("othersItemView!=null ");
                System.out.println("222 getClass=" + convertView.getTag().getClass().toString());
                holder = (InfoViewHolder) convertView.getTag();
            }

            // Binding is skipped when there is no strategy data, which leaves a reused row showing
            // its old content.
            if (strategies != null && strategies.size() != 0) {

                StrategyModel model = null;
                // Positions before the game slot map directly, and positions after it are shifted
                // down by one. Example with 10 strategies: position 7 shows strategies.get(6).
                // With fewer than 6 rows every strategy position is below 5, and position 5 is
                // always the game row, so model is set on every path that reaches here.
                if (position < 5) {
                    model = strategies.get(position);

                } else if (position > 5) {
                    model = strategies.get(position - 1);
                }

                // The view looked up as the date gets the formatted create time, and extra gets
                // the title. subtitle is never set, so it keeps its inflated text.
                holder.title.setText(DateFormatter.format(model.getCreate_time()));
                holder.extra.setText(model.getTitle());

                holder.layout.setOnClickListener(new StrategyClickListener2(this, model));

                //图片
                if (position < 3) {
                    holder.image.setVisibility(View.VISIBLE);
                } else {
                    holder.image.setVisibility(View.GONE);
                }

                // Hides the divider on the final row. When there are fewer than 6 rows the last
                // row is the game, so no strategy row matches and all of them keep their divider.
                if (position + 1 == getCount()) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }
}
