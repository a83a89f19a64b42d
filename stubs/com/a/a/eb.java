// Stand-in for com.a.a.eb, the obfuscated protobuf 2.x runtime's GeneratedMessage.BuilderParent.
package com.a.a;

public interface eb {
}
