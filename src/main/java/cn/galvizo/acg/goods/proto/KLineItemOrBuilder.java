/*
 * Declares no members beyond fg; KLineItem implements it.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.fg;

public abstract interface KLineItemOrBuilder extends fg {
}
