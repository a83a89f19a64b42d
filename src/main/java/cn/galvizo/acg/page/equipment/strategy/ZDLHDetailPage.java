/*
 * Shows one strategy's title and HTML article, plus a quote button for its stock. A second button
 * adds that stock to, or removes it from, the "所有自选" list. setData must be called before initData,
 * because initData reads both the map and the Goods built from it. The click listeners each
 * receive this page.
 */
package cn.galvizo.acg.page.equipment.strategy;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.input.TextUtil;
import cn.galvizo.acg.page.PageImpl;

import java.util.Map;

/**
 * 一条策略：文章、行情按钮与加入/删除自选
 */
public class ZDLHDetailPage extends PageImpl {

    Map data;
    Goods goodsCode;
    TextView titleView, contentView;
    Button quoteButton, zxgButton;

    void setData(Map data) {
        this.data = data;
        // The map holds goodsId as a string, so it goes through FormatUtils.parseIntSafe before
        // the Goods is built.
        goodsCode = new Goods(FormatUtils.parseIntSafe((String) data.get("goodsId")), (String) data.get("name"));
    }

    @Override
    protected void initPage() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(getContext());
        contentView = new TextView(getContext());
        quoteButton = new Button(getContext());
        quoteButton.setOnClickListener(new QuoteClickListener(this));
        zxgButton = new Button(getContext());
        zxgButton.setOnClickListener(new ZxgClickListener(this));
        root.addView(titleView);
        root.addView(quoteButton);
        root.addView(zxgButton);
        root.addView(contentView);
        setContentView(root);
    }

    @Override
    protected void initData() {
        titleView.setText((String) data.get("title"));
        contentView.setText(Html.fromHtml(TextUtil.formatContent((String) data.get("content"))));
        quoteButton.setText(goodsCode.getName() + " 行情");
        // A negative index means the goods is not in the list, so the button offers adding (1).
        // Any other index offers removing (-1).
        int index = AppConfig.getInstance().getCache().indexOfGoods("所有自选", goodsCode.getGoodsId());
        updateZXGState(index < 0 ? 1 : -1);
    }

    /** 1 显示“加自选”，-1 显示“删自选”；按钮的tag即点按时的动作 */
    void updateZXGState(int action) {
        zxgButton.setTag(Integer.valueOf(action));
        // Any action other than 1 shows the remove text.
        zxgButton.setText(action == 1 ? "加自选" : "删自选");
    }
}
