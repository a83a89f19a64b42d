/*
 * Mutable start/end offset pair; fields are public and unchecked.
 */
package cn.galvizo.acg.linktext;

/**
 * 偏移值
 */
class OffsetRange {

    public int start;

    public int end;

    public OffsetRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
