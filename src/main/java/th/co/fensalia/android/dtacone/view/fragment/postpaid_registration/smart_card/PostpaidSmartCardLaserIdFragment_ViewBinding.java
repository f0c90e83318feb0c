/*
 * Binds the laser id entry screen. An id card EditText, a DtacLaserIdEditText and a phone number
 * TextView are assigned into the fragment, and one confirm view is wired to onClickConfirm. The
 * binding keeps only the confirm view, because it is the only view with a listener that unbind
 * must remove. unbind clears the three fields and that listener, and it throws on a repeat call.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card;

import th.co.fensalia.android.dtacone.R;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.widget.view.DtacLaserIdEditText;

public final class PostpaidSmartCardLaserIdFragment_ViewBinding implements Unbinder {
    public PostpaidSmartCardLaserIdFragment postpaidSmartCardLaserIdFragment;
    public View confirmView;

    public PostpaidSmartCardLaserIdFragment_ViewBinding(final PostpaidSmartCardLaserIdFragment postpaidSmartCardLaserIdFragment, View view) {
        this.postpaidSmartCardLaserIdFragment = postpaidSmartCardLaserIdFragment;
        postpaidSmartCardLaserIdFragment.edtIdCard = Utils.findRequiredViewAsType(view, R.id.edtIdCard, "field 'edtIdCard'", EditText.class);
        // The lookup checks the view against DtacLaserIdEditText, so replacing that widget in the
        // layout with a plain EditText fails at bind time.
        postpaidSmartCardLaserIdFragment.edtLaserIdEditText = Utils.findRequiredViewAsType(view, R.id.edtLaserIdEditText, "field 'edtLaserIdEditText'", DtacLaserIdEditText.class);
        postpaidSmartCardLaserIdFragment.tvPhoneNumber = Utils.findRequiredViewAsType(view, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
        // The confirm view is kept in a field because unbind needs it to call
        // setOnClickListener(null).
        View confirmButton = Utils.findRequiredView(view, 2131362027, "method 'onClickConfirm'");
        this.confirmView = confirmButton;
        confirmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                postpaidSmartCardLaserIdFragment.onClickConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        PostpaidSmartCardLaserIdFragment fragment = this.postpaidSmartCardLaserIdFragment;
        if (fragment != null) {
            this.postpaidSmartCardLaserIdFragment = null;
            fragment.edtIdCard = null;
            fragment.edtLaserIdEditText = null;
            fragment.tvPhoneNumber = null;
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
