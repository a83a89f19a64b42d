/*
 * Feeds the home list from BuyClubDataStore's home items, building each row from one
 * GroupCommentInfo. Count and rows are read live from the store, so callers change the store and
 * then call notifyDataSetChanged. Each recycled row keeps a BuyClubHomeListHolder in its tag.
 * getView rewrites every text, color, visibility and image on that holder, so nothing from the
 * row's previous use survives.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import cn.galvizo.acg.input.ImageLoaderHolder;
import cn.galvizo.acg.input.ColorUtil;

class BuyClubHomeListAdapter extends BaseAdapter
{
    final BuyClubHome home;

    BuyClubHomeListAdapter(BuyClubHome buyClubHome)
    {
        this.home = buyClubHome;
    }

    @Override
    public int getCount()
    {
        return BuyClubDataStore.getInstance().getHomeItemCount();
    }

    public GroupCommentInfo getItemAt(int position)
    {
        return BuyClubDataStore.getInstance().getHomeItem(position);
    }

    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        BuyClubHomeListHolder holder;
        // A new row is inflated only when there is no view to recycle. The holder goes into the
        // tag so later calls skip the view lookups.
        if (convertView == null)
        {
            convertView = View.inflate(this.home.getContext(), 2130903050, null);
            NetworkImageView img_header = (NetworkImageView) convertView.findViewById(2131427405);
            TextView tvName = (TextView) convertView.findViewById(2131427406);
            TextView tvTotalLabel = (TextView) convertView.findViewById(2131427407);
            TextView tvTotalValue = (TextView) convertView.findViewById(2131427408);
            TextView tvTodayLabel = (TextView) convertView.findViewById(2131427409);
            TextView tvTodayValue = (TextView) convertView.findViewById(2131427410);
            TextView tvSummaryJoin = (TextView) convertView.findViewById(2131427411);
            TextView tvIsCreate = (TextView) convertView.findViewById(2131427412);
            ImageView ivIsCreate = (ImageView) convertView.findViewById(2131427413);
            // The view order here must match the holder's constructor: name, total label, total
            // value, day label, day value, summary, followers, badge.
            holder = new BuyClubHomeListHolder(this, img_header, tvName, tvTotalLabel, tvTotalValue, tvTodayLabel, tvTodayValue, tvSummaryJoin, tvIsCreate, ivIsCreate);
            convertView.setTag(holder);
        }
        else
        {
            holder = (BuyClubHomeListHolder) convertView.getTag();
        }
        View itemView = convertView;
        GroupCommentInfo info = getItemAt(position);
        String totalProfit = info.getPriceLow();
        String dayProfit = info.getPriceHigh();
        String name = info.getRemark();
        String summary = info.getTitle();
        String followers = info.getContent();
        int isCreate = info.getPageIndex();
        holder.getTotalLabel().setText("总");
        holder.getTotalLabel().setTextColor(home.textColor);
        holder.getTotalValue().setText(totalProfit);
        // The total figure is colored from its own text. The daily figure below is converted with
        // ColorUtil.toFloat and colored through the page's getZDPColor.
        int totalColor = PriceColors.colorByPercentText(totalProfit);
        holder.getTotalValue().setTextColor(totalColor);
        holder.getDayLabel().setText("日");
        holder.getDayLabel().setTextColor(home.textColor);
        holder.getDayValue().setText(dayProfit);
        int dayColor = home.getZDPColor(ColorUtil.toFloat(dayProfit));
        holder.getDayValue().setTextColor(dayColor);
        holder.getNameView().setText(name);
        holder.getNameView().setTextColor(home.textColor);
        holder.getStatView().setText(summary);
        holder.getStatView().setTextColor(home.subTextColor);

        // IntMapCache returns -1 for an unknown key, so only rows whose getPageSize key holds 2
        // take this branch. There the followers view goes INVISIBLE, keeping its space, and the
        // badge shows the first drawable.
        if (IntMapCache.getInstance().get(info.getPageSize()) == 2)
        {
            holder.getFollowersView().setVisibility(View.INVISIBLE);
            holder.getBadgeView().setVisibility(View.VISIBLE);
            holder.getBadgeView().setBackgroundResource(2130837589);
        }
        else
        {
            holder.getFollowersView().setVisibility(View.VISIBLE);
            holder.getFollowersView().setText(String.format("%s人关注", followers));
            // In the other branch the badge shows the second drawable only when getPageIndex is 1.
            // Any other value removes it from layout with GONE.
            if (isCreate == 1)
            {
                holder.getBadgeView().setVisibility(View.VISIBLE);
                holder.getBadgeView().setBackgroundResource(2130837590);
            }
            else
            {
                holder.getBadgeView().setVisibility(View.GONE);
            }
        }
        holder.getFollowersView().setTextColor(home.subTextColor);

        String url;
        // The avatar id is getPageSize minus 22000000, so 22000123 gives 123. It fills the page's
        // custom format unless that format is empty, in which case the default format is used.
        if (!BuyClubHome.avatarUrlFormat.equals(""))
            url = String.format(BuyClubHome.avatarUrlFormat, new Object[]{Integer.valueOf(info.getPageSize() - 22000000)});
        else
            url = String.format(BuyClubHome.defaultAvatarUrlFormat, new Object[]{Integer.valueOf(info.getPageSize() - 22000000)});
        // Default and error images are set before the URL so the NetworkImageView shows that
        // drawable while loading and when the request fails.
        holder.getAvatarView().setDefaultImageResId(2130837640);
        holder.getAvatarView().setErrorImageResId(2130837640);

        ImageLoader imageLoader = ImageLoaderHolder.getInstance(home.getContext()).getImageLoader();
        holder.getAvatarView().setTag("url");
        holder.getAvatarView().setImageUrl(url, imageLoader);

        return itemView;
    }
}
