/*
 * Static builders for Android animations: an int property animator, two ARGB colour animators that
 * tint a ProgressBar's progress drawable on every frame, a plain int value animator and a view
 * animation loaded from resources. Each returns the animation configured but not started, so
 * callers start it and own its lifetime.
 */
package com.ixrara.clubcard.util;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.ixrara.clubcard.application.Application;

import sk.tesco.clubcard.R;

/**
 * provides object animations, can be extended with another animations
 */
public class AnimatorHelper {

	/**
	 * ObjectAnimator.ofInt drives the property through the setter derived from propertyName, so
	 * the target needs a matching int setter or the property is never updated.
	 */
	public static ObjectAnimator animateProperty(Object target, TimeInterpolator interpolator, String propertyName, int startValue, int finalValue, int animationDuration) {
		ObjectAnimator objectAnimator = ObjectAnimator.ofInt(target, propertyName, new int[]{startValue, finalValue});
		objectAnimator.setDuration(animationDuration);
		objectAnimator.setInterpolator(interpolator);

		return objectAnimator;
	}

	public static ValueAnimator animateProgressColors(int startColor, int finalColor, ProgressBar progress, int animationDuration) {

		ValueAnimator colorAnimation = new ValueAnimator();
		colorAnimation.setIntValues(startColor, finalColor);
		// ArgbEvaluator blends alpha, red, green and blue separately, rather than taking a raw
		// integer midpoint that would mix bits across channels.
		colorAnimation.setEvaluator(new ArgbEvaluator());
		colorAnimation.setDuration(animationDuration);

		// SRC_ATOP paints the animated colour only over the drawable's existing pixels, keeping
		// its shape while replacing its colour.
		colorAnimation.addUpdateListener(
				animator -> progress.getProgressDrawable().setColorFilter((Integer) animator.getAnimatedValue(), PorterDuff.Mode.SRC_ATOP));

		return colorAnimation;
	}

	public static ValueAnimator animateProgressTheme(ProgressBar progress, int animationDuration) {
		ValueAnimator colorAnimation = new ValueAnimator();
		// Both colours come from the application's progress_main and progress_done resources, so
		// this needs the Application instance to exist.
		colorAnimation.setIntValues(ContextCompat.getColor(Application.Companion.requireInstance(), R.color.progress_main),
				ContextCompat.getColor(Application.Companion.requireInstance(), R.color.progress_done));
		colorAnimation.setEvaluator(new ArgbEvaluator());
		colorAnimation.setDuration(animationDuration);

		colorAnimation.addUpdateListener(
				animator -> progress.getProgressDrawable().setColorFilter((Integer) animator.getAnimatedValue(), PorterDuff.Mode.SRC_ATOP));

		return colorAnimation;
	}

	public static ValueAnimator animateValues(int startValue, int finalValue, int animationDuration, ValueAnimator.AnimatorUpdateListener updateListener) {
		ValueAnimator anim = new ValueAnimator();
		// Each frame's interpolated value between the two bounds is delivered to updateListener,
		// which does all the actual work.
		anim.setObjectValues(startValue, finalValue);
		anim.setDuration(animationDuration);
		anim.addUpdateListener(updateListener);
		return anim;
	}

	public static Animation createFadeInScaleUp() {
		Animation animation = AnimationUtils.loadAnimation(Application.Companion.requireInstance(), R.anim.fade_in_scale_up);
		// Fill-after keeps the view in the animation's end state once it finishes instead of
		// snapping back.
		animation.setFillAfter(true);
		return animation;
	}
}
