package cn.galvizo.acg.proto;

import com.a.a.fg;

/** 消息协议 */
public interface MsgDataOrBuilder extends
        fg {
}
