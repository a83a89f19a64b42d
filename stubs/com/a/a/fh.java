// Stand-in for com.a.a.fh, the obfuscated protobuf 2.x runtime's Parser: parses a whole message
// from bytes or a stream through protobuf-java's CodedInputStream (see k) and rejects one that
// ends inside a group or lacks a required field.
package com.a.a;

import java.io.InputStream;

public abstract class fh {

    /** parsePartialFrom: the message's parsing constructor. */
    public abstract Object a(k input, dt extensionRegistry) throws er;

    public Object b(byte[] data) throws er {
        return c(k.a(data));
    }

    public Object b(InputStream input) throws er {
        return c(k.a(input));
    }

    private Object c(k input) throws er {
        fd message = (fd) a(input, dt.EMPTY);
        // A stray end-group tag throws er without the partial message, which protobuf attaches.
        input.b(0);
        if (!message.i()) {
            throw new er("Message missing required fields").a(message);
        }
        return message;
    }
}
