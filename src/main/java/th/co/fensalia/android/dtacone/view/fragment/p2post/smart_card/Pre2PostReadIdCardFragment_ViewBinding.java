/*
 * Connects a Pre2PostReadIdCardFragment to its layout through Butter Knife: the constructor stores
 * two text views on the fragment and routes taps on two buttons to the same onClickSwitchToCamera
 * handler, and unbind, callable once, nulls those fields and detaches both listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post.smart_card;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class Pre2PostReadIdCardFragment_ViewBinding implements Unbinder {
  public Pre2PostReadIdCardFragment target;

  public View switchToCameraButton;

  public View switchToCameraAltButton;

  public Pre2PostReadIdCardFragment_ViewBinding(final Pre2PostReadIdCardFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tvWarning, "field 'tvWarning'", TextView.class);
    target.tvCameraMode = Utils.findRequiredViewAsType(source, R.id.tvCameraMode, "field 'tvCameraMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bSwitchToCamera, "method 'onClickSwitchToCamera'");
    switchToCameraButton = view;
    // Debouncing drops a repeat tap that lands before the main thread resets the listener, so a
    // double tap switches once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchToCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.bSwitchToCameraAlt, "method 'onClickSwitchToCamera'");
    switchToCameraAltButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchToCamera();
      }
    });
  }

  @Override
  public void unbind() {
    Pre2PostReadIdCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWarning = null;
    target.tvCameraMode = null;

    // The listener captures the fragment itself, so it must be removed; clearing this.target alone
    // would still let a tap reach the unbound fragment.
    switchToCameraButton.setOnClickListener(null);
    switchToCameraButton = null;
    switchToCameraAltButton.setOnClickListener(null);
    switchToCameraAltButton = null;
  }
}
