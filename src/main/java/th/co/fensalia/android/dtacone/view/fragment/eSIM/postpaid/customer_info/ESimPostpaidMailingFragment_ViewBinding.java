/*
 * Connects an ESimPostpaidMailingFragment to its mailing-details layout by finding each required
 * view by id and assigning it to the matching fragment field. It also routes three clicks to
 * fragment methods: both location radio buttons go to one shared handler, and the next button goes
 * to its own. The views that carry listeners are kept here, and unbind nulls every bound field
 * before it detaches and drops those listeners, so a second unbind throws.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.customer_info;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText;
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView;

public final class ESimPostpaidMailingFragment_ViewBinding implements Unbinder {
    public ESimPostpaidMailingFragment target;

    /**
     * These three views carry the only listeners set here; they are stored so unbind can remove
     * them.
     */
    public View locationIdCardView;
    public View customLocationView;
    public View nextView;

    public ESimPostpaidMailingFragment_ViewBinding(final ESimPostpaidMailingFragment fragment, View source) {
        this.target = fragment;

        View view;
        fragment.tvMsisdn = Utils.findRequiredViewAsType(source, R.id.tv_msisdn, "field 'tvMsisdn'", TextView.class);
        fragment.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        fragment.edtSureName = Utils.findRequiredViewAsType(source, R.id.edt_surename, "field 'edtSureName'", EditText.class);
        fragment.edtBirthDay = Utils.findRequiredViewAsType(source, R.id.edt_birthday, "field 'edtBirthDay'", EditText.class);
        // The radio button is both a bound field and a click source, so it is looked up once as a
        // plain View and cast separately for the field.
        view = Utils.findRequiredView(source, R.id.rd_location_id_card, "field 'rbLocationIdCard' and method 'onClickLocationChange'");
        fragment.rbLocationIdCard = Utils.castView(view, R.id.rd_location_id_card, "field 'rbLocationIdCard'", RadioButton.class);
        this.locationIdCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is cast to RadioButton before the handler runs, so
                // onClickLocationChange receives whichever of the two buttons was tapped.
                fragment.onClickLocationChange(Utils.castParam(v, "doClick", 0, "onClickLocationChange", 0, RadioButton.class));
            }
        });
        // This button shares onClickLocationChange with the ID-card button; the handler tells the
        // two apart by the RadioButton it is passed.
        view = Utils.findRequiredView(source, R.id.rd_custom_location, "field 'rbCustomLocation' and method 'onClickLocationChange'");
        fragment.rbCustomLocation = Utils.castView(view, R.id.rd_custom_location, "field 'rbCustomLocation'", RadioButton.class);
        this.customLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClickLocationChange(Utils.castParam(v, "doClick", 0, "onClickLocationChange", 0, RadioButton.class));
            }
        });
        // The three notification radio buttons and the fields below are only bound, with no
        // listener attached in this class.
        fragment.rbOnlySMS = Utils.findRequiredViewAsType(source, R.id.rb_only_sms, "field 'rbOnlySMS'", RadioButton.class);
        fragment.rbSMSAndEmail = Utils.findRequiredViewAsType(source, R.id.rb_sms_email, "field 'rbSMSAndEmail'", RadioButton.class);
        fragment.rbSMSAndThaiPost = Utils.findRequiredViewAsType(source, R.id.rb_sms_thaipost, "field 'rbSMSAndThaiPost'", RadioButton.class);
        fragment.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", DtacClearableEditText.class);
        fragment.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", DtacFontTextView.class);
        fragment.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", DtacFontTextView.class);
        fragment.tvSubDistrict = Utils.findRequiredViewAsType(source, R.id.tv_sub_district, "field 'tvSubDistrict'", DtacFontTextView.class);
        fragment.tvPostcode = Utils.findRequiredViewAsType(source, R.id.tv_postcode, "field 'tvPostcode'", DtacFontTextView.class);
        fragment.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtPhoneNumber'", EditText.class);
        fragment.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
        fragment.tgLanguageSelect = Utils.findRequiredViewAsType(source, R.id.tg_language_selected, "field 'tgLanguageSelect'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
        this.nextView = view;
        // Unlike the location handler, onClickNext is called with no argument, so the clicked view
        // is not passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClickNext();
            }
        });
    }

    @Override
    public void unbind() {
        ESimPostpaidMailingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsisdn = null;
        target.edtName = null;
        target.edtSureName = null;
        target.edtBirthDay = null;
        target.rbLocationIdCard = null;
        target.rbCustomLocation = null;
        target.rbOnlySMS = null;
        target.rbSMSAndEmail = null;
        target.rbSMSAndThaiPost = null;
        target.edtAddress = null;
        target.tvProvince = null;
        target.tvDistrict = null;
        target.tvSubDistrict = null;
        target.tvPostcode = null;
        target.edtPhoneNumber = null;
        target.edtEmail = null;
        target.tgLanguageSelect = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // back into a fragment whose fields are now null.
        this.locationIdCardView.setOnClickListener(null);
        this.locationIdCardView = null;
        this.customLocationView.setOnClickListener(null);
        this.customLocationView = null;
        this.nextView.setOnClickListener(null);
        this.nextView = null;
    }
}
