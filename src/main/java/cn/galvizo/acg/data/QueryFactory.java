/*
 * Builds one QuoteListRequest from its arguments in a single builder chain.
 */
package cn.galvizo.acg.data;

import cn.galvizo.acg.goods.proto.QuoteListRequest;

import java.util.ArrayList;

public class QueryFactory {

    /**
     * Parameters map by position, not by name: sortType sets the group type, sortFlag the sort
     * field, offset the begin, count the size, limit the last update time and hqVersion the last
     * update date. order is unboxed, so a null Boolean throws NullPointerException.
     */
    public static QuoteListRequest createQuoteRequest(int type, int sortType, ArrayList goods, ArrayList fields,
                                              int sortFlag, Boolean order, int offset, int count, int limit,
                                              int hqVersion) {
        return QuoteListRequest.newBuilder().setClassType(type).setGroupType(sortType).addAllFields(fields)
                .addAllGoods(goods).setSortField(sortFlag)
                .setAscending(order.booleanValue()).setBegin(offset)
                .setSize(count).setLastUpdateTime(limit).setLastUpdateDate(hqVersion).build();
    }
}
