/*
 * Binds MnpSimCardFragment's warning text and open-camera button from the source view. The button,
 * a FrameLayout, is stored on the fragment and also kept here, and a click on it runs
 * onClickOpenCamera through a debounced listener. Unbind nulls both fragment fields, then removes
 * the listener and releases the button.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class MnpSimCardFragment_ViewBinding implements Unbinder {
  public MnpSimCardFragment target;

  public View openCameraView;

  public MnpSimCardFragment_ViewBinding(final MnpSimCardFragment target, View source) {
    this.target = target;

    View view;
    target.tvWarningHelper = Utils.findRequiredViewAsType(source, R.id.tv_warning_helper, "field 'tvWarningHelper'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_camera, "field 'btnOpenCamera' and method 'onClickOpenCamera'");
    // The same View instance serves both the field and the listener, so btn_open_camera is looked
    // up only once.
    target.btnOpenCamera = Utils.castView(view, R.id.btn_open_camera, "field 'btnOpenCamera'", FrameLayout.class);
    openCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOpenCamera();
      }
    });
  }

  @Override
  public void unbind() {
    MnpSimCardFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWarningHelper = null;
    target.btnOpenCamera = null;

    openCameraView.setOnClickListener(null);
    openCameraView = null;
  }
}
