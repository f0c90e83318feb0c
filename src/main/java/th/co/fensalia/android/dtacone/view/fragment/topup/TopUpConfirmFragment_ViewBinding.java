/*
 * ButterKnife binding that ButterKnife.bind in the fragment's onCreateView creates for
 * TopUpConfirmFragment. The constructor finds each required view by ID, casts it and stores it in
 * the fragment's fields. It also wires a text watcher to onAfterTextChanged and debounced click
 * listeners to the two click handlers. unbind undoes all of this and may be called only once.
 */
package th.co.fensalia.android.dtacone.view.fragment.topup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh;
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView;

public class TopUpConfirmFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public TopUpConfirmFragment target;

  /**
   * The views and watcher are kept so that unbind can remove the exact listeners it added.
   */
  public View pinCodeView;
  public TextWatcher pinCodeTextWatcher;
  public View simRCountView;
  public View buyDolShortCutView;

  public TopUpConfirmFragment_ViewBinding(final TopUpConfirmFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this ID; the description string becomes part of the error
    // message.
    view = Utils.findRequiredView(source, R.id.vPinCode, "field 'vPinCode' and method 'onAfterTextChanged'");
    target.vPinCode = Utils.castView(view, R.id.vPinCode, "field 'vPinCode'", EditText.class);
    pinCodeView = view;
    // Only afterTextChanged forwards, which matches the AFTER_TEXT_CHANGED callback declared on
    // the fragment method.
    pinCodeTextWatcher =
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          @Override
          public void afterTextChanged(Editable p0) {
            // Casts the Editable to the CharSequence the fragment method expects.
            target.onAfterTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onAfterTextChanged", 0,
                CharSequence.class));
          }
        };
    ((TextView) view).addTextChangedListener(pinCodeTextWatcher);
    target.vTopupAmount = Utils.findRequiredViewAsType(source, R.id.vTopupAmount, "field 'vTopupAmount'", TextView.class);
    target.vSubscriberNumber = Utils.findRequiredViewAsType(source, R.id.vSubscriberNumber, "field 'vSubscriberNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vTvSimRCount, "field 'vTvSimRCount' and method 'onClickSimRCount'");
    target.vTvSimRCount = Utils.castView(view, R.id.vTvSimRCount, "field 'vTvSimRCount'", TextView.class);
    simRCountView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSimRCount(p0);
      }
    });
    target.vTvBalance = Utils.findRequiredViewAsType(source, R.id.vTvBalance, "field 'vTvBalance'", TextView.class);
    target.vTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.vTvPhoneNumber, "field 'vTvPhoneNumber'", TextView.class);
    target.vTvLastUpdate = Utils.findRequiredViewAsType(source, R.id.vTvLastUpdate, "field 'vTvLastUpdate'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.vSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.vSwipeRefresh, "field 'vSwipeRefresh'", DtacSwipeRefresh.class);
    target.tvBonusDetailTitle1 = Utils.findRequiredViewAsType(source, R.id.tvBonusDetailTitle1, "field 'tvBonusDetailTitle1'", TextView.class);
    target.tvBonusDetailValue1 = Utils.findRequiredViewAsType(source, R.id.tvBonusDetailValue1, "field 'tvBonusDetailValue1'", TextView.class);
    target.tvBonusDetailTitle2 = Utils.findRequiredViewAsType(source, R.id.tvBonusDetailTitle2, "field 'tvBonusDetailTitle2'", TextView.class);
    target.tvBonusDetailValue2 = Utils.findRequiredViewAsType(source, R.id.tvBonusDetailValue2, "field 'tvBonusDetailValue2'", TextView.class);
    target.bonusBox = Utils.findRequiredViewAsType(source, R.id.bonus_box, "field 'bonusBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBuyDolShortCut, "field 'btnBuyDolShortCut' and method 'onClickBuyDolShortCut'");
    target.btnBuyDolShortCut = Utils.castView(view, R.id.btnBuyDolShortCut, "field 'btnBuyDolShortCut'", ImageButton.class);
    buyDolShortCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click view is dropped because onClickBuyDolShortCut takes no parameter.
        target.onClickBuyDolShortCut();
      }
    });
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", DtacFontTextView.class);
  }

  @Override
  public void unbind() {
    TopUpConfirmFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.vPinCode = null;
    target.vTopupAmount = null;
    target.vSubscriberNumber = null;
    target.vTvSimRCount = null;
    target.vTvBalance = null;
    target.vTvPhoneNumber = null;
    target.vTvLastUpdate = null;
    target.rootLayout = null;
    target.vSwipeRefresh = null;
    target.tvBonusDetailTitle1 = null;
    target.tvBonusDetailValue1 = null;
    target.tvBonusDetailTitle2 = null;
    target.tvBonusDetailValue2 = null;
    target.bonusBox = null;
    target.btnBuyDolShortCut = null;
    target.tvBonus = null;

    ((TextView) pinCodeView).removeTextChangedListener(pinCodeTextWatcher);
    pinCodeTextWatcher = null;
    pinCodeView = null;
    simRCountView.setOnClickListener(null);
    simRCountView = null;
    buyDolShortCutView.setOnClickListener(null);
    buyDolShortCutView = null;
  }
}
