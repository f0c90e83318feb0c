/*
 * Draws white corner brackets around a framing rectangle that covers the view's full width and
 * height. The rectangle is recomputed on every size change, or on demand through
 * updateFramingRect, which also requests a redraw. onDraw draws nothing until a rectangle exists.
 * Each corner is two lines of cornerLength pixels with an 8 px stroke, and the vertical lines sit
 * 2 px outside the frame's left and right edges.
 */
package th.co.fensalia.android.dtacone.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ViewFinderView extends View {
    public final int defaultCornerLength = 100;
    public final int maskColor = Color.WHITE;
    public final int frameColor = Color.WHITE;
    public final int strokeWidth = 8;

    public Rect framingRect;

    public Paint fillPaint;
    public Paint strokePaint;

    public int cornerLength;

    public ViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public void drawCorners(Canvas canvas) {
        // Requires computeFramingRect to have run; onDraw checks for null before calling this.
        Rect frame = getFramingRect();

        // Lines come in pairs, vertical then horizontal, for the top-left, bottom-left, top-right
        // and bottom-right corners. With cornerLength 100 and a frame from (0,0) to (1080,1920),
        // the top-left bracket runs from (-2,0) to (-2,100) and from (0,0) to (100,0).
        canvas.drawLine(frame.left - 2, frame.top, frame.left - 2, frame.top + cornerLength, strokePaint);
        canvas.drawLine(frame.left, frame.top, frame.left + cornerLength, frame.top, strokePaint);
        canvas.drawLine(frame.left - 2, frame.bottom, frame.left - 2, frame.bottom - cornerLength, strokePaint);
        canvas.drawLine(frame.left, frame.bottom, frame.left + cornerLength, frame.bottom, strokePaint);
        canvas.drawLine(frame.right + 2, frame.top, frame.right + 2, frame.top + cornerLength, strokePaint);
        canvas.drawLine(frame.right, frame.top, frame.right - cornerLength, frame.top, strokePaint);
        canvas.drawLine(frame.right + 2, frame.bottom, frame.right + 2, frame.bottom - cornerLength, strokePaint);
        canvas.drawLine(frame.right, frame.bottom, frame.right - cornerLength, frame.bottom, strokePaint);
    }

    public final void initPaints() {
        fillPaint = new Paint();
        fillPaint.setColor(maskColor);
        strokePaint = new Paint();
        strokePaint.setColor(frameColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        cornerLength = defaultCornerLength;
    }

    public void updateFramingRect() {
        computeFramingRect();
        invalidate();
    }

    /**
     * Synchronized so calls from different threads do not overlap; each call assigns a new Rect
     * instead of changing the old one.
     */
    public synchronized void computeFramingRect() {
        // Sizes are read at call time, so before layout they are 0 and the rectangle comes out
        // empty.
        Point viewResolution = new Point(getWidth(), getHeight());

        int width = getWidth();
        int height = getHeight();

        if (width > getWidth()) {
            width = getWidth() - 50;
        }

        if (height > getHeight()) {
            height = getHeight() - 50;
        }

        int leftOffset = (viewResolution.x - width) / 2;
        int topOffset = (viewResolution.y - height) / 2;

        // For a 1080x1920 view, width is 1080, height is 1920 and topOffset is (1920-1920)/2 = 0,
        // which gives Rect(0, 0, 1080, 1920).
        framingRect = new Rect(0, topOffset, viewResolution.x, topOffset + height);
    }

    public Rect getFramingRect() {
        return framingRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getFramingRect() == null) {
            return;
        }

        drawCorners(canvas);
    }

    @Override
    public void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        // Recomputes the rectangle without calling invalidate, unlike updateFramingRect.
        computeFramingRect();
    }
}
