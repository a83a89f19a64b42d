/*
 * Interface declaring nothing beyond what it inherits from fg.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.fg;

public interface QuotaResponseOrBuilder extends
    fg {
}
