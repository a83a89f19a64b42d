/*
 * Resolves a tapped stock code to a Goods record from the local database and passes it to
 * gotoQuote.
 */
package cn.galvizo.acg.page;

import java.util.ArrayList;

import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.StockCodeUtil;
import cn.galvizo.acg.input.link.OnStockLinkListener;

/**
 * DESC：跳转到行情页面
 */

class StockLinkCallback implements OnStockLinkListener {
  /** 父labpage */
  final PageImpl pageImpl;

  StockLinkCallback(PageImpl pageImpl) {
    this.pageImpl = pageImpl;
  }
  @Override
  public void onStockLink(String code) {
    AppLog.print("stockLink:" + code);
    String mCode;
    // Codes not starting with "6" get a "1" prefix first: "000001" is converted as "1000001",
    // while "600000" is converted as is.
    if (!code.startsWith("6")) {
      mCode = StockCodeUtil.toGoodsCode("1" + code);
    } else {
      mCode = StockCodeUtil.toGoodsCode(code);
    }

    Goods goods = null;
    // Only the first row is used; a null or empty result leaves goods null and nothing opens.
    ArrayList<Goods> list = pageImpl.getSQLiteDBHelper().queryGoods(mCode, 1);
    if (list != null && list.size() > 0) {
      goods = list.get(0);
    }

    if (goods != null) {
      pageImpl.gotoQuote(goods);
    }

  }
}
