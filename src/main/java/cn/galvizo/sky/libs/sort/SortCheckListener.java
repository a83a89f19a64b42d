package cn.galvizo.sky.libs.sort;

/**
 * The same callback as OnSortChangeListener, so that it fits ScrollingTextHelper's setter.
 */
public interface SortCheckListener extends OnSortChangeListener {
}
