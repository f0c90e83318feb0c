/*
 * Connects a photo row's image view, cancel icon and card type label to a holder, then lets them
 * be released. Construction finds each view by ID inside source and stores it on the holder;
 * unbind drops those references and the link to the holder.
 */
package th.co.fensalia.android.dtacone.adapter.update_prepaid.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import th.co.fensalia.android.dtacone.R;

public class PhotoViewHolder_ViewBinding implements Unbinder {
    public PhotoViewHolder target;

    @UiThread
    public PhotoViewHolder_ViewBinding(PhotoViewHolder target, View source) {
        this.target = target;

        // The view must be a GPUImageView; if it is missing or of another type, this lookup fails
        // and reports the quoted field name.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", GPUImageView.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoViewHolder target = this.target;
        // target is cleared right after this check, so unbinding twice throws here instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPhoto = null;
        target.ivCancel = null;
        target.tvCardType = null;
    }
}
