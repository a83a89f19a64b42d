package cn.galvizo.acg.data;

import cn.galvizo.acg.goods.proto.QuoteListRequest;

import java.util.ArrayList;

public class QueryFactory {

    /**
     * order is unboxed, so passing null throws NullPointerException. f() builds the request, and
     * fields and goods are added in full.
     */
    public static QuoteListRequest buildQuery(int type, int sortType, ArrayList fields, ArrayList goods,
                                              int sortFlag, Boolean order, int offset, int count, int limit,
                                              int hqVersion) {
        return QuoteListRequest.newBuilder().setType(type).setSortType(sortType).addAllFields(fields)
                .addAllGoods(goods).setSortFlag(sortFlag)
                .setOrder(order.booleanValue()).setOffset(offset)
                .setCount(count).setLimit(limit).setHqVersion(hqVersion).f();
    }
}
