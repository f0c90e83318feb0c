/*
 * Connects the ID-card camera screen's views to fields on the fragment, wires its three clickable
 * views to fragment methods, and undoes all of it in unbind. The constructor looks up each view by
 * id in the inflated layout, casts it to the declared type and stores it on the fragment. It also
 * keeps each clickable view in a field here, so unbind can detach the listeners after the
 * fragment's own references are gone. unbind works only once, because it nulls target and then
 * rejects any later call.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post.camera;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacTouchView;
import th.co.fensalia.android.dtacone.widget.view.ViewFinderView;

public final class Pre2PostIdCardCameraFragment_ViewBinding implements Unbinder {

  /**
   * Holds the bound fragment until unbind runs. A null here is how a repeated unbind is detected.
   */
  public Pre2PostIdCardCameraFragment target;

  /**
   * These keep the clicked views so unbind can remove their listeners. buttonTakePhotoView has no
   * matching fragment field, so this is its only reference.
   */
  public View btnTakePhotoView;
  public View btnSwitchReaderView;
  public View buttonTakePhotoView;

  public Pre2PostIdCardCameraFragment_ViewBinding(final Pre2PostIdCardCameraFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'btnTakePhoto' and method 'onTakePhoto'");
    fragment.btnTakePhoto = Utils.castView(view, R.id.btn_take_photo, "field 'btnTakePhoto'", Button.class);
    btnTakePhotoView = view;
    // DebouncingOnClickListener from ButterKnife drops rapid repeat clicks, so a double tap does
    // not start two captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        fragment.onTakePhoto();
      }
    });
    fragment.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'mCameraView'", CameraView.class);
    fragment.viewFinderView = Utils.findRequiredViewAsType(source, R.id.view_finder_view, "field 'viewFinderView'", ViewFinderView.class);
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'btnSwitchReader' and method 'onSwitchToReader'");
    fragment.btnSwitchReader = Utils.castView(view, R.id.btn_switch_camera, "field 'btnSwitchReader'", ImageButton.class);
    btnSwitchReaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        fragment.onSwitchToReader();
      }
    });
    fragment.viewFocus = Utils.findRequiredViewAsType(source, R.id.view_focus, "field 'viewFocus'", DtacTouchView.class);
    fragment.tvCameraTitleHelper = Utils.findRequiredViewAsType(source, R.id.textview_camera_title_helper, "field 'tvCameraTitleHelper'", TextView.class);
    // A second view, separate from btn_take_photo, also calls onTakePhoto. It is bound for its
    // click only and gets no field on the fragment.
    view = Utils.findRequiredView(source, R.id.button_take_photo, "method 'onTakePhoto'");
    buttonTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        fragment.onTakePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    Pre2PostIdCardCameraFragment fragment = this.target;
    // Calling unbind a second time fails here instead of dereferencing views that were already
    // cleared.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    fragment.btnTakePhoto = null;
    fragment.mCameraView = null;
    fragment.viewFinderView = null;
    fragment.btnSwitchReader = null;
    fragment.viewFocus = null;
    fragment.tvCameraTitleHelper = null;

    // The listeners are detached so the views stop holding the fragment through the anonymous
    // click classes.
    btnTakePhotoView.setOnClickListener(null);
    btnTakePhotoView = null;
    btnSwitchReaderView.setOnClickListener(null);
    btnSwitchReaderView = null;
    buttonTakePhotoView.setOnClickListener(null);
    buttonTakePhotoView = null;
  }
}
