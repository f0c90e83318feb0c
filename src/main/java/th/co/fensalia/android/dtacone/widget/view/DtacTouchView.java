/*
 * Marker view that appears at a touch point, plays a shrinking scale pulse and then hides itself.
 * showAt copies the current layout params into RelativeLayout params, so the view needs a
 * RelativeLayout parent. It also creates a Handler, so it must run on a thread that has a Looper.
 */
package th.co.fensalia.android.dtacone.widget.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

public class DtacTouchView extends View {
  public RelativeLayout.LayoutParams markerParams;
  public ScaleAnimation pulseAnimation;

  public DtacTouchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAnimation();
  }

  public void showAt(int x, int y) {

    markerParams = new RelativeLayout.LayoutParams(this.getLayoutParams());
    // The margins place the view's top-left 60 px up and left of the point. For a touch at (200,
    // 300), the left margin is 140 and the top margin is 240.
    markerParams.setMargins(x - 60, y - 60, 0, 0);
    this.setLayoutParams(markerParams);

    this.setVisibility(View.VISIBLE);
    pulseAnimation.setDuration(700);
    this.startAnimation(pulseAnimation);

    new Handler().postDelayed(() ->
        hide(), 400);
  }

  private void hide() {
    setVisibility(View.INVISIBLE);
  }

  public final void initAnimation() {
    // Scales from 2.5x down to 2.0x around the view's centre, with the pivot at 0.5 of its own
    // width and height.
    pulseAnimation = new ScaleAnimation(2.5f, 2.0f, 2.5f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    pulseAnimation.cancel();
    pulseAnimation = null;
  }
}
