/*
 * A mutable holder for two untyped values; both public fields can be reassigned at any time and
 * may be null.
 */
package cn.galvizo.acg.data;

public class Pair {
    public Object first;
    public Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
