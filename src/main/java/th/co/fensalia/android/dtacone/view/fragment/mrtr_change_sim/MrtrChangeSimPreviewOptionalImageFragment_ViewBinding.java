/*
 * Connects a MrtrChangeSimPreviewOptionalImageFragment to its inflated layout. The constructor
 * looks up a preview image and three buttons under the source view. It stores the image and the
 * take-more button in the fragment's fields and routes each button's clicks to a fragment method.
 * The three clicked views are also kept in this binder so unbind can detach their listeners. After
 * unbind the binder cannot be used again.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class MrtrChangeSimPreviewOptionalImageFragment_ViewBinding implements Unbinder {
  public MrtrChangeSimPreviewOptionalImageFragment target;

  public View takeMorePhotoView;

  public View reTakePhotoView;

  public View confirmPhotoView;

  public MrtrChangeSimPreviewOptionalImageFragment_ViewBinding(
      final MrtrChangeSimPreviewOptionalImageFragment target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because this button both fills a field and receives clicks;
    // the description string only appears in the exception thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btnTakeMorePhoto, "field 'btnTakeMorePhoto' and method 'onClickTakeMorePhoto'");
    target.btnTakeMorePhoto = Utils.castView(view, R.id.btnTakeMorePhoto, "field 'btnTakeMorePhoto'", Button.class);
    takeMorePhotoView = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced click is still
    // pending, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTakeMorePhoto();
      }
    });
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnReTakePhoto, "method 'onClickReTakePhoto'");
    reTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReTakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirmPhoto, "method 'onClickConfirmPhoto'");
    confirmPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    MrtrChangeSimPreviewOptionalImageFragment target = this.target;
    // A second unbind call fails here instead of dereferencing the already-cleared view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTakeMorePhoto = null;
    target.ivPreview = null;

    takeMorePhotoView.setOnClickListener(null);
    takeMorePhotoView = null;
    reTakePhotoView.setOnClickListener(null);
    reTakePhotoView = null;
    confirmPhotoView.setOnClickListener(null);
    confirmPhotoView = null;
  }
}
