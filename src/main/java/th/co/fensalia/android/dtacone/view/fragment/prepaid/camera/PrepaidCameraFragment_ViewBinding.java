/*
 * Wires the fragment's switch-reader button and both take-photo views to their methods through
 * ButterKnife's debounced listeners. The constructor must get a root that contains all three ids.
 * unbind() removes the listeners so the views stop referencing the fragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid.camera;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import th.co.fensalia.android.dtacone.R;

/**
 * Binds the 2 click handlers of PrepaidCameraFragment (ButterKnife).
 * unbind() clears them; a second unbind() throws.
 */
public class PrepaidCameraFragment_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, and null marks the binding as already undone.
   */
  private PrepaidCameraFragment target;
  private View viewBtnSwitchToRtr;
  private View viewIvTakePhoto;
  private View viewBtnTakePhoto;

  public PrepaidCameraFragment_ViewBinding(final PrepaidCameraFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.btn_switch_to_rtr, "method 'onSwitchReader'");
    viewBtnSwitchToRtr = view;
    // Debounced: once a click is handled, further clicks on any debounced view are dropped until
    // the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchReader();
      }
    });
    // The image and the button share onTakePhoto, and debouncing keeps a quick tap on both from
    // calling it twice.
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "method 'onTakePhoto'");
    viewIvTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "method 'onTakePhoto'");
    viewBtnTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is read into a local before the field is nulled, so a second call sees null and
    // throws.
    PrepaidCameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    viewBtnSwitchToRtr.setOnClickListener(null);
    viewBtnSwitchToRtr = null;
    viewIvTakePhoto.setOnClickListener(null);
    viewIvTakePhoto = null;
    viewBtnTakePhoto.setOnClickListener(null);
    viewBtnTakePhoto = null;
  }
}
