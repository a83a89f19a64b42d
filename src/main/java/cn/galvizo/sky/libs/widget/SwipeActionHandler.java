/*
 * Lists the operations a swipe-enabled list asks of its item controller. These cover per-position
 * enabling, moving, animating, opening, closing and state queries, batch actions over all items,
 * and dismissal of the positions passed in reverseSortedPositions.
 */
package cn.galvizo.sky.libs.widget;

/**
 * SwipeAction callback interface.
 *
 */
public interface SwipeActionHandler {
    void setItemEnabled(int position, boolean isEnabled);
    void animateItem(int position, int translationX, boolean noAnimation);
    void setItemSelected(int position, boolean isSelected);
    void setItemChoice(int position, boolean isChecked);
    void setItemState(int position, boolean isChecked);
    void moveItem(int position, float dX);
    void dismissItems(int[] reverseSortedPositions);
    void closeItem(int position);
    void openItem(int position);
    void openAll();
    void closeAll();
    void resetItems();
    void clearPending();
    void notifyChanged();

    /**
     *  position都是对应第一个visible项开始的，因此在使用这些函数的时候需要转换
     */
    int getItemState(int position);
}
