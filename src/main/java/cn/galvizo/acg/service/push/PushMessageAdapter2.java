/*
 * Lays out the page's message maps as a sectioned list, where page.sectionStarts holds the index
 * in page.items at which each section begins. Section headers show the month-day and year of their
 * section's first message, and item rows show each message's time, title and summary. Each new row
 * view gets a holder as its tag, and later calls reuse that holder, so binding rewrites the text
 * and colors of reused views.
 */
package cn.galvizo.acg.service.push;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.input.DateUtil;
import cn.galvizo.acg.input.FileUtils;
import cn.galvizo.acg.widget.SectionedListAdapter;

import java.util.Map;

class PushMessageAdapter2 extends SectionedListAdapter {
    final PushMessagePage page;

    PushMessageAdapter2(PushMessagePage page) {
        this.page = page;
    }

    @Override
    public int getSectionCount() {
        return page.sectionStarts.size();
    }

    @Override
    public int getItemCount(int section) {
        // The last section runs to the end of items, and every other section ends where the next
        // one starts; with sectionStarts [0, 3, 7] and 10 items the counts are 3, 4 and 3.
        if (section == page.sectionStarts.size() - 1) {
            return page.items.size() - page.sectionStarts.get(section);
        } else {
            return page.sectionStarts.get(section + 1) - page.sectionStarts.get(section);
        }
    }

    @Override
    public Object getChild(int section, int position) {
        return null;
    }

    @Override
    public long getChildId(int section, int position) {
        return 0;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {

        Log.v("sky", "getSectionHeaderView: section:" + section);

        // Views and the holder are built only for a fresh header, since a recycled one already
        // carries its holder in the tag, so the divider color is set once per view.
        if (convertView == null) {
            convertView = View.inflate(page.getContext(), R.layout.push_message_section_item, null);
            TextView title = (TextView) convertView.findViewById(R.id.section_title);
            TextView subTitle = (TextView) convertView.findViewById(R.id.section_subtitle);
            View divider = convertView.findViewById(R.id.divider);
            divider.setBackgroundColor(page.getTheme().getSectionBackgroundColor());
            convertView.setTag(new SectionHeaderHolder(page, title, subTitle));
        }
        SectionHeaderHolder holder = (SectionHeaderHolder) convertView.getTag();

        // The header is labeled by the date of its section's first message, and the size check
        // skips binding when that index is past the end of items.
        int firstMessageIndex = page.sectionStarts.get(section);
        Map<String, Object> message = null;
        if (page.items.size() > firstMessageIndex) {
            message = page.items.get(firstMessageIndex);
        }

        if (message != null) {
            // Both strings come from the same item_time value, with month-day going in the title
            // and the year in the subtitle.
            String year = DateUtil.formatTimestamp((String) message.get("item_time"), DateUtil.DATE_FORMAT_YEAR);
            String time = DateUtil.formatTimestamp((String) message.get("item_time"), DateUtil.DATE_FORMAT_MONTH_DAY);

            holder.titleView.setText(time);
            holder.subtitleView.setText(year);
        }
        return convertView;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(page.getContext(), R.layout.push_message_item, null);
            View contentView = convertView.findViewById(R.id.item_content);
            contentView.setBackgroundResource(page.getTheme().getItemBackgroundRes());
            TextView title = (TextView) convertView.findViewById(R.id.item_title);
            TextView time = (TextView) convertView.findViewById(R.id.item_time);
            TextView summary = (TextView) convertView.findViewById(R.id.item_summary);
            convertView.setTag(new ItemViewHolder(page, time, title, summary));
        }

        ItemViewHolder holder = (ItemViewHolder) convertView.getTag();

        // Rows are numbered within their section, so the flat index adds the section's start:
        // position 2 in a section starting at 3 reads items[5].
        int messageIndex = page.sectionStarts.get(section) + position;
        Map<String, Object> message = null;
        if (page.items.size() > messageIndex) {
            message = page.items.get(messageIndex);
        }

        if (message != null) {
            String time = DateUtil.formatTimestamp((String) message.get("item_time"), DateUtil.DATE_FORMAT_ITEM);
            holder.timeView.setText(time);
            holder.titleView.setText((CharSequence) message.get("item_title"));
            holder.summaryView.setText((CharSequence) message.get("item_summary"));
            String url = (String) message.get("item_url");
            // Text colors are set on every branch because the row view may be reused from a
            // message that was drawn in the highlight color.
            if (url == null || url.equals("")) {
                holder.titleView.setTextColor(page.titleColor);
                holder.summaryView.setTextColor(page.summaryColor);
            } else {
                // A message whose url key is in page.readUrls is drawn in the theme highlight
                // color; readUrls may be null, which leaves the default colors.
                String urlKey = FileUtils.urlKey(url);
                if (page.readUrls != null && page.readUrls.contains(urlKey)) {
                    holder.titleView.setTextColor(page.getTheme().getHighlightColor());
                    holder.summaryView.setTextColor(page.getTheme().getHighlightColor());
                } else {
                    holder.titleView.setTextColor(page.titleColor);
                    holder.summaryView.setTextColor(page.summaryColor);
                }
            }
        }

        return convertView;
    }

}
