/*
 * Request entity whose handleBody parses the received body bytes into an IndicatorConfig, which
 * getConfig then returns.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.er;
import cn.galvizo.sky.libs.network.packet.Packet;

/**
 * 获取指标配置Packet(Protobuf)
 *
 */
public class IndicatorConfigPacket extends cn.galvizo.acg.goods.proto.ProtobufRequestEntity {

  private IndicatorConfig config = null;

  public IndicatorConfigPacket(Packet req) {
    super(req);
  }

  /**
   * On a parse exception the stack trace is printed and false is returned. config keeps its
   * previous value, which is null if no earlier parse succeeded.
   */
  @Override public boolean handleBody(byte[] body, int st, int len) {
    try {
      config = IndicatorConfig.parseFrom(body);
    } catch (er e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  public IndicatorConfig getConfig() {
    return config;
  }
}
