/*
 * Sets the static accessor tables for PageRequest and QuoteListRequest once, in the static
 * initializer, inside the lambda handed to di.a.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.cx;
import com.a.a.di;
import com.a.a.eg;

/**
 * Descriptor holder of PageRequest and of the 20200 request QuoteListRequest.
 */
public final class QuotaRequestProtos {
    static eg pageRequestAccessorTable;
    static eg quoteListRequestAccessorTable;

    static {
        di.a(new String[]{""}, new di[0], root -> {
            pageRequestAccessorTable = new eg((cx) root.d().get(0), new String[]{"PageNo", "Title"});
            // The names run in the order of QuoteListRequest's fields 1 to 10. get(0) serves
            // PageRequest and get(1) serves QuoteListRequest.
            quoteListRequestAccessorTable = new eg((cx) root.d().get(1), new String[]{"ClassType", "GroupType", "Goods", "Fields",
                    "SortField", "Ascending", "Begin", "Size", "LastUpdateTime", "LastUpdateDate"});
            return null;
        });
    }
}
