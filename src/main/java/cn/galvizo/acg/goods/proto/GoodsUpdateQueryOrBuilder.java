/*
 * Implemented by GoodsUpdateQuery; declares nothing beyond fg.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.fg;

public interface GoodsUpdateQueryOrBuilder extends
    fg {
}
