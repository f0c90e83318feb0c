/*
 * Connects CommonMailingAddressFragment to its inflated layout. It finds each required view by id,
 * stores it in the fragment's public field, and sends clicks to the fragment's handler methods.
 * The constructor does the binding once from the root view. unbind undoes it by nulling the
 * fragment's view fields and removing every click listener. All clicks go through ButterKnife's
 * DebouncingOnClickListener instead of calling the handlers directly.
 */
package th.co.fensalia.android.dtacone.view.fragment.mailing_address;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText;
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView;
import th.co.fensalia.android.dtacone.widget.view.DtacRadioButton;

public class CommonMailingAddressFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind. A second unbind call then throws.
     */
    public CommonMailingAddressFragment target;

    /**
     * Only views that have a click listener are kept, so unbind can remove their listeners. Views
     * bound only as fields are not kept here.
     */
    public View locationIdCardView;
    public View customLocationView;
    public View provinceView;
    public View districtView;
    public View subDistrictView;
    public View postCodeView;
    public View emailView;
    public View paperView;
    public View smsView;
    public View hideKeyboardView;
    public View confirmView;

    /**
     * Each findRequiredView call fails with the description string, which names the field and
     * method, if the id is not in the layout. The view is then cast to the field type and wired to
     * its handler.
     */
    public CommonMailingAddressFragment_ViewBinding(final CommonMailingAddressFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rbLocationIdCard, "field 'rbLocationIdCard' and method 'onClickLocationChange'");
        target.rbLocationIdCard = Utils.castView(view, R.id.rbLocationIdCard, "field 'rbLocationIdCard'", RadioButton.class);
        locationIdCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam casts the clicked view to RadioButton for the handler parameter. Both
                // location buttons share this handler, which branches on the view id.
                target.onClickLocationChange(Utils.castParam(v, "doClick", 0, "onClickLocationChange", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rbCustomLocation, "field 'rbCustomLocation' and method 'onClickLocationChange'");
        target.rbCustomLocation = Utils.castView(view, R.id.rbCustomLocation, "field 'rbCustomLocation'", RadioButton.class);
        customLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Same handler as the ID card button, so both location choices go through
                // onClickLocationChange.
                target.onClickLocationChange(Utils.castParam(v, "doClick", 0, "onClickLocationChange", 0, RadioButton.class));
            }
        });
        // Views with no click handler are found and cast in one step, and are not kept in this
        // class.
        target.rbbGroupAddress = Utils.findRequiredViewAsType(source, R.id.rbbGroupAddress, "field 'rbbGroupAddress'", RadioGroup.class);
        target.locationBox = Utils.findRequiredViewAsType(source, R.id.locationBox, "field 'locationBox'", LinearLayout.class);
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", DtacClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'onClickProvince'");
        target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", DtacFontTextView.class);
        provinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The province click always opens the dialog. The fragment itself checks tags only
                // for the district, sub-district and postcode steps.
                target.onClickProvince();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'tvDistrict' and method 'onClickDistrict'");
        target.tvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'tvDistrict'", DtacFontTextView.class);
        districtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDistrict();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubDistrict, "field 'tvSubDistrict' and method 'onClickSubDistrict'");
        target.tvSubDistrict = Utils.castView(view, R.id.tvSubDistrict, "field 'tvSubDistrict'", DtacFontTextView.class);
        subDistrictView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSubDistrict();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPostCode, "field 'tvPostCode' and method 'onClickPostCode'");
        target.tvPostCode = Utils.castView(view, R.id.tvPostCode, "field 'tvPostCode'", DtacFontTextView.class);
        postCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPostCode();
            }
        });
        // The email field only gets a field binding. onClickCheckInvoice changes its visibility.
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
        target.tvMailingTitle = Utils.findRequiredViewAsType(source, R.id.tvMailingTitle, "field 'tvMailingTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rdbEmail, "field 'rdbEmail' and method 'onClickCheckInvoice'");
        target.rdbEmail = Utils.castView(view, R.id.rdbEmail, "field 'rdbEmail'", DtacRadioButton.class);
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three invoice buttons share onClickCheckInvoice, which shows the email field
                // only for the email button.
                target.onClickCheckInvoice(Utils.castParam(v, "doClick", 0, "onClickCheckInvoice", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rdbPaper, "field 'rdbPaper' and method 'onClickCheckInvoice'");
        target.rdbPaper = Utils.castView(view, R.id.rdbPaper, "field 'rdbPaper'", DtacRadioButton.class);
        paperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCheckInvoice(Utils.castParam(v, "doClick", 0, "onClickCheckInvoice", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rdbSMS, "field 'rdbSMS' and method 'onClickCheckInvoice'");
        target.rdbSMS = Utils.castView(view, R.id.rdbSMS, "field 'rdbSMS'", DtacRadioButton.class);
        smsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCheckInvoice(Utils.castParam(v, "doClick", 0, "onClickCheckInvoice", 0, RadioButton.class));
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // The root layout has no field, only a click handler, so tapping the background hides the
        // keyboard.
        view = Utils.findRequiredView(source, R.id.rootLayout, "method 'onClickHideKeyboard'");
        hideKeyboardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHideKeyboard();
            }
        });
        // The confirm button is bound only for its click, which runs validation and submit in the
        // fragment.
        view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClickConfirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConfirm();
            }
        });
    }

    /**
     * Must be called at most once per binding. It drops the fragment's view references and removes
     * the listeners, which hold the fragment.
     */
    @Override
    public void unbind() {
        CommonMailingAddressFragment target = this.target;
        // A second call fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call fails with the check above.
        this.target = null;

        // Nulling the fragment's fields means it no longer refers to the views of the unbound
        // layout.
        target.rbLocationIdCard = null;
        target.rbCustomLocation = null;
        target.rbbGroupAddress = null;
        target.locationBox = null;
        target.edtAddress = null;
        target.tvProvince = null;
        target.tvDistrict = null;
        target.tvSubDistrict = null;
        target.tvPostCode = null;
        target.edtEmail = null;
        target.tvMailingTitle = null;
        target.rdbEmail = null;
        target.rdbPaper = null;
        target.rdbSMS = null;
        target.scrollView = null;

        // Removing each listener breaks the link from the view back to the fragment through the
        // anonymous listener, and then the stored view is dropped.
        locationIdCardView.setOnClickListener(null);
        locationIdCardView = null;
        customLocationView.setOnClickListener(null);
        customLocationView = null;
        provinceView.setOnClickListener(null);
        provinceView = null;
        districtView.setOnClickListener(null);
        districtView = null;
        subDistrictView.setOnClickListener(null);
        subDistrictView = null;
        postCodeView.setOnClickListener(null);
        postCodeView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        paperView.setOnClickListener(null);
        paperView = null;
        smsView.setOnClickListener(null);
        smsView = null;
        // The root and confirm views are released the same way as the other clickable views.
        hideKeyboardView.setOnClickListener(null);
        hideKeyboardView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
