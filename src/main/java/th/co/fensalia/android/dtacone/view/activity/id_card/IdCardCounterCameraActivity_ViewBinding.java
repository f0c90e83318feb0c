/*
 * Binds the camera view and its title into IdCardCounterCameraActivity and wires two separate
 * views to onTakePhoto. Each lookup throws if its id is missing or the view has another type.
 * unbind may be called only once; it nulls the fields and removes both listeners.
 */
package th.co.fensalia.android.dtacone.view.activity.id_card;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;

import th.co.fensalia.android.dtacone.R;

public final class IdCardCounterCameraActivity_ViewBinding implements Unbinder {
    public IdCardCounterCameraActivity target;

    public View view2131362061;

    public View view2131362206;

    public IdCardCounterCameraActivity_ViewBinding(final IdCardCounterCameraActivity target, View source) {
        this.target = target;

        View view;
        target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
        target.tvFaceCameraTitle = Utils.findRequiredViewAsType(source, R.id.tv_camera_title, "field 'tvFaceCameraTitle'", TextView.class);
        // Both btn_take_picture and takePhoto call onTakePhoto, and the debouncing listener
        // ignores a click that follows another too closely.
        view = Utils.findRequiredView(source, R.id.btn_take_picture, "method 'onTakePhoto'");
        view2131362061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakePhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.takePhoto, "method 'onTakePhoto'");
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
        IdCardCounterCameraActivity target = this.target;
        // Because target is nulled below, a repeated unbind throws here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cameraView = null;
        target.tvFaceCameraTitle = null;

        // The listeners are removed as well as the field references because each anonymous
        // listener holds the activity.
        view2131362061.setOnClickListener(null);
        view2131362061 = null;
        view2131362206.setOnClickListener(null);
        view2131362206 = null;
    }
}
