// Stand-in for com.a.a.l, the obfuscated protobuf 2.x runtime's CodedOutputStream; hands the
// encoding and the size computations to protobuf-java's CodedOutputStream.
package com.a.a;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

public final class l {

    final CodedOutputStream out;

    l(CodedOutputStream out) {
        this.out = out;
    }

    /** writeUInt32 */
    public void c(int field, int value) throws IOException {
        out.writeUInt32(field, value);
    }

    /** writeInt32 */
    public void a(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    /** writeUInt64 */
    public void a(int field, long value) throws IOException {
        out.writeUInt64(field, value);
    }

    /** writeBool */
    public void a(int field, boolean value) throws IOException {
        out.writeBool(field, value);
    }

    /** writeBytes */
    public void a(int field, g value) throws IOException {
        out.writeBytes(field, value.bytes);
    }

    /** writeMessage: length-delimited, the length from the message's j(). */
    public void b(int field, fd value) throws IOException {
        out.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        out.writeUInt32NoTag(value.j());
        value.a(this);
    }

    /** writeRawVarint32 */
    public void o(int value) throws IOException {
        out.writeUInt32NoTag(value);
    }

    /** writeInt32NoTag */
    public void a(int value) throws IOException {
        out.writeInt32NoTag(value);
    }

    /** computeUInt32Size */
    public static int g(int field, int value) {
        return CodedOutputStream.computeUInt32Size(field, value);
    }

    /** computeInt32Size */
    public static int e(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    /** computeUInt64Size */
    public static int d(int field, long value) {
        return CodedOutputStream.computeUInt64Size(field, value);
    }

    /** computeBoolSize */
    public static int b(int field, boolean value) {
        return CodedOutputStream.computeBoolSize(field, value);
    }

    /** computeBytesSize */
    public static int c(int field, g value) {
        return CodedOutputStream.computeBytesSize(field, value.bytes);
    }

    /** computeMessageSize */
    public static int e(int field, fd value) {
        int size = value.j();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    /** computeUInt32SizeNoTag */
    public static int i(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }

    /** computeInt32SizeNoTag */
    public static int g(int value) {
        return CodedOutputStream.computeInt32SizeNoTag(value);
    }
}
