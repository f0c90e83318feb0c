/*
 * View pager that can block swiping in one direction or in both, and can size its height to fit
 * the current page. Both touch entry points ask isSwipeAllowed first; when it says no, they return
 * false without passing the event to the pager. isSwipeAllowed stores the x of each ACTION_DOWN in
 * touchStartX and compares later ACTION_MOVE events against it. When wrapHeight is on, onMeasure
 * measures the current page's fragment view and fixes the pager's height to that view's height.
 */
package th.co.fensalia.android.dtacone.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {

    /**
     * ALL and NONE decide without looking at the event. LEFT and RIGHT each block one swipe
     * direction: RIGHT refuses a finger moving toward larger x, and LEFT refuses one moving toward
     * smaller x.
     */
    public static enum SwipeDirection {
        ALL, LEFT, RIGHT, NONE;
    }

    public float touchStartX;
    public SwipeDirection allowedSwipeDirection = SwipeDirection.ALL;
    public boolean wrapHeight = true;

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public final boolean isSwipeAllowed(MotionEvent event) {

        if (this.allowedSwipeDirection == SwipeDirection.ALL) return true;

        if (allowedSwipeDirection == SwipeDirection.NONE) return false;

        // Reached only for LEFT or RIGHT. ACTION_DOWN is always let through and records the start
        // x, so the pager still receives the down event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = event.getX();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                float currentX = event.getX();
                // Example with RIGHT: down at x=100 and a move to x=160 gives +60, a rightward
                // swipe, so the move is refused. A move to x=40 gives -60 and is allowed, and a
                // move back to exactly 100 gives 0 and is allowed too.
                if (currentX - touchStartX > 0) { // user swipes right
                    if (allowedSwipeDirection == SwipeDirection.RIGHT) return false;
                } else if (currentX - touchStartX < 0) { // user swipes left
                    if (allowedSwipeDirection == SwipeDirection.LEFT) return false;
                }
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }
        }
        // Events other than DOWN and MOVE, such as UP or CANCEL, always pass through.
        return true;
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.allowedSwipeDirection = direction;
    }

    /**
     * Turns height wrapping on or off; the change applies from the next measure pass.
     */
    public void setwarphigh(boolean status) {
        this.wrapHeight = status;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSwipeAllowed(event)) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isSwipeAllowed(event)) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped when the pager has no children yet or wrapHeight is off, and then the parent's
        // spec is used unchanged.
        if (getChildCount() > 0 && wrapHeight) {
            try {
                int height = 0;
                int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
                int parentHeightSpec = MeasureSpec.getMode(heightMeasureSpec);
                // Expects the adapter to return a Fragment for the current position. Another type,
                // or a null adapter, throws and is caught below, which leaves the height spec
                // unchanged.
                Fragment current = (Fragment) getAdapter().instantiateItem(this, getCurrentItem());
                View view = current.getView();
                if (view != null) {
                    // When the parent leaves the height open or capped, the page is measured with
                    // no limit. Under EXACTLY, it is measured with the parent's size as the upper
                    // limit.
                    if (parentHeightSpec == MeasureSpec.UNSPECIFIED || parentHeightSpec == MeasureSpec.AT_MOST) {
                        view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.UNSPECIFIED));
                    } else {
                        view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST));
                    }

                    height = view.getMeasuredHeight();
                    // A page that measures 0 keeps the spec the parent passed in.
                    if (height > 0) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                    }
                }
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
