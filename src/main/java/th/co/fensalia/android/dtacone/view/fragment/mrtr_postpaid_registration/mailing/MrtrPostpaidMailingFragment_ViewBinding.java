/*
 * Wires a MrtrPostpaidMailingFragment to its inflated layout. The constructor looks up each
 * required view under the source view, stores it in the fragment's matching field and throws
 * IllegalStateException at the first id that is absent or of the wrong type. Clicks on two
 * location radio buttons go to one shared handler, and the next button goes to onClickNext. The
 * three clicked views stay in this binder so unbind can detach their listeners after clearing the
 * fragment's fields. unbind works once; a later call throws.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.mailing;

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

public final class MrtrPostpaidMailingFragment_ViewBinding implements Unbinder {
  public MrtrPostpaidMailingFragment target;

  /**
   * Held only so unbind can detach the listener; the fragment's rbLocationIdCard field refers to
   * the same view.
   */
  public View locationIdCardView;

  public View customLocationView;

  public View nextView;

  public MrtrPostpaidMailingFragment_ViewBinding(final MrtrPostpaidMailingFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvMsisdn = Utils.findRequiredViewAsType(source, R.id.tvMsisdn, "field 'tvMsisdn'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtSureName = Utils.findRequiredViewAsType(source, R.id.edtSureName, "field 'edtSureName'", EditText.class);
    target.edtBirthDay = Utils.findRequiredViewAsType(source, R.id.edtBirthDay, "field 'edtBirthDay'", EditText.class);
    // The description names both a field and a method because this view is stored and also gets a
    // click listener; the text only shows up in the failure message.
    view = Utils.findRequiredView(source, R.id.rbLocationIdCard, "field 'rbLocationIdCard' and method 'onClickLocationChange'");
    target.rbLocationIdCard = Utils.castView(view, R.id.rbLocationIdCard, "field 'rbLocationIdCard'", RadioButton.class);
    locationIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is narrowed to RadioButton for the handler. It is the view cast to
        // RadioButton just above, so the cast holds, and the shared handler can tell the two
        // buttons apart by this argument.
        target.onClickLocationChange(Utils.<RadioButton>castParam(p0, "doClick", 0, "onClickLocationChange", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rbCustomLocation, "field 'rbCustomLocation' and method 'onClickLocationChange'");
    target.rbCustomLocation = Utils.castView(view, R.id.rbCustomLocation, "field 'rbCustomLocation'", RadioButton.class);
    customLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocationChange(Utils.<RadioButton>castParam(p0, "doClick", 0, "onClickLocationChange", 0, RadioButton.class));
      }
    });
    // The three notification radio buttons are stored without listeners; any state they hold is
    // read from the fields.
    target.rbOnlySMS = Utils.findRequiredViewAsType(source, R.id.rbOnlySMS, "field 'rbOnlySMS'", RadioButton.class);
    target.rbSMSAndEmail = Utils.findRequiredViewAsType(source, R.id.rbSMSAndEmail, "field 'rbSMSAndEmail'", RadioButton.class);
    target.rbSMSAndThaiPost = Utils.findRequiredViewAsType(source, R.id.rbSMSAndThaiPost, "field 'rbSMSAndThaiPost'", RadioButton.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", DtacClearableEditText.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", DtacFontTextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", DtacFontTextView.class);
    target.tvSubDistrict = Utils.findRequiredViewAsType(source, R.id.tvSubDistrict, "field 'tvSubDistrict'", DtacFontTextView.class);
    target.tvPostcode = Utils.findRequiredViewAsType(source, R.id.tvPostcode, "field 'tvPostcode'", DtacFontTextView.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.tgLanguageSelect = Utils.findRequiredViewAsType(source, R.id.tgLanguageSelect, "field 'tgLanguageSelect'", ToggleButton.class);
    // The next button has no fragment field, so nextView is the only reference this binder keeps
    // to it.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClickNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    MrtrPostpaidMailingFragment target = this.target;
    // Capturing target locally and nulling the stored one first turns a repeated unbind into an
    // immediate exception.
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

    // Listeners are removed because each one captures the fragment; without this the views would
    // keep the fragment reachable.
    locationIdCardView.setOnClickListener(null);
    locationIdCardView = null;
    customLocationView.setOnClickListener(null);
    customLocationView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
