/*
 * Reports the owner's currentPosition to its optional selectionListener when a gallery animation
 * ends; start and repeat events are ignored.
 */
package cn.galvizo.sky.libs.widget;

import android.view.animation.Animation;

class FlingGalleryAnimationListener implements Animation.AnimationListener {
	final FlingGallery owner;

	FlingGalleryAnimationListener(FlingGallery owner) {
		this.owner = owner;
	}

	public void onAnimationEnd(Animation animation) {
		if (owner.selectionListener != null) {
			owner.selectionListener.onItemSelected(owner.currentPosition);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
