/*
 * Binds a ConsentDialogFragment to views found under a source view using ButterKnife helpers. The
 * terms text and scroll container go into the fragment's fields, and the OK and Cancel buttons get
 * debounced click listeners that call onOk and onCancel. unbind reverses this exactly once,
 * nulling the fragment's fields and detaching both listeners; a second call throws.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;

public final class ConsentDialogFragment_ViewBinding implements Unbinder {
    public ConsentDialogFragment target;

    public View btnOkView;

    public View btnCancelView;

    public ConsentDialogFragment_ViewBinding(final ConsentDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvTermsCondition = Utils.findRequiredViewAsType(source, R.id.tvTermsCondition, "field 'tvTermsCondition'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // One lookup serves both the field and the click handler, and the raw View is kept in
        // btnOkView so unbind can detach the listener after the fragment's field is cleared.
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onOk'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
        btnOkView = view;
        // The debouncing listener filters rapid repeat taps before forwarding to the fragment, so
        // one burst of taps does not run onOk several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOk();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCancel'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
    }

    @Override
    public void unbind() {
        ConsentDialogFragment target = this.target;
        // Nulling target first makes any later unbind fail fast here instead of touching views
        // that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTermsCondition = null;
        target.scrollView = null;
        target.btnOk = null;
        target.btnCancel = null;

        // Removing the listeners drops the anonymous classes' hold on the fragment, so the button
        // views no longer keep it reachable.
        btnOkView.setOnClickListener(null);
        btnOkView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
