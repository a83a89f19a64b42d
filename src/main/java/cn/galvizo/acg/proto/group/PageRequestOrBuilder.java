package cn.galvizo.acg.proto.group;

import com.a.a.fg;

/**
 * Declares no members of its own beyond those it inherits from fg.
 */
public interface PageRequestOrBuilder extends fg {
}
