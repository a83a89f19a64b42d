// Stand-in for com.a.a.er, the obfuscated protobuf 2.x runtime's InvalidProtocolBufferException.
package com.a.a;

import java.io.IOException;

public class er extends IOException {

    /**
     * Nothing reads it back; protobuf's has getUnfinishedMessage.
     */
    private fd unfinishedMessage;

    public er(String message) {
        super(message);
    }

    public er a(fd unfinishedMessage) {
        this.unfinishedMessage = unfinishedMessage;
        return this;
    }
}
