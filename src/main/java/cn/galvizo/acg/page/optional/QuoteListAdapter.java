/*
 * Binds a list of QuoteBean items to three row layouts: a headline row, an announcement or banner
 * row, and a stock quote row. getItemViewType maps each bean's item type to one of these rows.
 * getView inflates the matching layout once, caches its child views in a holder stored as the
 * view's tag, and refills them on every call. Colors and read state come from the owning
 * QuotePage: its textColor, labelColor and theme, and the read lists in dbCache chosen by
 * infoToolBar's current item. The items list is stored without copying.
 */
package cn.galvizo.acg.page.optional;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.QuoteBean;
import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.acg.input.DateUtil;
import cn.galvizo.acg.input.FileUtils;
import cn.galvizo.acg.input.FormatUtils;

import java.util.List;

class QuoteListAdapter extends BaseAdapter {
   private List items;
   private LayoutInflater inflater;
   final QuotePage page;
   /**
    * These are the view type ids. Any value getItemViewType returns must lie in 0 to
    * getViewTypeCount() minus 1 so ListView can keep a recycle pool per type.
    */
   private final int typeTitle = 0;
   private final int typeAnnouncement = 1;
   private final int typeStock = 2;
   private final int viewTypeCount = 3;

   public QuoteListAdapter(QuotePage page, List items, Context context) {
      this.page = page;
      this.items = items;
      this.inflater = LayoutInflater.from(context);
   }

   @Override
   public int getCount() {
      return this.items.size();
   }

   @Override
   public Object getItem(int position) {
      return this.items.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public int getItemViewType(int position) {
      // 6300 and any unlisted type give the headline row 0. 10701 gives the announcement row 1,
      // and 20200 gives the stock row 2. For example, a bean with item type 20200 is drawn with
      // the capital head layout.
      QuoteBean bean = (QuoteBean)this.items.get(position);
      int itemType = bean.getItemType();
      byte viewType;
      if(itemType != 6300 && itemType != 6300 && itemType != 6300) {
         if(itemType == 10701) {
            viewType = 1;
         } else if(itemType == 20200) {
            viewType = 2;
         } else {
            viewType = 0;
         }
      } else {
         viewType = 0;
      }

      return viewType;
   }

   @Override
   public int getViewTypeCount() {
      // getItemViewType returns only 0, 1 or 2, so three recycle pools are needed. Returning a
      // type at or above this count breaks ListView recycling.
      return 3;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // ListView recycles convertView per view type, so the tag read in each branch holds that
      // branch's holder class.
      int itemType = this.getItemViewType(position);
      if(itemType == 0) {
         TitleHolder titleHolder;
         if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_quote_list_title, parent, false);
            titleHolder = new TitleHolder(this);
            titleHolder.timeView = (TextView)convertView.findViewById(R.id.item_time);
            titleHolder.contentView = (TextView)convertView.findViewById(R.id.item_title);
            titleHolder.dividerView = convertView.findViewById(R.id.divider_line);
            convertView.setTag(titleHolder);
         } else {
            titleHolder = (TitleHolder)convertView.getTag();
         }
         QuoteBean bean = (QuoteBean)this.items.get(position);
         titleHolder.timeView.setText(DateUtil.format(bean.getTime(), DateUtil.TIME_PATTERN));
         titleHolder.contentView.setText(bean.getTitle());
         List readList = null;
         int curItemIndex = this.page.infoToolBar.getCurrentItem();

         // The read list follows the info tab currently shown: 0 reads news, 1 reads notice and 2
         // reads findings. Any other index leaves readList null, so the row is drawn unread.
         if(curItemIndex == 0) {
             readList = (List)this.page.dbCache.get("news");
         } else if(curItemIndex == 1) {
             readList = (List)this.page.dbCache.get("notice");
         } else if(curItemIndex == 2) {
             readList = (List)this.page.dbCache.get("findings");
         }

         // Read state is matched on the key FileUtils.toKey derives from the bean URL, not on the
         // raw URL.
         String readKey = FileUtils.toKey(bean.getUrl());
         if(readList != null && readList.contains(readKey)) {
            titleHolder.contentView.setTextColor(this.page.getTheme().getReadTextColor());
            // Drawing marks the bean read as a side effect. Nothing here sets it back to false.
            bean.setHasRead(true);
         } else {
            // The color is set in both branches because a recycled row may still carry the read
            // color of its previous bean.
            titleHolder.contentView.setTextColor(this.page.getTheme().getNormalTextColor());
         }
      } else if(itemType == 1) {
         AnnouncementHolder announcementHolder;
         if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_quote_list, parent, false);
            announcementHolder = new AnnouncementHolder(this);
            announcementHolder.containerLayout = (LinearLayout)convertView.findViewById(R.id.cnt_ah);
            announcementHolder.titleView = (TextView)convertView.findViewById(R.id.tv_ah_title);
            announcementHolder.contentView = (TextView)convertView.findViewById(R.id.tv_ah_content);
            announcementHolder.bannerLayout = (RelativeLayout)convertView.findViewById(R.id.cnt_banner);
            announcementHolder.bannerImage = (ImageView)convertView.findViewById(R.id.iv_ah_top);
            announcementHolder.labelView = (TextView)convertView.findViewById(R.id.item_title);
            announcementHolder.subLabelView = (TextView)convertView.findViewById(R.id.tv_item_subtitle);
            convertView.setTag(announcementHolder);
         } else {
            announcementHolder = (AnnouncementHolder)convertView.getTag();
         }
         QuoteBean bean = (QuoteBean)this.items.get(position);
         String extra = bean.getExtra();
         // With no extra text the row becomes a banner. The bean's sequence is used as the image
         // resource id, and its sort class and sort name fill the bold label and the sub label.
         if(TextUtils.isEmpty(extra)) {
            announcementHolder.containerLayout.setVisibility(View.GONE);
            announcementHolder.bannerLayout.setVisibility(View.VISIBLE);
            announcementHolder.bannerImage.setImageResource(bean.getSequence());
            announcementHolder.labelView.getPaint().setFakeBoldText(true);
            announcementHolder.labelView.setText(bean.getSortCls());
            announcementHolder.labelView.setTextColor(this.page.textColor);
            announcementHolder.subLabelView.setText(bean.getSortName());
            announcementHolder.subLabelView.setTextColor(this.page.labelColor);
         } else {
            announcementHolder.bannerLayout.setVisibility(View.GONE);
            // extra is split on commas and must give at least 13 fields, since index 12 is read.
            // Field 9 becomes the title and field 12 the percentage in the content text.
            // String.split drops trailing empty fields, so a record ending in empty fields can
            // count as short. A short record leaves neither the banner nor the container visible.
            String[] args = extra.split(",");
            if(args.length < 13) {
               announcementHolder.containerLayout.setVisibility(View.GONE);
            } else {
               announcementHolder.containerLayout.setVisibility(View.VISIBLE);
               String title = args[9];
               String percent = args[12];
               announcementHolder.titleView.setText(title);
               announcementHolder.contentView.setText(String.format("超过了%s的股票", percent));
               announcementHolder.contentView.setTextColor(this.page.textColor);
            }
         }
      } else if(itemType == 2) {
         StockItemHolder stockHolder;
         if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_quote_capital_head, parent, false);
            stockHolder = new StockItemHolder(this);
            stockHolder.nameView = (TextView)convertView.findViewById(R.id.item_index_name);
            stockHolder.subtitleView = (TextView)convertView.findViewById(R.id.item_index_code);
            stockHolder.valueView = (TextView)convertView.findViewById(R.id.item_index_value);
            stockHolder.changeView = (TextView)convertView.findViewById(R.id.item_index_zdf);
            stockHolder.dividerView = convertView.findViewById(R.id.divider_line);
            convertView.setTag(stockHolder);
         } else {
            stockHolder = (StockItemHolder)convertView.getTag();
         }
         QuoteBean bean = (QuoteBean)this.items.get(position);
         String zdf = bean.getStockZdf();
         // The raw change percent text is parsed by ColorUtil.parseValue and passed to
         // QuotePage.getZDPColor, which picks the color of the change column. The name, code and
         // price use the page's fixed text and label colors.
         int zdfColor = this.page.getZDPColor(ColorUtil.parseValue(zdf));
         stockHolder.nameView.setText(bean.getStockName());
         stockHolder.nameView.setTextColor(this.page.textColor);
         stockHolder.subtitleView.setText(bean.getStockCode());
         stockHolder.subtitleView.setTextColor(this.page.labelColor);
         // Price and change percent are shown through FormatUtils. The unformatted zdf string is
         // used only to choose the color.
         stockHolder.valueView.setText(FormatUtils.formatPrice(bean.getStockPrice()));
         stockHolder.valueView.setTextColor(this.page.textColor);
         stockHolder.changeView.setText(FormatUtils.formatZdf(bean.getStockZdf()));
         stockHolder.changeView.setTextColor(zdfColor);
      }

      return convertView;
   }
}
