/*
 * Connects the ID card preview screen to its layout. One image view and five text views are looked
 * up and assigned into the fragment's fields, and two clickable views are wired to the confirm and
 * cancel handlers. The binding holds the target and both clickable views. unbind nulls the
 * fragment's six fields, detaches both listeners and drops every reference, and it throws if
 * called again.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card;

import th.co.fensalia.android.dtacone.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PostpaidRegisPreviewIdCardFragment_ViewBinding implements Unbinder {
    public PostpaidRegisPreviewIdCardFragment postpaidRegisPreviewIdCardFragment;
    public View confirmView;
    public View cancelView;

    public PostpaidRegisPreviewIdCardFragment_ViewBinding(final PostpaidRegisPreviewIdCardFragment postpaidRegisPreviewIdCardFragment, View view) {
        this.postpaidRegisPreviewIdCardFragment = postpaidRegisPreviewIdCardFragment;
        postpaidRegisPreviewIdCardFragment.ivIdCard = Utils.findRequiredViewAsType(view, R.id.ivIdCard, "field 'ivIdCard'", ImageView.class);
        postpaidRegisPreviewIdCardFragment.tvCardId = Utils.findRequiredViewAsType(view, R.id.tvCardId, "field 'tvCardId'", TextView.class);
        postpaidRegisPreviewIdCardFragment.tvName = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'tvName'", TextView.class);
        postpaidRegisPreviewIdCardFragment.tvLastName = Utils.findRequiredViewAsType(view, R.id.tvLastName, "field 'tvLastName'", TextView.class);
        // tvPhoneNumber is found by a literal id instead of an R constant. The string argument
        // only names the field in the error if the lookup fails.
        postpaidRegisPreviewIdCardFragment.tvPhoneNumber = Utils.findRequiredViewAsType(view, 2131364737, "field 'tvPhoneNumber'", TextView.class);
        postpaidRegisPreviewIdCardFragment.tvBirthDate = Utils.findRequiredViewAsType(view, R.id.tvBirthDate, "field 'tvBirthDate'", TextView.class);
        // Each listener captures the constructor parameter directly, not the field. Only the
        // setOnClickListener(null) call in unbind stops clicks from reaching a torn-down fragment.
        View confirmButton = Utils.findRequiredView(view, 2131362027, "method 'onClickConfirm'");
        this.confirmView = confirmButton;
        confirmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                postpaidRegisPreviewIdCardFragment.onClickConfirm();
            }
        });
        View cancelButton = Utils.findRequiredView(view, 2131361991, "method 'onClickCancel'");
        this.cancelView = cancelButton;
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                postpaidRegisPreviewIdCardFragment.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        PostpaidRegisPreviewIdCardFragment fragment = this.postpaidRegisPreviewIdCardFragment;
        if (fragment != null) {
            // The null check plus this assignment makes unbind single-use: a second call finds
            // null and throws IllegalStateException.
            this.postpaidRegisPreviewIdCardFragment = null;
            fragment.ivIdCard = null;
            fragment.tvCardId = null;
            fragment.tvName = null;
            fragment.tvLastName = null;
            fragment.tvPhoneNumber = null;
            fragment.tvBirthDate = null;
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
