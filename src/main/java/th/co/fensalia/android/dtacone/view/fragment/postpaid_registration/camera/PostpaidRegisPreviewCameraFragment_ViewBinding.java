/*
 * Connects the photo preview screen's image view, OK and retry buttons and coordinator layout to
 * the target's fields. The two buttons pass debounced clicks to onClickConfirmPreview and
 * onRetryPhoto. unbind nulls the four fields and removes both listeners, and throws if the
 * bindings were already cleared.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import th.co.fensalia.android.dtacone.R;

public final class PostpaidRegisPreviewCameraFragment_ViewBinding implements Unbinder {
    public PostpaidRegisPreviewCameraFragment target;

    public View view2131362035;

    public View view2131362049;

    public PostpaidRegisPreviewCameraFragment_ViewBinding(final PostpaidRegisPreviewCameraFragment target, View source) {
        this.target = target;

        View view;
        target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_postpaid_regis_preview, "field 'ivPreview'", AdjustableImageView.class);
        // This button is stored both as a field and as a click source, so it goes through
        // findRequiredView and then castView instead of a single typed lookup.
        view = Utils.findRequiredView(source, R.id.btn_postpaid_regis_form_ok, "field 'btnPhotoOk' and method 'onClickConfirmPreview'");
        target.btnPhotoOk = Utils.castView(view, R.id.btn_postpaid_regis_form_ok, "field 'btnPhotoOk'", Button.class);
        view2131362035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirmPreview();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_postpaid_regis_form_retry, "field 'btnRetry' and method 'onRetryPhoto'");
        target.btnRetry = Utils.castView(view, R.id.btn_postpaid_regis_form_retry, "field 'btnRetry'", Button.class);
        view2131362049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryPhoto();
            }
        });
        // This uses the same id name as the camera screen's coordinator. The lookup searches only
        // inside source, so each fragment finds the layout in its own view tree.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate_postpaid_regis_camera, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        PostpaidRegisPreviewCameraFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPreview = null;
        target.btnPhotoOk = null;
        target.btnRetry = null;
        target.coordinatorLayout = null;

        // The image view and coordinator had no listeners, so only the two buttons need detaching
        // here.
        view2131362035.setOnClickListener(null);
        view2131362035 = null;
        view2131362049.setOnClickListener(null);
        view2131362049 = null;
    }
}
