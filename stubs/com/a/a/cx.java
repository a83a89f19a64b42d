// Stand-in for com.a.a.cx, the obfuscated protobuf 2.x runtime's Descriptors.Descriptor. The app's
// descriptor data is empty, so a descriptor is a placeholder: g() (nested types) hands out
// placeholders on demand, and nothing parses, builds or serialises through descriptors.
package com.a.a;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class cx {

    private final List<cx> nested = placeholders();

    public List g() {
        return nested;
    }

    /** A list that creates the placeholder at each index asked for. */
    static List<cx> placeholders() {
        return new AbstractList<cx>() {
            private final List<cx> made = new ArrayList<cx>();

            @Override
            public cx get(int index) {
                // Unlike protobuf, which throws for an index past the declared nested types, this
                // grows the list up to the index asked for.
                while (made.size() <= index) {
                    made.add(new cx());
                }
                return made.get(index);
            }

            @Override
            public int size() {
                return made.size();
            }
        };
    }
}
