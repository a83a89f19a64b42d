/*
 * Lets each row slide left to uncover a button menu built for that row. setAdapter wraps the
 * caller's adapter in MenuAdapter, which puts every row view inside a SwipeRow whose menu sits
 * just past its right edge. For each gesture, the touch handling decides whether to scroll one row
 * by scrollX or let the list scroll as usual. Only one row is tracked as open at a time. A touch
 * outside its menu closes it and swallows the rest of that gesture. Releasing past half the menu
 * width leaves the row open; otherwise it snaps shut.
 */
package cn.galvizo.acg.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * 行可左滑露出菜单的列表：菜单由SwipeMenuCreator生成，点菜单项回调SwipeMenuItemClickListener
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator = null;
    private SwipeMenuItemClickListener menuItemClickListener = null;

    /**
     * Distance in pixels a finger must move sideways before a drag counts as a swipe, taken from
     * the platform's scaled touch slop.
     */
    private final int touchSlop;
    /**
     * Where the current gesture went down, in list coordinates; swipe distance is measured from
     * here.
     */
    private float downX;
    private float downY;
    /**
     * Row under the finger at the current down event, or null. It is cleared when the gesture
     * ends.
     */
    private SwipeRow touchRow = null;
    /**
     * The one row left open after the last swipe, or null.
     */
    private SwipeRow openRow = null;
    /**
     * The row's scrollX at the down event, so dragging an already open row continues from its open
     * offset.
     */
    private int startScroll = 0;
    /**
     * Set once a sideways drag passes the slop. From then on, moves scroll the row instead of the
     * list.
     */
    private boolean swiping = false;
    /**
     * Set when a down event closed an open menu. The rest of that gesture is consumed with no
     * effect until up or cancel.
     */
    private boolean ignoreGesture = false;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
    }

    public void setOnMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter stays null. Any other adapter is wrapped, so its rows reach the list as
        // SwipeRows that can carry menus.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * 收起已打开的菜单
     */
    void closeMenu() {
        // Scrolling back to 0 hides the menu. openRow is cleared even when it was already null.
        if (openRow != null) openRow.scrollTo(0, 0);
        openRow = null;
    }

    private SwipeRow rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) return null;
        // Child views are indexed from the first visible row, so the adapter position is shifted.
        // Rows that are not SwipeRows, such as added header views, give null.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeRow ? (SwipeRow) child : null;
    }

    /**
     * 按下时：点在已打开菜单之外则收起菜单，本次手势不再处理
     */
    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        ignoreGesture = false;
        touchRow = rowAt(downX, downY);
        // The menu covers the right part of the row. With a row width of 600, a menu width of 200
        // and a scrollX of 200, any x below 400 lies on the content. So only a touch on the open
        // menu itself keeps the menu open.
        if (openRow != null && (touchRow != openRow || downX < openRow.getWidth() - openRow.getScrollX())) {
            closeMenu();
            ignoreGesture = true;
        }
        // Recorded at the down event, so later drags are measured against the row's offset at that
        // moment.
        startScroll = touchRow == null ? 0 : touchRow.getScrollX();
    }

    private boolean startsSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // A swipe starts only on a row with a non-empty menu, and only after the finger moves more
        // than the slop sideways and further sideways than vertically. Mostly vertical drags stay
        // list scrolls.
        return touchRow != null && touchRow.menuWidth() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                // Intercepting the down keeps child views from seeing a gesture whose only effect
                // is to close the menu.
                if (ignoreGesture) return true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && startsSwipe(ev)) {
                    swiping = true;
                    // Returning true takes the gesture from the touched child: the child gets a
                    // cancel, and later events arrive in onTouchEvent.
                    return true;
                }
                break;
        }
        // In every other case ListView keeps its own interception, so vertical drags still scroll
        // the list.
        return ignoreGesture || swiping || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A down arrives here after onInterceptTouchEvent. onDown runs again only when no row was
        // recorded, which resets the gesture fields for this down.
        if (action == MotionEvent.ACTION_DOWN && !ignoreGesture && touchRow == null) onDown(ev);
        if (ignoreGesture) {
            // An ignored gesture ends with up or cancel, so the next down starts fresh. All of its
            // events return true, so the list neither scrolls nor clicks.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) ignoreGesture = false;
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && !swiping && startsSwipe(ev)) {
            swiping = true;
            // ListView gets a copy of the event turned into a cancel, so it drops any pressed row
            // or pending click before the row takes over. The copy is recycled once used.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!swiping) {
            // Without a swipe the list handles the event normally, and touchRow is cleared when
            // the gesture ends.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) touchRow = null;
            return super.onTouchEvent(ev);
        }
        int menuWidth = touchRow.menuWidth();
        // Dragging left raises scrollX, and the result is clamped to the range 0 to menuWidth.
        // With startScroll 0, downX 500 and a current x of 420, the result is 80. Moving right of
        // the down point gives 0.
        int x = (int) Math.max(0, Math.min(menuWidth, startScroll - (ev.getX() - downX)));
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Only an up can open the menu; a cancel always closes it. With a menuWidth of 200, x
            // = 101 opens and x = 100 closes.
            boolean open = action == MotionEvent.ACTION_UP && x > menuWidth / 2;
            touchRow.scrollTo(open ? menuWidth : 0, 0);
            openRow = open ? touchRow : null;
            swiping = false;
            touchRow = null;
        } else {
            touchRow.scrollTo(x, 0);
        }
        return true;
    }

    /**
     * 一行：内容占满列表宽度，菜单接在右侧，靠scrollX露出
     */
    class SwipeRow extends ViewGroup implements View.OnClickListener {
        View content;
        final SwipeMenu menu;
        final LinearLayout menuView;
        /**
         * Adapter position of the row's current content. MenuAdapter sets it on every getView, and
         * it is passed to the menu click listener.
         */
        int position;

        SwipeRow(Context context, View content) {
            super(context);
            menu = new SwipeMenu(context);
            // The menu is built once, when the row is created, using whichever creator is set at
            // that moment. Recycled rows keep the menu they were built with.
            if (menuCreator != null) menuCreator.create(menu);
            menuView = new LinearLayout(context);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(context);
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                button.setGravity(Gravity.CENTER);
                button.setBackgroundDrawable(item.getBackground());
                // The tag holds the item's index, so the shared onClick can tell the buttons
                // apart.
                button.setTag(Integer.valueOf(i));
                button.setOnClickListener(this);
                // Each button is exactly its item's width and fills the row's height.
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
            setContent(content);
        }

        void setContent(View view) {
            if (content == view) return;
            if (content != null) removeView(content);
            content = view;
            // Content goes in at child index 0, so it is drawn before the menu.
            addView(view, 0);
        }

        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) width += item.getWidth();
            return width;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = content.getLayoutParams();
            // Content is measured at the full list width. A fixed positive height in its layout
            // params is honoured; otherwise the content measures to its own height.
            int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            int height = content.getMeasuredHeight();
            // The menu is sized to the summed item widths and to the content's height, so the
            // buttons match the row.
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, b - t);
            // The menu starts at the row's right edge and stays hidden until scrollX shifts the
            // row's contents left.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), b - t);
        }

        @Override
        public void onClick(View v) {
            int index = ((Integer) v.getTag()).intValue();
            // Without a listener, or when the listener returns false, closeMenu runs. It acts on
            // openRow, not necessarily on this row.
            boolean keepOpen = menuItemClickListener != null && menuItemClickListener.onMenuItemClick(position, menu, index);
            if (!keepOpen) closeMenu();
        }
    }

    /**
     * 把页面的适配器的每一行包进SwipeRow
     */
    class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a recycled SwipeRow is reused. Its inner content view is handed back to the
            // wrapped adapter for recycling.
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null) {
                row = new SwipeRow(getContext(), content);
            } else {
                row.setContent(content);
                // A recycled row may have been showing another position, so any open state is
                // dropped and the row is scrolled shut.
                if (row == openRow) openRow = null;
                row.scrollTo(0, 0);
            }
            // Refreshed on every bind, so menu clicks report the row's current position.
            row.position = position;
            return row;
        }

        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        public int getCount() {
            return adapter.getCount();
        }

        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        public int getItemViewType(int position) {
            // View types pass through unchanged, so ListView only reuses a SwipeRow for a position
            // of the same inner type. The content view handed back to the adapter therefore
            // matches.
            return adapter.getItemViewType(position);
        }

        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
