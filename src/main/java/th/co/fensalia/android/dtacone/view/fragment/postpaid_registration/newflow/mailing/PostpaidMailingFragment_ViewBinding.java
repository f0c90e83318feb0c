/*
 * Connects the mailing-details fragment to its layout. The constructor fills fragment fields for
 * the msisdn label, the name, surname and birthday inputs, two address-choice radio buttons and
 * three delivery-choice radio buttons. It also fills the address input, the province, district,
 * subdistrict and postcode labels, the phone and email inputs and a language toggle. Only the two
 * address radio buttons and a next button get click listeners. unbind may run once; it nulls all
 * seventeen fragment fields and removes the three listeners.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.mailing;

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

public final class PostpaidMailingFragment_ViewBinding implements Unbinder {
  public PostpaidMailingFragment target;

  public View viewLocationIdCard;

  public View viewCustomLocation;

  public View viewNext;

  public PostpaidMailingFragment_ViewBinding(final PostpaidMailingFragment target, View source) {
    this.target = target;

    View view;
    target.tvMsisdn = Utils.findRequiredViewAsType(source, R.id.tv_postpaid_mailing_msisdn, "field 'tvMsisdn'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_mailing_name, "field 'edtName'", EditText.class);
    target.edtSureName = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_mailing_surname, "field 'edtSureName'", EditText.class);
    target.edtBirthDay = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_mailing_birthday, "field 'edtBirthDay'", EditText.class);
    // The radio button is fetched once, cast into rbLocationIdCard and given a listener, so the
    // field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.rb_postpaid_mailing_address_in_idcard, "field 'rbLocationIdCard' and method 'onClickLocationChange'");
    target.rbLocationIdCard = Utils.castView(view, R.id.rb_postpaid_mailing_address_in_idcard, "field 'rbLocationIdCard'", RadioButton.class);
    viewLocationIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to RadioButton before passing it on, so
        // onClickLocationChange receives the address button that was tapped. castParam throws if
        // the view is of another type.
        target.onClickLocationChange(Utils.castParam(v, "doClick", 0, "onClickLocationChange", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_postpaid_mailing_new_address, "field 'rbCustomLocation' and method 'onClickLocationChange'");
    target.rbCustomLocation = Utils.castView(view, R.id.rb_postpaid_mailing_new_address, "field 'rbCustomLocation'", RadioButton.class);
    viewCustomLocation = view;
    // This is the same handler as the one on the ID-card address button, and the handler can tell
    // the two apart only by the RadioButton it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLocationChange(Utils.castParam(v, "doClick", 0, "onClickLocationChange", 0, RadioButton.class));
      }
    });
    // The three delivery options get no listener here, so any choice among them has to be read
    // from the fragment's fields rather than from a callback.
    target.rbOnlySMS = Utils.findRequiredViewAsType(source, R.id.rb_postpaid_mailing_onlysms, "field 'rbOnlySMS'", RadioButton.class);
    target.rbSMSAndEmail = Utils.findRequiredViewAsType(source, R.id.rb_postpaid_mailing_smsandemail, "field 'rbSMSAndEmail'", RadioButton.class);
    target.rbSMSAndThaiPost = Utils.findRequiredViewAsType(source, R.id.rb_postpaid_mailing_smsandthaipost, "field 'rbSMSAndThaiPost'", RadioButton.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_mailing_address, "field 'edtAddress'", DtacClearableEditText.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_pospaid_spinner_selector_province, "field 'tvProvince'", DtacFontTextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_pospaid_spinner_selector_district, "field 'tvDistrict'", DtacFontTextView.class);
    target.tvSubDistrict = Utils.findRequiredViewAsType(source, R.id.tv_pospaid_spinner_selector_subdistrict, "field 'tvSubDistrict'", DtacFontTextView.class);
    target.tvPostcode = Utils.findRequiredViewAsType(source, R.id.tv_postpaid_postcode, "field 'tvPostcode'", DtacFontTextView.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_mailing_phoneno, "field 'edtPhoneNumber'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_postpaid_mailing_email, "field 'edtEmail'", EditText.class);
    target.tgLanguageSelect = Utils.findRequiredViewAsType(source, R.id.tg_language_select, "field 'tgLanguageSelect'", ToggleButton.class);
    // This lookup uses a plain numeric id instead of an R.id constant. The view it finds is kept
    // only as the click target for onClickNext.
    view = Utils.findRequiredView(source, 2131362000, "method 'onClickNext'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    PostpaidMailingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because this.target is nulled before the fields are cleared, a second unbind is still
    // rejected even if this call fails partway through.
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

    // The stored click views stay reachable through this binding's own fields until the lines
    // below detach their listeners and null them.
    viewLocationIdCard.setOnClickListener(null);
    viewLocationIdCard = null;
    viewCustomLocation.setOnClickListener(null);
    viewCustomLocation = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
