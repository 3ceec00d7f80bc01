/*
 * Cross-fades two views: the hide animator fades one view out, and its end callback starts the
 * show animator on the other, so the fades run one after the other rather than together. Only
 * alpha is animated, so visibility and layout are left to callers.
 */
package com.calvovo.module_importantday.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AnimateUtil {
	//显示动画
	private static ObjectAnimator showAnimator(final View view) {
		// With three values spread evenly over 250 ms, alpha rises from 0 to 1 in the first 125 ms
		// and then holds at 1 for the rest.
		ObjectAnimator objectAnimator= ObjectAnimator.ofFloat(view, "alpha", 0f, 1f,1f);
		objectAnimator.setDuration(250);

		objectAnimator.setInterpolator(new LinearInterpolator());
		return objectAnimator;
	}

	//隐藏动画
	private static ObjectAnimator hideAnimator(final View view) {
		ObjectAnimator objectAnimator= ObjectAnimator.ofFloat(view, "alpha", 1f, 0f,0f);
		objectAnimator.setDuration(250);

		objectAnimator.setInterpolator(new LinearInterpolator());

		return objectAnimator;
	}

	/**
	 * 开始动画播放，实现显示和隐藏
	 * @param showView
	 * @param hideView
	 */
	public static void startShowHideAnimate(View showView, View hideView, AnimatorListenerAdapter showlistener, AnimatorListenerAdapter hidelistener) {
		final ObjectAnimator hideAnimator = hideAnimator(hideView);
		final ObjectAnimator showAnimator = showAnimator(showView);

		// This listener is added before hidelistener, so the show animation has already started by
		// the time the caller's hide end callback runs.
		hideAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				showAnimator.start();
			}
		});
		if (hidelistener != null) {
			hideAnimator.addListener(hidelistener);
		}
		if (showlistener != null) {
			showAnimator.addListener(showlistener);
		}

		hideAnimator.start();

	}

}
