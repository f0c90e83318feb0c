/*
 * Attaches a CustomDialogBoxConfirm to its inflated views. Most fields use optional lookups, so a
 * layout lacking one of those ids leaves that field null and the dialog must check before use.
 * Only btnOk and btnCancel are required, and their taps reach onConfirm and onCancel through
 * debounced listeners. unbind reverses everything once and throws if called again.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView;

public class CustomDialogBoxConfirm_ViewBinding implements Unbinder {
    public CustomDialogBoxConfirm target;

    public View btnOkView;

    public View btnCancelView;

    public CustomDialogBoxConfirm_ViewBinding(final CustomDialogBoxConfirm target, View source) {
        this.target = target;

        View view;
        // An optional lookup returns null when the id is absent from source instead of throwing,
        // but a view of the wrong type still fails the cast.
        target.icLayout = Utils.findOptionalViewAsType(source, R.id.image_info_bg, "field 'icLayout'", FrameLayout.class);
        target.icAlert = Utils.findOptionalViewAsType(source, R.id.image_info, "field 'icAlert'", ImageView.class);
        target.tvMessage = Utils.findOptionalViewAsType(source, R.id.alert_message, "field 'tvMessage'", TextView.class);
        target.tvSubMessage = Utils.findOptionalViewAsType(source, R.id.alert_message2, "field 'tvSubMessage'", TextView.class);
        // This is a required lookup, so a missing btnOk throws with "method 'onConfirm'" in the
        // message, and castView then checks that the view is a Button.
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'onConfirm'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancel'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        // As with OK, quick repeated taps are filtered so onCancel is not called once per tap in a
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
        // These four optional lookups are independent of the button wiring above, so their
        // position after it changes nothing.
        target.tvTimestamp = Utils.findOptionalViewAsType(source, R.id.txt_time_stamp, "field 'tvTimestamp'", DtacFontTextView.class);
        target.tvErrorUser = Utils.findOptionalViewAsType(source, R.id.tv_error_user, "field 'tvErrorUser'", DtacFontTextView.class);
        target.alert_message_id_device = Utils.findOptionalViewAsType(source, R.id.alert_message_device_id, "field 'alert_message_id_device'", DtacFontTextView.class);
        target.tvErrorCode = Utils.findOptionalViewAsType(source, R.id.tv_error_code, "field 'tvErrorCode'", DtacFontTextView.class);
    }

    @Override
    public void unbind() {
        CustomDialogBoxConfirm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled, including ones that were never found, which is harmless for
        // fields that are already null.
        target.icLayout = null;
        target.icAlert = null;
        target.tvMessage = null;
        target.tvSubMessage = null;
        target.btnOk = null;
        target.btnCancel = null;
        target.tvTimestamp = null;
        target.tvErrorUser = null;
        target.alert_message_id_device = null;
        target.tvErrorCode = null;

        // Both stored button views are non-null at this point, because their required lookups in
        // the constructor either succeeded or threw.
        btnOkView.setOnClickListener(null);
        btnOkView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
