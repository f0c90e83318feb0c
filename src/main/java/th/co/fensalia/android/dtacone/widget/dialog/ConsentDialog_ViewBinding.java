/*
 * Wires a ConsentDialog to its layout. The terms text and scroll container are required and
 * assigned to the dialog's fields. The okButton view is looked up only to attach a debounced
 * listener that calls onOk, and the dialog gets no field for it. unbind may run once; it clears
 * those fields and the listener.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class ConsentDialog_ViewBinding implements Unbinder {
    public ConsentDialog target;

    public View okButtonView;

    public ConsentDialog_ViewBinding(final ConsentDialog target, View source) {
        this.target = target;

        View view;
        target.tvTermsCondition = Utils.findRequiredViewAsType(source, R.id.tvTermsCondition, "field 'tvTermsCondition'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // The description string only labels the error thrown when okButton is absent from source;
        // because no field is bound, no castView check follows.
        view = Utils.findRequiredView(source, R.id.okButton, "method 'onOk'");
        okButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOk();
            }
        });
    }

    @Override
    public void unbind() {
        ConsentDialog target = this.target;
        // A second unbind lands here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTermsCondition = null;
        target.scrollView = null;

        // okButtonView is non-null here, since the constructor's required lookup would have thrown
        // otherwise.
        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
