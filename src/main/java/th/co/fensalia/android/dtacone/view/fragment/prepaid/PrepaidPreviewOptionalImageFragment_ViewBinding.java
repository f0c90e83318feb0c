/*
 * Binds the optional image preview screen. btnTakeMorePhoto is both assigned into the fragment and
 * given a click listener, ivPreview is assigned, and two more views are wired to the retake and
 * confirm handlers. The binding keeps all three clickable views so unbind can remove each
 * listener. unbind nulls the two fragment fields and detaches all three listeners, and it throws
 * if called a second time.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid;

import th.co.fensalia.android.dtacone.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PrepaidPreviewOptionalImageFragment_ViewBinding implements Unbinder {
    public PrepaidPreviewOptionalImageFragment prepaidPreviewOptionalImageFragment;
    public View takeMorePhotoView;
    public View reTakePhotoView;
    public View confirmPhotoView;

    public PrepaidPreviewOptionalImageFragment_ViewBinding(final PrepaidPreviewOptionalImageFragment prepaidPreviewOptionalImageFragment, View view) {
        this.prepaidPreviewOptionalImageFragment = prepaidPreviewOptionalImageFragment;
        // This view is both a field and a click target, so it is found once with findRequiredView
        // and then cast with castView. The description string names both uses for the error
        // message.
        View takeMorePhotoButton = Utils.findRequiredView(view, R.id.btnTakeMorePhoto, "field 'btnTakeMorePhoto' and method 'onClickTakeMorePhoto'");
        // castView throws IllegalStateException if the found view is not a Button, so the field
        // assignment fails before any listener is attached.
        prepaidPreviewOptionalImageFragment.btnTakeMorePhoto = Utils.castView(takeMorePhotoButton, R.id.btnTakeMorePhoto, "field 'btnTakeMorePhoto'", Button.class);
        this.takeMorePhotoView = takeMorePhotoButton;
        takeMorePhotoButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                prepaidPreviewOptionalImageFragment.onClickTakeMorePhoto();
            }
        });
        prepaidPreviewOptionalImageFragment.ivPreview = Utils.findRequiredViewAsType(view, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
        // Retake and confirm are used only as click targets, so they are stored in this binding
        // and not in the fragment.
        View reTakePhotoButton = Utils.findRequiredView(view, 2131362049, "method 'onClickReTakePhoto'");
        this.reTakePhotoView = reTakePhotoButton;
        reTakePhotoButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                prepaidPreviewOptionalImageFragment.onClickReTakePhoto();
            }
        });
        View confirmPhotoButton = Utils.findRequiredView(view, 2131362035, "method 'onClickConfirmPhoto'");
        this.confirmPhotoView = confirmPhotoButton;
        confirmPhotoButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                prepaidPreviewOptionalImageFragment.onClickConfirmPhoto();
            }
        });
    }

    @Override
    public void unbind() {
        PrepaidPreviewOptionalImageFragment fragment = this.prepaidPreviewOptionalImageFragment;
        if (fragment != null) {
            this.prepaidPreviewOptionalImageFragment = null;
            fragment.btnTakeMorePhoto = null;
            fragment.ivPreview = null;
            this.takeMorePhotoView.setOnClickListener(null);
            this.takeMorePhotoView = null;
            this.reTakePhotoView.setOnClickListener(null);
            this.reTakePhotoView = null;
            this.confirmPhotoView.setOnClickListener(null);
            this.confirmPhotoView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
