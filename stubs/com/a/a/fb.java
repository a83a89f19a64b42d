// Stand-in for com.a.a.fb, the obfuscated protobuf 2.x runtime's Message.
package com.a.a;

public interface fb extends fd, fg {
}
