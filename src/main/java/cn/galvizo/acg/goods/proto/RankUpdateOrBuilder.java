/*
 * Adds no members to fg; RankUpdateBuilder implements it.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.fg;

public interface RankUpdateOrBuilder extends fg {
}
