/*
 * Lets the user pick the auto-refresh interval from a fixed list of seconds. initPage builds one
 * row per entry, each tagged with its index and holding a check icon. initData checks the row that
 * matches AppConfig.refreshInterval. A click goes through handleClick, which moves the check,
 * updates AppConfig and stores the value. If the current interval is not in the list, no row is
 * checked.
 */
package cn.galvizo.acg.page.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.theme.Theme;

/**
 * 自动刷新间隔：选中的一行打勾，间隔存入AppConfig.refreshInterval和"key_refresh_interval"
 */
public class AutoRefreshSettingPage extends SettingsPageBar {

    /**
     * Values are in seconds. A row index is both the index into this array and the index into
     * holders.
     */
    static final int[] INTERVALS = {5, 10, 30, 60};

    private final AutoRefreshItemHolder[] holders = new AutoRefreshItemHolder[INTERVALS.length];

    @Override
    protected void initPage() {
        setContentView(R.layout.page_settings);
        LinearLayout list = (LinearLayout) findViewById(R.id.settings_list);
        for (int i = 0; i < INTERVALS.length; i++) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_autorefresh, list, false);
            AutoRefreshItemHolder holder = new AutoRefreshItemHolder(this);
            holder.iconView = row.findViewById(R.id.autorefresh_check);
            holder.dividerView = row.findViewById(R.id.setting_divider);
            holder.valueView = (TextView) row.findViewById(R.id.autorefresh_value);
            holder.valueView.setText(INTERVALS[i] + "秒");
            // handleClick reads this tag back to look up the interval.
            row.setTag(Integer.valueOf(i));
            row.setOnClickListener(new AutoRefreshClickListener(this));
            holders[i] = holder;
            list.addView(row);
        }
        bindBar(R.id.settings_bar);
    }

    @Override
    protected void initData() {
        for (int i = 0; i < INTERVALS.length; i++) {
            if (INTERVALS[i] == AppConfig.refreshInterval) {
                check(i);
            }
        }
    }

    private void check(int index) {
        for (int i = 0; i < holders.length; i++) {
            // Every holder records the same checked index, and only the row at that index shows
            // its icon. INVISIBLE keeps the row layout unchanged.
            holders[i].checkedIndex = index;
            holders[i].iconView.setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
    }

    static void handleClick(AutoRefreshSettingPage page, View view) {
        int index = ((Integer) view.getTag()).intValue();
        page.check(index);
        // Clicking the 30-second row (index 2) sets refreshInterval to 30 and stores 30 under
        // key_refresh_interval.
        AppConfig.refreshInterval = INTERVALS[index];
        page.getDBHelper().putInt("key_refresh_interval", AppConfig.refreshInterval);
    }

    /** 行的文字与分隔线随日/夜主题 */
    @Override
    public Theme onChangeTheme(int themeIndex) {
        Theme theme = super.onChangeTheme(themeIndex);
        for (AutoRefreshItemHolder holder : holders) {
            holder.valueView.setTextColor(theme.getTextColor());
            holder.dividerView.setBackgroundColor(theme.getDividerColor());
        }
        return theme;
    }

    @Override
    String getTitle() {
        return "自动刷新";
    }
}
