/*
 * Puts the face recognition screen's two image views into the target's fields and nulls them in
 * unbind, which throws if the bindings were already cleared.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class PostpaidFaceRecognitionFragment_ViewBinding implements Unbinder {
    public PostpaidFaceRecognitionFragment target;

    public PostpaidFaceRecognitionFragment_ViewBinding(PostpaidFaceRecognitionFragment target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view is not an ImageView.
        target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.ivIdCard, "field 'ivIdCard'", ImageView.class);
        target.ivIdCardCompare = Utils.findRequiredViewAsType(source, R.id.ivIdCardCompare, "field 'ivIdCardCompare'", ImageView.class);
    }

    @Override
    public void unbind() {
        PostpaidFaceRecognitionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIdCard = null;
        target.ivIdCardCompare = null;
    }
}
