/*
 * Connects the camera fragment's views to its fields and click handlers from a given root view,
 * and undoes that wiring in unbind. The constructor looks up each required view by resource id and
 * puts it in the target's field. For each clickable view it also keeps the view in a field here,
 * so unbind can later remove its listener. Both the take-photo button and the frame around it call
 * onTakePhoto, so tapping either one starts a capture. unbind may run only once per binding.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacTouchView;
import th.co.fensalia.android.dtacone.widget.view.ViewFinderView;

public final class PostpaidRegisCameraFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    public PostpaidRegisCameraFragment target;

    /**
     * Kept only so unbind can detach the click listener; the other two view fields below serve the
     * same purpose for their views.
     */
    public View view2131362061;

    public View view2131362059;

    public View view2131362206;

    public PostpaidRegisCameraFragment_ViewBinding(final PostpaidRegisCameraFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and the quoted text names
        // the field and method in the error. A layout that lacks the id therefore fails while
        // binding, not later on a click.
        view = Utils.findRequiredView(source, R.id.iv_postpaid_regis_camera_take_photo, "field 'btnTakePhoto' and method 'onTakePhoto'");
        target.btnTakePhoto = Utils.castView(view, R.id.iv_postpaid_regis_camera_take_photo, "field 'btnTakePhoto'", Button.class);
        view2131362061 = view;
        // The debouncing listener drops quick repeat clicks, so a fast double tap calls
        // onTakePhoto once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakePhoto();
            }
        });
        target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cameraView_postpaid_regis_camera, "field 'mCameraView'", CameraView.class);
        target.viewFinderView = Utils.findRequiredViewAsType(source, R.id.viewFinderView_postpaid_regis_camera, "field 'viewFinderView'", ViewFinderView.class);
        view = Utils.findRequiredView(source, R.id.iv_postpaid_regis_camera_switch_reader, "field 'btnSwitchReader' and method 'onSwitchToReader'");
        target.btnSwitchReader = Utils.castView(view, R.id.iv_postpaid_regis_camera_switch_reader, "field 'btnSwitchReader'", ImageButton.class);
        view2131362059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchToReader();
            }
        });
        target.coordinate = Utils.findRequiredViewAsType(source, R.id.coordinate_postpaid_regis_camera, "field 'coordinate'", CoordinatorLayout.class);
        target.viewFocus = Utils.findRequiredViewAsType(source, R.id.viewFocus_postpaid_regis_camera, "field 'viewFocus'", DtacTouchView.class);
        // The frame gets no field on the target; it is looked up only for its click, which goes to
        // the same onTakePhoto as the button.
        view = Utils.findRequiredView(source, R.id.fl_postpaid_regis_camera, "method 'onTakePhoto'");
        view2131362206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakePhoto();
            }
        });
    }

    @Override
    public void unbind() {
        PostpaidRegisCameraFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call fails at the check above.
        this.target = null;

        // Nulling the fields stops the fragment from keeping the old view hierarchy reachable
        // after its views are gone.
        target.btnTakePhoto = null;
        target.mCameraView = null;
        target.viewFinderView = null;
        target.btnSwitchReader = null;
        target.coordinate = null;
        target.viewFocus = null;

        // Removing the listeners drops the views' references to the anonymous listeners, each of
        // which holds target.
        view2131362061.setOnClickListener(null);
        view2131362061 = null;
        view2131362059.setOnClickListener(null);
        view2131362059 = null;
        view2131362206.setOnClickListener(null);
        view2131362206 = null;
    }
}
