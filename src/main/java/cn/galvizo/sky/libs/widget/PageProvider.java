package cn.galvizo.sky.libs.widget;

/**
 * PageFactory2 under the name its LoopPageSwitcher callers use.
 */
public interface PageProvider extends PageFactory2 {
}
