/*
 * Assigns the scanner fragment's FrameLayout camera container from the layout and clears it on
 * unbind. It wires no listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid;

import th.co.fensalia.android.dtacone.R;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PrepaidScanBarcodeFragment_ViewBinding implements Unbinder {
    public PrepaidScanBarcodeFragment prepaidScanBarcodeFragment;

    public PrepaidScanBarcodeFragment_ViewBinding(PrepaidScanBarcodeFragment prepaidScanBarcodeFragment, View view) {
        this.prepaidScanBarcodeFragment = prepaidScanBarcodeFragment;
        // The container must be a FrameLayout; findRequiredViewAsType throws IllegalStateException
        // if it is missing or of another type.
        prepaidScanBarcodeFragment.frameCamera = Utils.findRequiredViewAsType(view, R.id.frameCamera, "field 'frameCamera'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PrepaidScanBarcodeFragment fragment = this.prepaidScanBarcodeFragment;
        // unbind is single-use: once the reference is null, a further call throws.
        if (fragment != null) {
            this.prepaidScanBarcodeFragment = null;
            fragment.frameCamera = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
