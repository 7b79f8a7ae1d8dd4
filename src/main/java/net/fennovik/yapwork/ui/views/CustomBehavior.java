/*
 * Slides the view it is attached to down by its own height once content has been scrolled toward
 * its end by more than that height, and slides it back when scrolling turns the other way.
 * CoordinatorLayout sends vertical nested scrolls here: onStartNestedScroll accepts them, and
 * onNestedPreScroll keeps a running dy sum since the last change of direction and picks hide or
 * show. hide and show run 200 ms translationY animations whose listeners keep animationState
 * current. isHidingOrHidden and isShowingOrShown read that state together with visibility, so a
 * running or finished animation is not started again.
 */
package net.fennovik.yapwork.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import logging.Logger;

import anim.SmoothInterpolator;

public class CustomBehavior extends CoordinatorLayout.Behavior<View> {
    private static final Interpolator interpolator = new SmoothInterpolator();

    private int animationState = 0; // 0 : none, 1: hiding, 2: showing

    /**
     * Signed sum of dy since scrolling last reversed: positive while scrolling toward the end of
     * the content, negative toward its start.
     */
    private int dyDirectionChange;

    public CustomBehavior() {
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        // Accepting only vertical scrolls means horizontal ones never reach onNestedPreScroll.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    private void hide(final View child) {
        // Stops a running hide or show first so the two animations never fight over translationY.
        child.animate().cancel();
        child.animate()
                .translationY(child.getHeight())
                .setInterpolator(interpolator)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    // Set when this hide is cancelled so onAnimationEnd leaves the view visible;
                    // without it a hide interrupted by show would still make the view invisible.
                    private boolean cancelled = false;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationState = 0;
                        if (!cancelled)
                            child.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        animationState = 1;
                        cancelled = false;
                        child.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }
                });
    }

    /**
     * Tells the scroll handler whether a hide would be redundant: a visible view counts only while
     * a hide runs, a non-visible one unless a show runs.
     */
    private boolean isHidingOrHidden(View child) {
        if (child.getVisibility() == View.VISIBLE)
            return animationState == 1; //판단. 이미 숨기는걸 시작했나?
        else
            return animationState != 2; //판단. 보이게하는 중이 아닌가?
    }

    private boolean isShowingOrShown(View child) {
        if (child.getVisibility() != View.VISIBLE)
            return animationState == 2; //판단. 이미 보이게하는걸 시작했나?
        else
            return animationState != 1; //판단. 숨기는 중이 아닌가?
    }

    /**
     * Public so callers can bring the view back outside scrolling; it shares animationState with
     * hide, so the next scroll's checks see a show started here.
     */
    public void show(View child) {
        child.animate().cancel();
        child.animate()
                .translationY(0)
                .setInterpolator(interpolator)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animationState = 2;
                        child.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationState = 0;
                    }

                });
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View view, View target, int dx, int dy, int[] consumed, int type) {
        // A reversal resets the sum: after +30, a dy of -5 gives -5 rather than 25, so a single
        // step back shows the view.
        if (dy > 0 && dyDirectionChange < 0 || dy < 0 && dyDirectionChange > 0) {
            dyDirectionChange = 0;
        }
        dyDirectionChange += dy;
        Logger.debug("mDySinceDirectionChange = " + dyDirectionChange);
        Logger.debug("child.getHeight() = " + view.getHeight());
        // With a height of 56 and dy of 20 per event the sum goes 20, 40, 60 and the view hides on
        // the third event; any negative sum shows it.
        if (dyDirectionChange > view.getHeight() && !isHidingOrHidden(view))
            hide(view);
        else if (dyDirectionChange < 0 && !isShowingOrShown(view))
            show(view);
    }
}
