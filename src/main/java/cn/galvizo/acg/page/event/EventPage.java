/*
 * Hosts an event's two tabs, related news in EventInfo and sectors and stocks in EventStocks,
 * inside a PageSwitcher driven by a ToolBar, with a page bar holding a back icon and the event
 * title. receiveData takes the title and focus day from the page arguments, initPage creates the
 * child pages, and initData passes the values to them, so initData needs initPage to have run
 * first.
 */
package cn.galvizo.acg.page.event;

import android.os.Bundle;

import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.sky.libs.bar.PageBarGravity;
import cn.galvizo.sky.libs.bar.PageBarIconItem;
import cn.galvizo.sky.libs.bar.PageBarMenu;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarTextItem;
import cn.galvizo.sky.libs.bar.ToolBar;
import cn.galvizo.sky.libs.widget.PageSwitcher;

public class EventPage extends PageImpl {
    ToolBar toolBar = null;

    PageSwitcher pageSwitcher = null;

    private String title = "";
    private String focusDay = "";

    private EventInfo infoPage = null;
    private EventStocks stocksPage = null;

    /**
     * Missing keys keep the empty-string defaults.
     */
    protected void receiveData(Bundle data) {
        if (data != null) {
            if (data.containsKey("key_title")) {
                this.title = data.getString("key_title");
            }

            if (data.containsKey("item_focus_day"))
                this.focusDay = data.getString("item_focus_day");
        }
    }

    protected void initData() {
        this.infoPage.setTitle(this.title);
        this.infoPage.setFocusDay(this.focusDay);

        this.stocksPage.setTitle(this.title);
    }

    protected void initPage() {
        setContentView(2130903107);

        this.toolBar = ((ToolBar) findViewById(2131427656));
        // Tab styling and the tab listener are applied only when the layout contains the toolbar.
        if (this.toolBar != null) {
            this.toolBar.setItemSelectedTextColor(RColor(2131296297));
            this.toolBar.setItemTextSize(17);
            this.toolBar.setSliderBackgroundResource(2130837797);

            this.toolBar.setOnBarMenuSelectedListener(new EventPageTabListener(this));
        }
        this.pageSwitcher = ((PageSwitcher) findViewById(2131427657));
        if (this.pageSwitcher != null) {
            // Tab item ids follow the order pages are added: 0 for news, 1 for sectors and stocks.
            PageBarTextItem barItem = new PageBarTextItem(0, "相关资讯");
            this.infoPage = new EventInfo();
            this.infoPage.registBar(this.toolBar, barItem);
            this.pageSwitcher.addPage(this.infoPage);

            barItem = new PageBarTextItem(1, "板块个股");
            this.stocksPage = new EventStocks();
            this.stocksPage.registBar(this.toolBar, barItem);
            this.pageSwitcher.addPage(this.stocksPage);

            this.pageSwitcher.setOnPageSwitchListener(new EventPageChangeListener(this));

            registViewWithPage(this.pageSwitcher);
        }

        // The page bar built in onCreatePageBarMenu shows the title from receiveData.
        bindBar(2131427808);

        renderTheme();
    }

    public boolean onCreatePageBarMenu(int barId, PageBarMenu menu) {
        PageBarIconItem back = new PageBarIconItem(0, 2130837829);
        back.setGravity(PageBarGravity.LEFT);
        menu.addItem(back);

        PageBarTextItem titleItem = new PageBarTextItem(1, this.title);
        titleItem.setGravity(PageBarGravity.CENTER);
        menu.addItem(titleItem);

        return true;
    }

    public void onPageBarMenuItemSelected(int barId, PageBarMenuEvent item) {
        int itemId = item.getItemId();

        // Back (item 0) finishes only while mPageChangeFlag is 0, and setting it to -1 first stops
        // further taps from calling finish again.
        if ((itemId == 0) && (this.mPageChangeFlag == 0)) {
            this.mPageChangeFlag = -1;
            finish();
        }
    }

    /**
     * Theme text and bar colours reach the toolbar only when it exists, followed by a menu
     * refresh.
     */
    public Theme onChangeTheme(int key) {
        Theme theme = super.onChangeTheme(key);

        if (this.toolBar != null) {
            this.toolBar.setItemTextColor(theme.getTextColor());
            this.toolBar.setBackgroundColor(theme.getBarColor());
            this.toolBar.refreshMenu();
        }

        return theme;
    }
}
