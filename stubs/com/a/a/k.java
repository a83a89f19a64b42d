// Stand-in for com.a.a.k, the obfuscated protobuf 2.x runtime's CodedInputStream; hands the
// decoding to protobuf-java's CodedInputStream (its InvalidProtocolBufferException is an
// IOException, which the messages' parsing constructors turn into er).
package com.a.a;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class k {

    final CodedInputStream in;

    private k(CodedInputStream in) {
        this.in = in;
    }

    static k a(byte[] data) {
        return new k(CodedInputStream.newInstance(data));
    }

    static k a(InputStream input) {
        return new k(CodedInputStream.newInstance(input));
    }

    /** readTag: 0 at the end of the input or of the current limit. */
    public int a() throws IOException {
        return in.readTag();
    }

    /** checkLastTagWas */
    void b(int value) throws er {
        try {
            in.checkLastTagWas(value);
        } catch (InvalidProtocolBufferException e) {
            throw new er(e.getMessage());
        }
    }

    /** readUInt32 */
    public int m() throws IOException {
        return in.readUInt32();
    }

    /** readInt32 */
    public int g() throws IOException {
        return in.readInt32();
    }

    /** readUInt64 */
    public long e() throws IOException {
        return in.readUInt64();
    }

    /** readBool */
    public boolean j() throws IOException {
        return in.readBool();
    }

    /** readBytes */
    public g l() throws IOException {
        return new g(in.readBytes());
    }

    /** readMessage: a length-delimited message parsed by parser within that length. */
    public Object a(fh parser, dt extensionRegistry) throws IOException {
        // Unlike protobuf's readMessage, no nesting depth is counted, so a deeply nested message
        // is never refused for exceeding the recursion limit.
        int oldLimit = in.pushLimit(in.readRawVarint32());
        Object message = parser.a(this, extensionRegistry);
        in.checkLastTagWas(0);
        in.popLimit(oldLimit);
        return message;
    }

    /** readRawVarint32 */
    public int s() throws IOException {
        return in.readRawVarint32();
    }

    /** pushLimit: returns the old limit. */
    public int d(int byteLimit) throws IOException {
        return in.pushLimit(byteLimit);
    }

    /** getBytesUntilLimit */
    public int w() {
        return in.getBytesUntilLimit();
    }

    /** popLimit */
    public void e(int oldLimit) {
        in.popLimit(oldLimit);
    }
}
