/*
 * Common type implemented by PageResponseBuilder; it declares no members of its own beyond those
 * it inherits.
 */
package cn.galvizo.acg.proto.group;

import com.a.a.fg;

public interface PageResponseOrBuilder extends fg {
}
