/*
 * Callback that fills a newly built row's empty SwipeMenu with items.
 */
package cn.galvizo.acg.widget;

/**
 * 为列表每一行生成侧滑菜单项
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
