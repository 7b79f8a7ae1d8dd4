/*
 * Slides the attached view down and back on vertical nested scrolls, with the same
 * direction-tracking dy sum and 200 ms animations as CustomBehavior, but a hide is allowed only
 * when the list content is tall enough. Callers must supply the top view, anchor view and
 * RecyclerView through the setters before scrolling starts, because onNestedPreScroll reads them.
 * The handler records how far the anchor sits below the top view. When a hide is due it sums the
 * heights of the list's rows and hides only if they pass that offset; otherwise it shows.
 * showAnchorView runs the same show animation on the anchor view.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anim.SmoothInterpolator;

public class CustomRecyclerBehavior extends CoordinatorLayout.Behavior<View> {
    private static final Interpolator interpolator = new SmoothInterpolator();

    private int animationState = 0; // 0 : none, 1: hiding, 2: showing
    /**
     * Signed dy sum since the last reversal of scroll direction.
     */
    private int dyDirectionChange;

    private View anchorView, topView;
    private RecyclerView recyclerView;

    /**
     * Row count at the last measurement; a mismatch with the current row count triggers a new
     * measurement, and it is lowered for each missing child so an incomplete measurement is
     * retried.
     */
    private int visibleItemCount = 0;
    /**
     * Height summed over rows in the last measurement, compared with anchorOffset to choose hide
     * or show.
     */
    private int accumulatedHeight = 0;

    /**
     * Distance from the top view's top to the anchor view's y, fixed when anchorTop is captured.
     */
    private float anchorOffset = 0;
    /**
     * 0 means not captured yet, so a top view laid out at 0 is read again on every scroll.
     */
    private float anchorTop = 0;

    public CustomRecyclerBehavior() {
    }

    public CustomRecyclerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    private void hide(final View child) {
        child.animate().cancel();
        child.animate()
                .translationY(child.getHeight())
                .setInterpolator(interpolator)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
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

    private void show(View child) {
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
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        // Captured on the first scroll because positions are only known after layout; topView and
        // anchorView must be set by now.
        if (anchorTop == 0) {
            anchorTop = topView.getTop();
            anchorOffset = anchorView.getY() - anchorTop;
        }
        if (dy > 0 && dyDirectionChange < 0 || dy < 0 && dyDirectionChange > 0) {
            dyDirectionChange = 0;
        }
        dyDirectionChange += dy;
        // A downward run longer than the child's height leads to a height check rather than a
        // direct hide.
        if (dyDirectionChange > child.getHeight() && !isHidingOrHidden(child)) {
            // Rows are measured only once anchorTop is positive; otherwise accumulatedHeight keeps
            // its last value, which starts at 0.
            if (anchorTop > 0) {
                // Without an adapter this event does nothing more; the dy sum has already been
                // updated.
                if (recyclerView.getAdapter() == null)
                    return;
                int itemCount = recyclerView.getAdapter().getItemCount();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Grid rows are the item count divided by spanCount, rounded up: 7 items with 3
                // spans gives 7 / 3 = 2 with remainder 1, so 3 rows.
                if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
                    // number of grid lines needed for all items
                    int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                    int remainder = itemCount % spanCount;
                    itemCount /= spanCount;
                    if (remainder != 0)
                        itemCount += 1;
                }
                // Measures again only when the row count changed, so repeated scrolls over an
                // unchanged list reuse the last sum.
                if (visibleItemCount != itemCount) {
                    visibleItemCount = itemCount;
                    accumulatedHeight = 0;
                    for (int i = 0; i < itemCount; i++) {
                        // In a grid, child i * spanCount of the attached children is taken as the
                        // view for row i; getChildAt indexes attached views, not adapter
                        // positions.
                        View v = recyclerView.getChildAt(layoutManager instanceof GridLayoutManager
                                ? i * ((GridLayoutManager) layoutManager).getSpanCount() : i);
                        if (v != null) {
                            accumulatedHeight += v.getHeight();
                            // Stops once the sum passes the offset: rows of 100 with an offset of
                            // 250 stop at 300 after three rows.
                            if (accumulatedHeight > anchorOffset) {
                                break;
                            }
                        } else {
                            // A missing child leaves visibleItemCount below itemCount, so the next
                            // scroll that calls for a hide measures again.
                            visibleItemCount -= 1;
                        }

                    }
                }
            }
            // Content measured taller than the anchor offset hides the view; shorter content shows
            // it instead, even while scrolling down.
            if (accumulatedHeight > anchorOffset) {
                hide(child);
            } else
                show(child);
        } else if (dyDirectionChange < 0 && !isShowingOrShown(child))
            show(child);
    }

    /**
     * The setters must run before the first nested pre-scroll; anchorView is also the view that
     * showAnchorView animates.
     */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    /**
     * Read only when a hide is due and anchorTop is positive.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Uses the same show, so it shares animationState with the attached view's animations.
     */
    public void showAnchorView() {
        show(anchorView);
    }
}
