package th.co.fensalia.android.dtacone.view.fragment.buy_dol;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.textfield.TextInputLayout;
import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.view.CreditCardEditText;

/**
 * Binds the 11 views and 1 click handler of BuyDolFormCreditFragment (ButterKnife).
 * unbind() clears them; a second unbind() throws.
 */
public class BuyDolFormCreditFragment_ViewBinding implements Unbinder {
  private BuyDolFormCreditFragment target;
  private View viewBtnConfirmCredit;

  public BuyDolFormCreditFragment_ViewBinding(final BuyDolFormCreditFragment target, View source) {
    this.target = target;
    View view;
    target.edtCardCvv = Utils.findRequiredViewAsType(source, R.id.edt_card_cvv, "field 'edtCardCvv'", EditText.class);
    target.edtCreditNumber = Utils.findRequiredViewAsType(source, R.id.edt_credit_number, "field 'edtCreditNumber'", CreditCardEditText.class);
    target.edtExpired = Utils.findRequiredViewAsType(source, R.id.edt_expired, "field 'edtExpired'", EditText.class);
    target.edtCardName = Utils.findRequiredViewAsType(source, R.id.edt_card_name, "field 'edtCardName'", EditText.class);
    target.checkSaveCard = Utils.findRequiredViewAsType(source, R.id.checkbox_save_card, "field 'checkSaveCard'", AppCompatCheckBox.class);
    target.textInputLayoutCvv = Utils.findRequiredViewAsType(source, R.id.textInputLayout_cvv, "field 'textInputLayoutCvv'", TextInputLayout.class);
    target.ivCreditBrand = Utils.findRequiredViewAsType(source, R.id.iv_credit_brand, "field 'ivCreditBrand'", ImageView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_credit, "method 'onClickConfirmCredit'");
    viewBtnConfirmCredit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmCredit();
      }
    });
  }

  @Override
  public void unbind() {
    BuyDolFormCreditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.edtCardCvv = null;
    target.edtCreditNumber = null;
    target.edtExpired = null;
    target.edtCardName = null;
    target.checkSaveCard = null;
    target.textInputLayoutCvv = null;
    target.ivCreditBrand = null;
    target.tvPhoneNumber = null;
    target.tvAmount = null;
    target.tvFee = null;
    target.tvTotal = null;
    viewBtnConfirmCredit.setOnClickListener(null);
    viewBtnConfirmCredit = null;
  }
}
