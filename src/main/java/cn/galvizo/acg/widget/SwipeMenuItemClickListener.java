/*
 * Receives the row's menu, so the tapped item can be looked up by its index.
 */
package cn.galvizo.acg.widget;

/**
 * 侧滑菜单项点击：position为列表行，index为菜单项序号；返回false时菜单照常收起
 */
public interface SwipeMenuItemClickListener {

    boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
