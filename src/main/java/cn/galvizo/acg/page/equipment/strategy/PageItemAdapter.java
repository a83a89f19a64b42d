/*
 * List adapter for ZDLHPage rows. The row count and the title and content text come from the
 * static ZDLHPage.pageDataList, while name, code, percent and background colour come from the
 * page's goodsList at the same index. Views are recycled through an ItemHolder kept in the view
 * tag, and each bind attaches a fresh click listener for that position.
 */
package cn.galvizo.acg.page.equipment.strategy;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.input.TextUtil;

class PageItemAdapter extends BaseAdapter {
    final ZDLHPage page;

    PageItemAdapter(ZDLHPage zDLHPage) {
        this.page = zDLHPage;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // Counted from the static list, so the row count does not depend on goodsList size.
        return ZDLHPage.pageDataList.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return ZDLHPage.pageDataList.get(position);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates and looks up the child views only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(this.page.getContext(), R.layout.zdlh_page_list_item, null);
            View background = convertView.findViewById(R.id.zdlh_page_netvalue_list_item_background);
            LinearLayout rootLayout = (LinearLayout) convertView.findViewById(R.id.zdlh_page_netvalue_list_item_root_layout);
            TextView nameView = (TextView) convertView.findViewById(R.id.zdlh_page_netvalue_list_item_name);
            TextView titleView = (TextView) convertView.findViewById(R.id.zdlh_page_netvalue_list_item_title);
            TextView codeView = (TextView) convertView.findViewById(R.id.zdlh_page_netvalue_list_item_code);
            TextView priceView = (TextView) convertView.findViewById(R.id.zdlh_page_netvalue_list_item_price);
            TextView richArticle = (TextView) convertView.findViewById(R.id.zdlh_page_netvalue_list_item_richArticle);
            convertView
                    .setTag(new ItemHolder(this.page, background, rootLayout, nameView, titleView, codeView, priceView, richArticle));
        }

        ItemHolder holder = (ItemHolder) convertView.getTag();

        holder.titleView.setText(ZDLHPage.pageDataList.get(position).get("title"));

        holder.titleView.setTextColor(this.page.titleColor);

        String article = ZDLHPage.pageDataList.get(position).get("content");
        article = article.replaceFirst("^[ 　]*", "");
        article = TextUtil.formatContent(article);
        Spanned stringSpan = Html.fromHtml(article);
        holder.contentView.setText(stringSpan);

        holder.contentView.setTextColor(this.page.contentColor);

        // Rows past the end of goodsList have no quote, so the background is reset to the
        // neutral colour. The name, code and price text is cleared.
        if (position < this.page.goodsList.size()) {
            Goods g = this.page.goodsList.get(position);

            holder.nameView.setText(g.getName());
            holder.codeView.setText(g.getIconUrl());

            String percent = g.getOpen();
            holder.priceView.setText(FormatUtils.formatSignedPercentString(percent));

            // ColorUtil turns the percent string into a float, and the page maps that value to the
            // background colour.
            float zd = ColorUtil.getColorByValue(percent);
            int resID = this.page.getZDPColor(zd);

            holder.background.setBackgroundColor(resID);
        } else {
            holder.nameView.setText("");
            holder.codeView.setText("");
            holder.priceView.setText("");
            holder.background.setBackgroundColor(this.page.getZDPColor(0.0F));
        }

        // A new listener is set on every bind so a recycled row clicks through with its current
        // position, not the one it was first built for.
        View.OnClickListener clickListener = new AdapterItemClickListener(this, position);
        holder.rootLayout.setOnClickListener(clickListener);

        return convertView;
    }

}
