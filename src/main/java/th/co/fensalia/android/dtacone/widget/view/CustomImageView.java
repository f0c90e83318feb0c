/*
 * Image view that keeps a selected flag on its drawable in step with which drawable is shown and
 * whether the view is attached to a window. applyToLayers gives a SelectableDrawable the flag
 * directly. It searches a LayerDrawable layer by layer, recursively, so selectable drawables
 * nested at any depth are reached, and it leaves other drawables alone. Setting a new image or
 * attaching marks the shown drawable selected; replacing it or detaching unmarks it.
 */
package th.co.fensalia.android.dtacone.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.SelectableDrawable;

public class CustomImageView extends AppCompatImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The old drawable must be read before super replaces it, or it could not be unmarked.
        Drawable current = getDrawable();
        super.setImageDrawable(drawable);
        // The old drawable is unmarked before the new one is marked.
        applyToLayers(current, false);
        applyToLayers(drawable, true);
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyToLayers(getDrawable(), true);
    }

    @Override
    public void onDetachedFromWindow() {
        // Clear the selected state of the current drawable's layers
        applyToLayers(getDrawable(), false);
        super.onDetachedFromWindow();
    }

    /**
     * A null drawable, or one that is neither type, fails both instanceof checks and is ignored,
     * so callers can pass getDrawable() without checking for null.
     */
    public static void applyToLayers(Drawable drawable, boolean selected) {
        if (drawable instanceof SelectableDrawable) {
            final SelectableDrawable s = (SelectableDrawable) drawable;
            s.setSelectedState(selected);
        } else if (drawable instanceof LayerDrawable) {
            final LayerDrawable l = (LayerDrawable) drawable;
            int N = l.getNumberOfLayers();
            for (int i = 0; i < N; i++) {
                Drawable d = l.getDrawable(i);
                applyToLayers(d, selected);
            }
        }
    }
}
