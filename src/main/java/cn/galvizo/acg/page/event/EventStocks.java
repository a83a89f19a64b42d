/*
 * Shows the stocks and sectors linked to the event EventInfo last loaded, reading its static
 * stockGoods and blockGoods lists. On resume it builds one row per stock the first time there are
 * any, fills up to four fixed sector slots, and requests quotes for every stock and sector id.
 * updateFromQuote writes each returned row into the stock row with the same code, or else into
 * matching sector slots. Theme changes store colours for rows built later and recolour visible
 * slots from the rate text they already show.
 */
package cn.galvizo.acg.page.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.goods.proto.QuoteRequestBuilder;
import cn.galvizo.acg.goods.proto.QuoteResponse;
import cn.galvizo.acg.goods.proto.QuoteRow;
import cn.galvizo.acg.goods.proto.QuotaResponse;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.theme.Theme;

import java.util.ArrayList;
import java.util.List;

public class EventStocks extends PageImpl {
    private String title = "";

    /**
     * Layout ids of the four sector slots; their order gives the slot index matched against
     * blockGoods.
     */
    private int[] slotIds = {2131427660, 2131427661, 2131427663, 2131427664};

    /**
     * One holder per sector slot, in slotIds order.
     */
    private List slots = new ArrayList();
    /**
     * One holder per stock row, in stockGoods order; built once and reused on later resumes.
     */
    private List rows = new ArrayList();

    private LinearLayout container = null;
    private int bgColor;
    private int itemBackgroundRes;
    private int nameColor;
    private int priceColor;

    protected void initPage() {
        setContentView(2130903108);

        this.container = ((LinearLayout) findViewById(2131427666));

        // Each slot view is found in the page layout, then its two text views inside it.
        for (int i = 0; i < this.slotIds.length; ++i) {
            EventStockViewHolder holder = new EventStockViewHolder(this);
            holder.divider = findViewById(this.slotIds[i]);
            holder.firstView = ((TextView) holder.divider.findViewById(2131427338));
            holder.secondView = ((TextView) holder.divider.findViewById(2131427339));
            this.slots.add(holder);
        }

        renderTheme();
    }

    protected void initData() {
    }

    protected void onPageResume() {
        super.onPageResume();

        // Rows are built only while none exist, so after the first resume with stocks, later
        // changes to EventInfo.stockGoods add or remove no rows; a resume with no stocks leaves
        // this to a later one.
        if (this.rows.size() == 0) {
            List stockGoods = EventInfo.stockGoods;
            for (int i = 0; i < stockGoods.size(); ++i) {
                Goods goods = (Goods) stockGoods.get(i);

                StockRowHolder holder = new StockRowHolder(this);
                View view = View.inflate(getContext(), 2130903109, null);

                holder.rowView = view;
                holder.itemBackground = ((LinearLayout) view.findViewById(2131427667));
                // Theme values cached by onChangeTheme are applied as each row is built.
                holder.itemBackground.setBackgroundResource(this.itemBackgroundRes);

                holder.contentLayout = ((LinearLayout) view.findViewById(2131427668));
                holder.contentLayout.setBackgroundColor(this.bgColor);

                holder.nameView = ((TextView) view.findViewById(2131427340));
                holder.nameView.setText(goods.getName());
                holder.nameView.setTextColor(this.nameColor);

                holder.subNameView = ((TextView) view.findViewById(2131427429));
                holder.subNameView.setText(goods.getIconUrl());
                holder.subNameView.setTextColor(this.priceColor);

                holder.firstValueView = ((TextView) view.findViewById(2131427432));
                holder.secondValueView = ((TextView) view.findViewById(2131427339));
                holder.thirdValueView = ((TextView) view.findViewById(2131427441));
                holder.changeView = ((TextView) view.findViewById(2131427673));

                ((TextView) view.findViewById(2131427669)).setTextColor(this.priceColor);
                ((TextView) view.findViewById(2131427670)).setTextColor(this.priceColor);
                ((TextView) view.findViewById(2131427671)).setTextColor(this.priceColor);
                ((TextView) view.findViewById(2131427672)).setTextColor(this.priceColor);

                // The goods id as a string is the key updateFromQuote matches each quote row
                // against.
                holder.code = String.valueOf(goods.getGoodsId());

                // The listener gets index i, the same index as in stockGoods.
                holder.rowView.setOnClickListener(new EventStockQuoteListener(this, i));

                this.container.addView(holder.rowView);
                this.rows.add(holder);

                View dividerView = new View(getContext());
                // A 13dp spacer, converted to pixels by ColorUtil.dipToPx, follows each row.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0, ColorUtil.dipToPx(getContext(), 13.0F));

                dividerView.setLayoutParams(params);
                this.container.addView(dividerView);
            }
        }

        List blockGoods = EventInfo.blockGoods;
        int len = blockGoods.size();
        for (int i = 0; i < this.slots.size(); ++i) {
            EventStockViewHolder viewHolder = (EventStockViewHolder) this.slots.get(i);
            // Slots past the sector count become invisible (4 is View.INVISIBLE); with two
            // sectors, slots 0 and 1 show them and slots 2 and 3 are hidden.
            if (len <= i) {
                viewHolder.divider.setVisibility(4);
            } else {
                if (i >= 4) break;
                Goods block = (Goods) blockGoods.get(i);
                viewHolder.divider.setVisibility(0);

                // The slot's code lets updateFromQuote send quote rows that match no stock row
                // here.
                viewHolder.code = String.valueOf(block.getGoodsId());
                viewHolder.firstView.setText(block.getName());
                viewHolder.divider.setOnClickListener(new EventStockQuoteAltListener(this, i));
            }

        }

        // With auto refresh off, a page visible to the user starts the request task; otherwise
        // data is requested once.
        if (!getIsAutoRefresh())
            if (getUserVisibleHint())
                startRequestTask();
            else
                requestData();
    }

    /**
     * Sends one quote request listing stock ids followed by sector ids, with five field ids; the
     * response columns are located by id in updateFromQuote.
     */
    public void requestData() {
        List stockGoods = EventInfo.stockGoods;
        List goodsIds = new ArrayList();
        for (int i = 0; i < stockGoods.size(); ++i) {
            int code = ((Goods) stockGoods.get(i)).getGoodsId();
            goodsIds.add(Integer.valueOf(code));
        }

        List blockGoods = EventInfo.blockGoods;
        for (int i = 0; i < blockGoods.size(); ++i) {
            int code = ((Goods) blockGoods.get(i)).getGoodsId();
            goodsIds.add(Integer.valueOf(code));
        }

        List fields = new ArrayList();
        fields.add(Integer.valueOf(4));
        fields.add(Integer.valueOf(-120));
        fields.add(Integer.valueOf(-140));
        fields.add(Integer.valueOf(-142));
        fields.add(Integer.valueOf(-165));

        QuotaResponse request = new QuotaResponse(new EmptyRequest((short) 0));
        request.setMessage(
                QuoteRequestBuilder.newBuilder().setClassType(4).setGroupType(0).addAllGoods(goodsIds)
                        .addAllFields(fields).setSortField(-9999).setAscending(true).setBegin(0)
                        .setSize(0).setLastUpdateTime(0).setLastUpdateDate(0).build());

        requestQuote(request, 20200);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    protected void updateFromQuote(ProtobufRequestEntity request) {
        if ((request instanceof QuotaResponse)) {
            QuotaResponse response = (QuotaResponse) request;
            QuoteResponse quote = response.getQuota();

            // A missing quote or one with no fields or no rows is ignored, leaving current values
            // on screen.
            if ((quote == null) ||
                    (quote.getFieldIds().size() == 0) ||
                    (quote.getRows().size() == 0)) return;

            // Columns are found by field id, so the response's field order does not matter.
            int posTime = quote.getFieldIds().indexOf(Integer.valueOf(4));
            int posFlag = quote.getFieldIds().indexOf(Integer.valueOf(-120));
            int pos140 = quote.getFieldIds().indexOf(Integer.valueOf(-140));
            int pos142 = quote.getFieldIds().indexOf(Integer.valueOf(-142));
            int posZDP = quote.getFieldIds().indexOf(Integer.valueOf(-165));

            List rows = quote.getRows();

            for (int i = 0; i < rows.size(); ++i) {
                QuoteRow quoteRow = (QuoteRow) rows.get(i);

                String code = String.valueOf(quoteRow.getGoodsId());
                // The field 4 value goes through formatPrice and is coloured with the field -140
                // colour in the stock row.
                String time = FormatUtils.formatPrice(quoteRow.getValue(posTime));
                String zdp = quoteRow.getValue(posZDP);
                String zdpValue = FormatUtils.formatWithPattern(zdp, FormatUtils.ZDP_PATTERN);
                int color = getZDPColor(ColorUtil.toZdpValue(zdp));

                String e140 = quoteRow.getValue(pos140);
                String e140Value = FormatUtils.formatRate(e140);

                int e140Color = getZDPColor(ColorUtil.toRateValue(e140));

                String e142 = quoteRow.getValue(pos142);
                String e142Value = FormatUtils.formatRate(e142);

                int e142Color = getZDPColor(ColorUtil.toRateValue(e142));

                // Stock rows are searched first and the search stops at the first code match.
                int rowPos = 0;
                boolean handled = false;
                for (; rowPos < this.rows.size(); ++rowPos) {
                    StockRowHolder stockRow = (StockRowHolder) this.rows.get(rowPos);
                    if (stockRow.code.equals(code)) {
                        stockRow.firstValueView.setText(time);
                        stockRow.firstValueView.setTextColor(e140Color);

                        stockRow.secondValueView.setText(e140Value);
                        stockRow.secondValueView.setTextColor(e140Color);

                        stockRow.thirdValueView.setText(e142Value);
                        stockRow.thirdValueView.setTextColor(e142Color);

                        stockRow.changeView.setText(zdpValue);
                        stockRow.changeView.setTextColor(color);

                        handled = true;
                        break;
                    }

                }

                // A code matching no stock row goes to the sector slots; every slot with that code
                // shows the field -140 rate and takes its colour as background.
                if (!handled) {
                    for (int pos = 0; pos < this.slots.size(); ++pos) {
                        EventStockViewHolder viewHolder = (EventStockViewHolder) this.slots.get(pos);
                        if (code.equals(viewHolder.code)) {
                            viewHolder.secondView.setText(e140Value);
                            int otherColor = getZDPColor(ColorUtil.toRateValue(e140));
                            viewHolder.divider.setBackgroundColor(otherColor);
                        }
                    }
                }
            }
        }
    }

    /**
     * Cached colours apply to rows built later, and stock rows already built keep their colours.
     * Each visible slot's background is recomputed from the rate text it shows via
     * ColorUtil.toDisplayRateValue.
     */
    public Theme onChangeTheme(int key) {
        Theme theme = super.onChangeTheme(key);

        this.bgColor = theme.getBackgroundColor();
        this.itemBackgroundRes = theme.getItemBackgroundRes();
        this.nameColor = theme.getTextColor();
        this.priceColor = theme.getHintTextColor();

        for (int i = 0; i < this.slots.size(); ++i) {
            EventStockViewHolder viewHolder = (EventStockViewHolder) this.slots.get(i);
            if (viewHolder.divider.getVisibility() == 0) {
                int color = getZDPColor(ColorUtil.toDisplayRateValue(viewHolder.secondView.getText().toString()));

                viewHolder.divider.setBackgroundColor(color);
            }
        }

        return theme;
    }
}
