/*
 * Sets each animated Integer value as the height of one view's layout params, which drives a
 * collapse animation for SwipeDismissController.
 */
package cn.galvizo.sky.libs.widget;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 执行 SwipeDismissController 折叠动画 的listener
 *
 *
 */
class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final SwipeDismissController owner;
    private final ViewGroup.LayoutParams layoutParams;
    private final View view;

    HeightAnimatorUpdateListener(SwipeDismissController owner, ViewGroup.LayoutParams layoutParams, View v) {
    	this.owner = owner;
        this.layoutParams = layoutParams;
        this.view = v;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values or the cast fails. Reassigning the params makes
        // the view lay itself out again at the new height.
        layoutParams.height = (Integer) animation.getAnimatedValue();
        view.setLayoutParams(layoutParams);
    }
}
