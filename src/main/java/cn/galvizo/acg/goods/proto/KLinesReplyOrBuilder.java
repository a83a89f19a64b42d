/*
 * Declares no members beyond fg; KLinesReply implements it.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.fg;

public abstract interface KLinesReplyOrBuilder extends fg {
}
