/*
 * Wraps a view's ViewPropertyAnimator behind a weak reference, so chained calls can configure and
 * start an animation. Each setter fetches the view, does nothing if it has been collected,
 * forwards to View.animate(), and returns this for chaining. From Jelly Bean on, listeners go
 * straight onto the animator. Below that, the listener is stored as a view tag and the animator
 * gets a TagListenerForwarder, which also applies layerType, startAction and endAction. Those
 * three fields therefore take effect only on that path.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

/**
 * Simplifies animating a view through its property animator.
 *
 **/
public final class ViewAnimatorHelper {

    /**
     * Weak, so this helper does not by itself keep the view reachable.
     */
    public WeakReference<View> viewRef; // View referenced
    /**
     * Consumed once and then cleared by TagListenerForwarder.
     */
    public Runnable startAction = null; // Runs when the animation starts

    public Runnable endAction = null; // Runs when the animation ends

    /**
     * -1 means no layer change. Any value above -1 makes the forwarder switch the view to a
     * hardware layer while animating and restore this type at the end, after which the field is
     * reset to -1.
     */
    public int layerType = -1;

    public ViewAnimatorHelper(View v) {
        viewRef = new WeakReference<>(v);
    }

    public ViewAnimatorHelper setAlpha(float alpha) {
        View v = viewRef.get();
        if (v != null) {
            v.animate().alpha(alpha);
        }

        return this;
    }

    public void cancel2() {
        View v = viewRef.get();
        if (v != null) {
            v.animate().cancel();
        }
    }

    public long getDuration2() {
        View v = viewRef.get();
        // Returns 0 once the view has been collected, rather than the animator's default duration.
        return v != null ? v.animate().getDuration() : 0;
    }

    public ViewAnimatorHelper setScaleX(float scalePixels) {
        View v = viewRef.get();
        if (v != null) {
            v.animate().scaleX(scalePixels);
        }

        return this;
    }

    public ViewAnimatorHelper setScaleY(float scalePixels) {
        View v = viewRef.get();
        if (v != null) {
            v.animate().scaleY(scalePixels);
        }

        return this;
    }


    public ViewAnimatorHelper setDuration2(long duration) {
        View v = viewRef.get();
        if (v != null) {
            v.animate().setDuration(duration);
        }

        return this;
    }


    public ViewAnimatorHelper setInterpolator2(Interpolator interpolator) {
        View v = viewRef.get();
        if (v != null) {
            v.animate().setInterpolator(interpolator);
        }

        return this;
    }

    /**
     * Replaces any listener set earlier on the view's animator; on Jelly Bean and later, a null
     * listener clears it.
     */
    public ViewAnimatorHelper setListener2(final ViewPropertyAnimatorListener listener) {
        final View v = viewRef.get();
        if (v == null) {
            return this;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            attachListener(v, listener);
        } else {
            // Older platforms keep the listener as a view tag and go through a forwarder
            v.setTag(2113929216, listener);
            // The forwarder reads the listener from the tag on every callback, so a later setTag
            // with a new listener takes effect without reattaching.
            attachListener(v, new TagListenerForwarder(this));
        }

        return this;
    }

    public static class TagListenerForwarder implements ViewPropertyAnimatorListener {

        public ViewAnimatorHelper owner;
        public boolean ended;

        public TagListenerForwarder(ViewAnimatorHelper owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationStart(View view) {
            // Resetting ended lets the end of the next run be delivered again.
            ended = false;

            if (owner.layerType > -1) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            if (owner.startAction != null) {
                // The action is cleared before it runs, so it runs once per assignment even if it
                // starts another animation.
                Runnable r = owner.startAction;
                owner.startAction = null;
                r.run();
            }

            Object tag = view.getTag(2113929216);
            ViewPropertyAnimatorListener vl = tag instanceof ViewPropertyAnimatorListener ? (ViewPropertyAnimatorListener) tag : null;
            if (vl != null) {
                vl.onAnimationStart(view);
            }
        }

        /**
         * layerType is a plain int, so lint cannot check it as a layer constant.
         */
        @SuppressLint("WrongConstant")
        @Override
        public void onAnimationEnd(View view) {
            // Restores the saved layer type; resetting to -1 stops the next start from switching
            // layers unless layerType is set again.
            if (owner.layerType > -1) {
                view.setLayerType(owner.layerType, null);
                owner.layerType = -1;
            }

            // Below Jelly Bean, ended stops a second end callback for the same run from going out;
            // from Jelly Bean on, every end is delivered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN || !ended) {
                if (owner.endAction != null) {
                    Runnable r = owner.endAction;
                    owner.endAction = null;
                    r.run();
                }

                Object tag = view.getTag(2113929216);
                ViewPropertyAnimatorListener vl = tag instanceof ViewPropertyAnimatorListener ? (ViewPropertyAnimatorListener) tag : null;
                if (vl != null) {
                    vl.onAnimationEnd(view);
                }
                ended = true;
            }
        }

        @Override
        public void onAnimationCancel(View view) {
            // Cancel only forwards to the tagged listener. It runs no action and leaves ended
            // untouched, so the end callback that follows is still delivered.
            Object tag = view.getTag(2113929216);
            ViewPropertyAnimatorListener vl = tag instanceof ViewPropertyAnimatorListener ? (ViewPropertyAnimatorListener) tag : null;
            if (vl != null) {
                vl.onAnimationCancel(view);
            }
        }
    }

    /**
     * Adapts Animator callbacks to view-based ones, passing the captured view rather than the
     * animator; a null listener removes the current one.
     */
    public final void attachListener(final View v, final ViewPropertyAnimatorListener listener) {
        if (listener != null) {
            v.animate().setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(v);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(v);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(v);
                }
            });
        } else {
            v.animate().setListener(null);
        }
    }

    public ViewAnimatorHelper setStartDelay2(long startDelay) {
        View v = viewRef.get();
        if (v != null) {
            v.animate().setStartDelay(startDelay);
        }
        return this;
    }

    public ViewAnimatorHelper setUpdateListener2(final ViewPropertyAnimatorUpdateListener viewAnimatorUpdateListener) {
        final View v = viewRef.get();
        if (v == null) {
            return this;
        }

        // ViewPropertyAnimator.setUpdateListener exists only from KitKat, so on earlier versions
        // this method changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ValueAnimator.AnimatorUpdateListener updateListener = null;
            if (viewAnimatorUpdateListener != null) {
                updateListener = new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        viewAnimatorUpdateListener.onAnimationUpdate(v);
                    }
                };
            }
            // A null updateListener clears any update listener set before.
            v.animate().setUpdateListener(updateListener);
        }

        return this;
    }

    public void start2() {
        View v = viewRef.get();
        if (v != null) {
            // Starts the pending property animations immediately instead of on the next frame.
            v.animate().start();
        }
    }

    public ViewAnimatorHelper setTranslationY(float translationYPixels) {
        View v = viewRef.get();
        if (v != null) {
            v.animate().translationY(translationYPixels);
        }
        return this;
    }

}
