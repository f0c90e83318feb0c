/*
 * Wires a MrtrMnpMailingFragment to its inflated layout. The constructor finds every required view
 * under the source view and assigns it to the matching fragment field, stopping with
 * IllegalStateException as soon as one id is absent or of the wrong type. Two radio buttons share
 * one location handler, and a next button calls the fragment's next handler. Those three clicked
 * views are held in this binder's own fields. unbind nulls the fragment's fields, removes the
 * three listeners and leaves the binder spent, so it must run once, after construction.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText;
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView;

public final class MrtrMnpMailingFragment_ViewBinding implements Unbinder {
  public MrtrMnpMailingFragment target;

  /**
   * Kept only so unbind can remove this radio button's click listener; the fragment's own field
   * points at the same view.
   */
  public View locationIdCardView;

  public View customLocationView;

  public View nextView;

  public MrtrMnpMailingFragment_ViewBinding(final MrtrMnpMailingFragment target, View source) {
    this.target = target;

    View view;
    target.tvMsisdn = Utils.findRequiredViewAsType(source, R.id.tvMsisdn, "field 'tvMsisdn'", TextView.class);
    target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edtIdCard, "field 'edtIdCard'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtSureName = Utils.findRequiredViewAsType(source, R.id.edtSureName, "field 'edtSureName'", EditText.class);
    target.edtBirthDay = Utils.findRequiredViewAsType(source, R.id.edtBirthDay, "field 'edtBirthDay'", EditText.class);
    // Both location radio buttons call the same onClickLocationChange, which receives the clicked
    // button and so can tell which one was chosen.
    view = Utils.findRequiredView(source, R.id.rbLocationIdCard, "field 'rbLocationIdCard' and method 'onClickLocationChange'");
    target.rbLocationIdCard = Utils.castView(view, R.id.rbLocationIdCard, "field 'rbLocationIdCard'", RadioButton.class);
    locationIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam narrows the clicked View to RadioButton and throws if it is another type. The
        // clicked view is the one already cast to RadioButton above, so this cast succeeds.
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
    // These three radio buttons get no click listener here; only their references are stored.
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
    // The layout id uses an underscore while the field is camel case; the quoted name only feeds
    // the error message.
    target.tbGender = Utils.findRequiredViewAsType(source, R.id.tb_gender, "field 'tbGender'", ToggleButton.class);
    target.layoutMailingAddress = Utils.findRequiredViewAsType(source, R.id.layoutMailingAddress, "field 'layoutMailingAddress'", LinearLayoutCompat.class);
    // btnNext fills no fragment field; only its click is bound, so the view is kept solely in
    // nextView.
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
    MrtrMnpMailingFragment target = this.target;
    // Reading target into a local and nulling this.target first makes a repeated unbind throw
    // before it reaches the listener cleanup with null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsisdn = null;
    target.edtIdCard = null;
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
    target.tbGender = null;
    target.layoutMailingAddress = null;

    // Each anonymous listener captures the fragment. Clearing them stops the views from keeping
    // the fragment reachable after unbind.
    locationIdCardView.setOnClickListener(null);
    locationIdCardView = null;
    customLocationView.setOnClickListener(null);
    customLocationView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
