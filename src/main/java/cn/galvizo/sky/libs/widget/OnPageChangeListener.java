package cn.galvizo.sky.libs.widget;

/**
 * PageChangeListener under the name its LoopPageSwitcher callers use.
 */
public interface OnPageChangeListener extends PageChangeListener {
}
