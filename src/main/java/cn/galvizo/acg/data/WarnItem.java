/*
 * Pairs one Goods with its warning price string, both as public fields.
 */
package cn.galvizo.acg.data;

/**
 * 预警列表的一行：证券和预警价
 */
public class WarnItem {

    public Goods goods;
    public String price;

    public WarnItem(Goods goods, String price) {
        this.goods = goods;
        this.price = price;
    }
}
