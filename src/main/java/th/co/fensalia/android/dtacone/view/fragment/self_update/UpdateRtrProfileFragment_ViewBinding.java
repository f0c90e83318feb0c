/*
 * Puts the profile-form views of a layout into the fragment's fields and wires three click
 * targets. The id-card image opens the id-card update, the whole container calls
 * `onClickContainer`, and the view with id `update_address` calls `updateRtrProfile`. `unbind`
 * clears the fields, then the three listeners through the views kept here, and a second call
 * throws.
 */
package th.co.fensalia.android.dtacone.view.fragment.self_update;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacIdCardEditText;

public final class UpdateRtrProfileFragment_ViewBinding implements Unbinder {
  public UpdateRtrProfileFragment target;

  /**
   * These three views are kept so `unbind` can detach their listeners; `updateProfileView` has no
   * fragment field at all.
   */
  public View updateIdCardView;

  public View containerView;

  public View updateProfileView;

  public UpdateRtrProfileFragment_ViewBinding(final UpdateRtrProfileFragment target,
      View source) {
    this.target = target;

    View view;
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    // The id-card field must be the custom `DtacIdCardEditText`, or the type check throws.
    target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'edtIdCard'", DtacIdCardEditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edtLastName'", EditText.class);
    // One lookup serves both the `ivUpdateIdCard` field and its click handler.
    view = Utils.findRequiredView(source, R.id.iv_update_id_card, "field 'ivUpdateIdCard' and method 'onClickUpdateIdCardImageView'");
    target.ivUpdateIdCard = Utils.castView(view, R.id.iv_update_id_card, "field 'ivUpdateIdCard'", ImageView.class);
    updateIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateIdCardImageView();
      }
    });
    // `ivCamera` is only bound to a field and gets no click listener here.
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    // Clicks on the root container itself go to `onClickContainer`, while clicks handled by child
    // views do not reach it.
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onClickContainer'");
    target.container = Utils.castView(view, R.id.container, "field 'container'", ConstraintLayout.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContainer();
      }
    });
    // The view id is `update_address`, but in this layout it calls `updateRtrProfile`.
    view = Utils.findRequiredView(source, R.id.update_address, "method 'updateRtrProfile'");
    updateProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateRtrProfile();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateRtrProfileFragment target = this.target;
    // Throws on a repeated `unbind`, because `target` is cleared next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhoneNumber = null;
    target.edtIdCard = null;
    target.edtName = null;
    target.edtLastName = null;
    target.ivUpdateIdCard = null;
    target.ivCamera = null;
    target.container = null;

    // The listeners are removed last, through the kept views, after the fragment's fields were
    // nulled.
    updateIdCardView.setOnClickListener(null);
    updateIdCardView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    updateProfileView.setOnClickListener(null);
    updateProfileView = null;
  }
}
