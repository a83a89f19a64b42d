/*
 * Counts down the owning SwipeDismissController's pending animations as each collapse animation
 * ends, and asks the owner to finish pending dismisses for the stored position.
 */
package cn.galvizo.sky.libs.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 滑动分页页面折叠动画 完成时执行的任务
 *
 *
 */
class CollapseAnimatorListener extends AnimatorListenerAdapter {
	final SwipeDismissController owner;
    private final int position;
    CollapseAnimatorListener(SwipeDismissController owner, int position) {
    	this.owner = owner;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
    	owner.pendingAnimationCount--;


        // Only the last animation to end triggers the finish, so collapses that run together all
        // complete before any dismissal is applied.
        if (owner.pendingAnimationCount == 0) {
        	owner.finishPendingDismisses(position);
        }
    }
}
