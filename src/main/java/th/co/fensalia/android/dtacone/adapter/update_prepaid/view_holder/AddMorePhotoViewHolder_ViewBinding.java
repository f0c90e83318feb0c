/*
 * Connects the add-photo row's label and camera box to a holder, and can later release them. The
 * constructor finds each view by ID inside source and stores it on the holder; unbind clears those
 * references a single time.
 */
package th.co.fensalia.android.dtacone.adapter.update_prepaid.view_holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public class AddMorePhotoViewHolder_ViewBinding implements Unbinder {
    public AddMorePhotoViewHolder target;

    @UiThread
    public AddMorePhotoViewHolder_ViewBinding(AddMorePhotoViewHolder target, View source) {
        this.target = target;

        // Fails at once if the ID is absent or the view is not a TextView; the quoted text names
        // the field in that error.
        target.tvIdCardLabel = Utils.findRequiredViewAsType(source, R.id.tv_id_card_label, "field 'tvIdCardLabel'", TextView.class);
        target.cameraBox = Utils.findRequiredViewAsType(source, R.id.camera_box, "field 'cameraBox'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AddMorePhotoViewHolder target = this.target;
        // target is set to null just below, so a second unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIdCardLabel = null;
        target.cameraBox = null;
    }
}
