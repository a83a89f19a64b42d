/*
 * Turns one raw push record into display text held in timeText, goodsName, typeLabel and message.
 * The first constructor handles records keyed by flags, reformatting value by flag range and
 * building message from name and value. The second handles a position change in a combination,
 * building message from the combination name, the goods, the code and the before and after
 * positions. Both create a Goods from market and stockCode.
 */
package cn.galvizo.acg.service.push;

import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.input.DateUtil;
import cn.galvizo.acg.input.FormatUtils;

class PushMessageItem {
    final PushMessagePage page;
    public int kind;
    public int flags;
    public int category;
    public String code;
    public String name;
    public String value;
    public String stockCode;
    public int market;
    public int timeCode;

    public String timeText;
    public Goods goods;
    public String typeLabel;
    public String goodsName;
    public String message;

    public int type;
    public int flag;
    public String label;
    public int timeValue;
    public int positionBefore;
    public int positionAfter;
    public int positionUnit;
    public String combinationName;

    public PushMessageItem(PushMessagePage _page, int _kind, int _flags, int _category, String _code, String _name,
                           String _value, String _stockCode, int _market, int _timeCode) {
        page = _page;
        kind = _kind;
        flags = _flags;
        category = _category;
        code = _code;
        name = _name;
        value = _value;
        stockCode = _stockCode;
        market = _market;
        timeCode = _timeCode;

        // timeCode is HHmmss; a five-digit value has lost the leading zero of the hour
        String codeStr = String.valueOf(_timeCode);
        // Six digits split directly, so 143005 gives 14:30:05, while five digits such as 93015
        // give 09:30:15.
        if (codeStr.length() > 5) {
            timeText = codeStr.substring(0, 2) + ":" + codeStr.substring(2, 4) + ":"
                    + codeStr.substring(4, 6);
        } else {
            timeText = "0" + codeStr.substring(0, 1) + ":" + codeStr.substring(1, 3) + ":" + codeStr.substring(3, 5);
        }
        goods = new Goods(market, stockCode);
        goodsName = goods.getName();
        // typeLabel takes goods.getIconUrl() here, while the second constructor sets a fixed
        // label.
        typeLabel = goods.getIconUrl();
        // value is overwritten with its formatted form: flags 4 to 16 become a percent, and 32 or
        // any flag outside the listed ranges becomes a decimal string, while flags 64 to 2048
        // leave value unchanged and message holds the name alone.
        if (_flags >= 4 && _flags <= 16) {
            value = FormatUtils.formatPercent(FormatUtils.parseFloatSafe(value));
            message = name + " " + value;
        } else if (_flags == 32) {
            value = FormatUtils.formatDecimalString(value);
            message = name + " " + value;
        } else if (_flags >= 64 && _flags <= 2048) {
            message = name;
        } else {
            value = FormatUtils.formatDecimalString(value);
            message = name + " " + value;
        }
    }

    public PushMessageItem(PushMessagePage _page, String _stockCode, int _market, int _type, int _flag, String _label,
                           int _timeValue, int _positionBefore, int _positionAfter, int _positionUnit,
                           String _combinationName) {
        page = _page;
        stockCode = _stockCode;
        market = _market;

        type = _type;
        flag = _flag;
        label = _label;
        timeValue = _timeValue;
        positionBefore = _positionBefore;
        positionAfter = _positionAfter;
        positionUnit = _positionUnit;
        combinationName = _combinationName;

        goods = new Goods(market, stockCode);

        // goodsName is the label passed in, not the name from goods as in the first constructor.
        timeText = DateUtil.formatTimeValue(timeValue, true);
        goodsName = label;
        typeLabel = "组合";
        // Positions are divided by 100 with integer division, so 2550 shows as 25%.
        message = combinationName + " " + goods.getIconUrl() + " " + stockCode + "， 仓位： " + (positionBefore / 100) +
                "% → " + (positionAfter / 100) + "%";
    }

}
