/*
 * Shows the top-up confirmation screen and sends the top-up once a four-digit PIN is typed. Every
 * screen input comes from the argument bundle: balance, SIM list, subscriber, amount, offer, offer
 * type and click type. onAttach injects the presenters and attaches them before onCreateView binds
 * the views and fills them. The shortcut button starts a second flow: loadConsent, then either
 * onConsentNotRequired, or showConsent followed by onConsentAccepted and showSuccess, and each of
 * these ends in loadPriceList. showPriceList then hands the result to the host activity. Balance
 * refreshes come back through showBalance or showBalanceUnavailable.
 */
package th.co.fensalia.android.dtacone.view.fragment.topup;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.SimRCollection;
import th.co.fensalia.android.dtacone.model.Version;
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolConsent;
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceListSimR;
import th.co.fensalia.android.dtacone.model.login.TokenCollection;
import th.co.fensalia.android.dtacone.model.mixpanel.TopUpTracker;
import th.co.fensalia.android.dtacone.model.topup.BalanceCollection;
import th.co.fensalia.android.dtacone.model.topup.TopUpCollection;
import th.co.fensalia.android.dtacone.model.topup.offer.TopupOfferResponse;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;
import th.co.fensalia.android.dtacone.view.activity.topup.TopUpActivity;
import th.co.fensalia.android.dtacone.widget.dialog.ConsentDialog;
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh;
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView;

import unnamed.TopUpPriceListPresenter;
import unnamed.BaseFragment;
import unnamed.BuyDolAcceptConsentPresenter;
import unnamed.BuyDolFeature;
import unnamed.BuyDolPriceListPresenter;
import unnamed.BuyDolConsentPresenter;
import unnamed.AmountFormatter;
import unnamed.ErrorDialog2;
import unnamed.Injector;
import unnamed.PhoneNumberFormatter;
import unnamed.ReasonListDialog;
import unnamed.RtrRepository;
import unnamed.StringValidator;
import unnamed.TemporaryCache;
import unnamed.TopUpComponent;
import unnamed.TopUpPresenter;
import unnamed.TopUpView;
import unnamed.ViewExtensionsKt;

public class TopUpConfirmFragment
    extends BaseFragment
    implements TopUpView,
    TopUpPriceListPresenter.View,
    View.OnTouchListener,
    BuyDolPriceListPresenter.View,
    BuyDolConsentPresenter.View,
    ConsentDialog.OnConsentListener,
    BuyDolAcceptConsentPresenter.View {

  /**
   * Bundle keys shared by newInstance and the argument getters; changing one breaks reads of
   * values already stored.
   */
  private static final String EXTRA_BALANCE = "EXTRA_BALANCE";
  private static final String EXTRA_SIM_R_LIST = "EXTRA_SIM_R_LIST";
  private static final String EXTRA_SUBSCRIBER = "EXTRA_SUBSCRIBER";
  private static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";
  private static final String EXTRA_OFFER = "EXTRA_OFFER";
  private static final String EXTRA_OFFER_TYPE = "EXTRA_OFFER_TYPE";
  private static final String EXTRA_CLICK_TYPE = "EXTRA_CLICK_TYPE";
  /**
   * Supplies the device token sent with the tracking event in trackChoose.
   */
  @Inject
  public TemporaryCache analyticsHelper;
  @BindView(R.id.vPinCode)
  public EditText vPinCode;
  @BindView(R.id.vTopupAmount)
  public TextView vTopupAmount;
  @BindView(R.id.vSubscriberNumber)
  public TextView vSubscriberNumber;
  @BindView(R.id.vTvSimRCount)
  public TextView vTvSimRCount;
  @BindView(R.id.vTvBalance)
  public TextView vTvBalance;
  @BindView(R.id.vTvPhoneNumber)
  public TextView vTvPhoneNumber;
  @BindView(R.id.vTvLastUpdate)
  public TextView vTvLastUpdate;
  @Inject
  public TopUpPresenter topUpPresenter;
  @Inject
  public TopUpPriceListPresenter balancePresenter;
  @BindView(R.id.rootLayout)
  public RelativeLayout rootLayout;
  @BindView(R.id.vSwipeRefresh)
  public DtacSwipeRefresh vSwipeRefresh;
  @BindView(R.id.tvBonusDetailTitle1)
  public TextView tvBonusDetailTitle1;
  @BindView(R.id.tvBonusDetailValue1)
  public TextView tvBonusDetailValue1;
  @BindView(R.id.tvBonusDetailTitle2)
  public TextView tvBonusDetailTitle2;
  @BindView(R.id.tvBonusDetailValue2)
  public TextView tvBonusDetailValue2;
  @BindView(R.id.bonus_box)
  public LinearLayout bonusBox;
  /**
   * elapsedRealtime of the last PIN submission, used for the one-second guard in
   * onAfterTextChanged; 0 lets the first submission through.
   */
  public Long lastClickTime = 0L;
  @BindView(R.id.btnBuyDolShortCut)
  public ImageButton btnBuyDolShortCut;
  @Inject
  public InputMethodManager inputMethodManager32;
  @Inject
  public RtrRepository sessionManager;
  @Inject
  public BuyDolPriceListPresenter buyDolPresenter;
  /**
   * Starts empty and is replaced in onCreateView by the argument array, which becomes null when
   * the key is absent.
   */
  public String[] simRNumbers = new String[0];

  @Override
  public String getScreenName() {
    return "Topup : Confirm";
  }

  @BindView(R.id.tv_bonus)
  public DtacFontTextView tvBonus;
  @Inject
  public BuyDolConsentPresenter buyDolPriceListPresenter;
  @Inject
  public BuyDolAcceptConsentPresenter simRPresenter;

  /**
   * Held so that onConsentAccepted and showSuccess can dismiss the dialog; both check for null
   * first.
   */
  public ConsentDialog consentDialog;

  /**
   * Packs every screen input into the argument bundle. The getters below read them back through
   * requireArguments() on each call and do not cache them in fields.
   */
  public static TopUpConfirmFragment newInstance(BalanceCollection balance, String[] simRNumbers,
      String subscriber, double amount, TopupOfferResponse selectedOffer, String offerType,
      String clickType) {
    TopUpConfirmFragment topUpConfirmFragment = new TopUpConfirmFragment();
    Bundle args = new Bundle();
    args.putParcelable(EXTRA_BALANCE, balance);
    args.putStringArray(EXTRA_SIM_R_LIST, simRNumbers);
    args.putString(EXTRA_SUBSCRIBER, subscriber);
    args.putDouble(EXTRA_AMOUNT, amount);
    args.putParcelable(EXTRA_OFFER, selectedOffer);
    args.putString(EXTRA_OFFER_TYPE, offerType);
    args.putString(EXTRA_CLICK_TYPE, clickType);

    // Arguments are kept across fragment recreation, which is why the getters read them back
    // instead of using fields.
    topUpConfirmFragment.setArguments(args);
    return topUpConfirmFragment;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    View contentView =
        inflater.inflate(R.layout.topup_confirm_page, container, false);
    // Must run before any view field is touched; showBalance and setupViews depend on the bound
    // views.
    ButterKnife.bind(this, contentView);

    // A missing balance argument gives null, which showBalance turns into the offline text.
    showBalance((BalanceCollection) requireArguments()
        .getParcelable(EXTRA_BALANCE));
    simRNumbers = requireArguments().getStringArray(EXTRA_SIM_R_LIST);

    // setupViews reads simRNumbers.length, so the array has to be assigned first.
    setupViews();

    /** Track page */
    trackChoose();

    return contentView;
  }

  /**
   * Does nothing on this screen; only showPriceList acts on a loaded list.
   */
  @Override
  public void appendPriceList(BuyDolPriceListSimR priceListSimR) {

  }

  @Override
  public void showPriceList(BuyDolPriceListSimR priceListSimR) {
    // Casting to TopUpActivity throws ClassCastException if the fragment is hosted by any other
    // activity.
    getTopUpActivity().openBuyDol(priceListSimR);
  }

  private void showPinKeyboard() {
    inputMethodManager32.showSoftInput(vPinCode, InputMethodManager.SHOW_IMPLICIT);
  }

  private void refreshBalance() {
    balancePresenter.loadBalance();
  }

  /**
   * Swipe-to-refresh reloads the balance; showBalance or showBalanceUnavailable stops the spinner
   * again.
   */
  public SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> refreshBalance();

  private void finishActivity() {
    requireActivity().finish();
  }

  /**
   * Chooses interest in order: the offer's own non-empty interest, else NOT_INTEREST when an offer
   * minimum exists and the amount is below it, else NONE. With no interest text and a minimum of
   * 100, an amount of 50 gives NOT_INTEREST and 150 gives NONE. The amount is sent as a string, so
   * 50 becomes "50.0".
   */
  public final void trackChoose() {

    /** Collect Data */
    TokenCollection token = sessionManager.getLoginData().getToken();

    String interest;
    if ((getOffer() != null) && (StringValidator.isNotEmpty(getOffer().getInterest()))) {
      interest = getOffer().getInterest();
    } else if ((getOffer() != null)
        && getOffer().getMinAmount() != null
        && getAmount() < getOffer().getMinAmount()) {
      interest = "NOT_INTEREST";
    } else {
      interest = "NONE";
    }

    TopUpTracker tracker = new TopUpTracker(
        "TopUp",
        "Choose",
        "" + getAmount(),
        token.getUserId(),
        sessionManager.getLoginData().getRetailerCode(),
        interest,
        getSubscriber(),
        token.getPhoneNumber(),
        analyticsHelper.getDeviceToken());

    /** Push Analytics */
    featureHandler.track(tracker.getFeature(), tracker.toEvent());
  }

  @Override
  public void onStop() {
    super.onStop();
    topUpPresenter.detachView();
    balancePresenter.detachView();
    buyDolPresenter.detachView();
  }

  @Override
  public void onConsentNotRequired(String message) {
    buyDolPresenter.loadPriceList(BuyDolFeature.BUY_DOL);
  }

  @Override
  public void showConsent(BuyDolConsent buyDolConsent, String packageCode) {
    consentDialog = ConsentDialog.newInstance(buyDolConsent.getContent());
    consentDialog.setOnConsentListener(this);
    consentDialog.setTargetFragment(this, Integer.parseInt(buyDolConsent.getConsentId()));
    consentDialog.show(getParentFragmentManager(), null);
  }

  @Override
  public void onConsentAccepted(int requestCode, Object data) {
    if (consentDialog != null) {
      consentDialog.dismiss();
    }
    Version version = new Version(Build.MODEL, "android", "49.1", Build.VERSION.RELEASE);
    simRPresenter.sendConsent(requestCode, version, BuyDolFeature.BUY_DOL);
  }

  @Override
  public void showTopUpFailed(BalanceCollection balanceCollection) {
    ErrorDialog2 errorDialog = new ErrorDialog2(requireContext(), () -> finishActivity());
    errorDialog.setErrorStyle();
    errorDialog.setMessageRes(R.string.message_error_cannot_complete_start_again);
    errorDialog.show();
  }

  @Override
  public void showOwnerNumber(String simTNumber) {
    vTvSimRCount.setVisibility(View.GONE);
    vTvPhoneNumber.setText(simTNumber);
  }

  @Override
  public void onAttach(final Context cnt) {
    // Injection has to come before the attachView calls, because the presenter fields stay null
    // until it runs.
    super.onAttach(cnt);
    Injector.getComponent(requireActivity(), TopUpComponent.class).inject(this);

    topUpPresenter.attachView(this);
    balancePresenter.attachView(this);
    buyDolPresenter.attachView(this);
    buyDolPriceListPresenter.attachView(this);
    simRPresenter.attachView(this);
  }

  @Override
  public void clearPinCode() {
    vPinCode.setText("");
  }

  @Override
  public void showSuccess(String p) {
    if (consentDialog != null) {
      consentDialog.dismiss();
    }
    buyDolPresenter.loadPriceList(BuyDolFeature.BUY_DOL);
  }

  @Override
  public void showBalanceUnavailable() {
    vTvBalance.setText(R.string.status_offline);
    vTvLastUpdate.setText("");
    vSwipeRefresh.setRefreshing(false);
  }

  /**
   * Each argument getter reads the bundle on every call; requireArguments throws
   * IllegalStateException when no arguments were set.
   */
  public final String getSubscriber() {
    return requireArguments().getString(EXTRA_SUBSCRIBER);
  }

  public final double getAmount() {
    // Defaults to 0 when the amount was never stored.
    return requireArguments().getDouble(EXTRA_AMOUNT, 0D);
  }

  public final TopupOfferResponse getOffer() {
    return (TopupOfferResponse) requireArguments()
        .getParcelable(EXTRA_OFFER);
  }

  public final String getOfferType() {
    return requireArguments().getString(EXTRA_OFFER_TYPE);
  }

  public final String getClickType() {
    return requireArguments().getString(EXTRA_CLICK_TYPE);
  }

  public final void setupViews() {

    // Posted to the current thread's handler so the keyboard request runs after this setup pass
    // rather than during it.
    new Handler().post(() -> showPinKeyboard());

    rootLayout.setOnTouchListener(this);
    vSwipeRefresh.setOnRefreshListener(onRefreshListener);

    // Joins the label with the formatted login phone number. If that number is empty, the balance
    // presenter is asked to load a phone number instead.
    vTvPhoneNumber.setText(String.format(
        "%s %s", getString(R.string.your_phone_number),
        getBalanceText()));
    vSubscriberNumber.setText(
        PhoneNumberFormat.toDisplayFormat(
            getSubscriber(),
            PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
    vTvSimRCount.setText(String.valueOf(simRNumbers.length));
    if (getBalanceText().isEmpty()) {
      balancePresenter.loadPhoneNumber();
    }

    showTopUpAmount();

    // The bonus box appears only for an offer of type TOPUP.
    if ((getOffer() != null) && (getOfferType()
        .equals("TOPUP"))) {
      showBonusDetails();
    }

    // The offer must carry a minimum amount here. A fractional minimum is compared as is, so a
    // minimum of 99.5 with an amount of 99 does not show the label.
    // INVISIBLE keeps the label's space in the layout.
    if ((getOffer() != null) && (getTopUpAmount() >= getOfferMinAmount())) {
      tvBonus.setVisibility(View.VISIBLE);
    } else {
      tvBonus.setVisibility(View.INVISIBLE);
    }
    showBuyDolShortCutIfAllowed();
  }

  @OnClick(R.id.btnBuyDolShortCut)
  public void onClickBuyDolShortCut() {
    if (isJellyBeanOrAbove()) {
      buyDolPriceListPresenter.loadConsent();
    } else {
      ErrorDialog2 errorDialog = new ErrorDialog2(requireContext());
      errorDialog.setMessage(getString(R.string.error_not_jellybean_or_above));
      errorDialog.hideCancelButton();
      errorDialog.show();
    }
  }

  public final Boolean isJellyBeanOrAbove() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
  }

  public final void showBuyDolShortCutIfAllowed() {
    // The button is made visible only when the login roles include BUY_DOL; otherwise it keeps its
    // layout visibility.
    if (sessionManager.getLoginData().getRoles().contains(BuyDolFeature.BUY_DOL)) {
      ViewExtensionsKt.makeVisible(btnBuyDolShortCut);
    }
  }

  @OnTextChanged(
      value = R.id.vPinCode,
      callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED
  )
  public void onAfterTextChanged(CharSequence s) {
    String pinCode = s.toString();
    if (pinCode.length() == 4) {
      if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
        return;
      }
      lastClickTime = SystemClock.elapsedRealtime();
      inputMethodManager32.hideSoftInputFromWindow(vPinCode.getWindowToken(),
          0);

      /** Prepare Data */
      TopUpCollection.Offer offer;
      String offerProductCode;
      String offerValue;
      String offerTitle;
      String offerCategory;
      // The request carries the subscriber in Thai international format, while the screen shows
      // the display format.
      String subscriber =
          PhoneNumberFormat.toInternationalFormat(
              getSubscriber(),
              PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND);

      // A TOPUP offer supplies the offer object and its product fields. Any other case sends no
      // offer, a fixed product code and empty strings.
      if ((getOffer() != null) && (getOfferType().equals("TOPUP"))) {
        offer = new TopUpCollection.Offer(
            getClickType(),
            getOffer().getOfferId(),
            getOffer().getOfferName(),
            getOffer().getOfferDescription(),
            getOffer().getPackageCode(),
            getOffer().getPromotionCode());
        offerProductCode = getOffer().getProductCode();
        offerValue = getOffer().getOfferValue();
        offerTitle = getOffer().getOfferTitle();
        offerCategory = getOffer().getOfferCategory();
      } else {
        offer = null;
        offerProductCode = "OMR_BRANDAPP";
        offerValue = "";
        offerTitle = "";
        offerCategory = "";
      }

      TopUpCollection topUpCollection =
          new TopUpCollection(subscriber, getAmount(), pinCode, offer, offerProductCode,
              offerValue, offerTitle, offerCategory, topUpPresenter.getLatitude(),
              topUpPresenter.getLongitude());
      // getOffer() is passed as it stands, so it can be non-null even when the Offer built above
      // is null.
      topUpPresenter.topUp(topUpCollection, getOffer());

      // Clearing lets the next four digits submit again; the clear calls this method once more
      // with empty text, which does nothing.
      vPinCode.setText("");
    }
  }

  public final TopUpActivity getTopUpActivity() {
    return (TopUpActivity) requireActivity();
  }

  @OnClick(R.id.vTvSimRCount)
  public void onClickSimRCount(View v) {
    if (simRNumbers == null || simRNumbers.length == 0) {
      return;
    }

    inputMethodManager32.hideSoftInputFromWindow(v.getWindowToken(),
        0);
    ReasonListDialog.newInstance(simRNumbers, R.string.your_phone_number)
        .show(getParentFragmentManager(), "simRList");
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (v.getId()) {
      case R.id.rootLayout:
        inputMethodManager32.hideSoftInputFromWindow(
            vPinCode.getWindowToken(), 0);
        break;
      default:
        break;
    }
    return false;
  }

  /**
   * Unboxes the offer's minimum, so the offer and its minimum must both be non-null.
   */
  public final double getOfferMinAmount() {
    return getOffer().getMinAmount().doubleValue();
  }

  /**
   * Reads the same argument as getAmount.
   */
  public final double getTopUpAmount() {
    return requireArguments()
        .getDouble(EXTRA_AMOUNT, 0D);
  }

  /**
   * Puts two spaces between the formatted amount and the currency label.
   */
  public final String getFormattedAmount() {
    return String.format(
        "%s  %s",
        AmountFormatter.formatAmount(requireArguments().getDouble(EXTRA_AMOUNT, 0D)),
        getString(R.string.baht));
  }

  public final void showTopUpAmount() {
    vTopupAmount.setText(getFormattedAmount());
  }

  /**
   * The caller must ensure an offer exists; setupViews checks this first.
   */
  public final void showBonusDetails() {
    bonusBox.setVisibility(View.VISIBLE);
    tvBonusDetailTitle1.setText(getOffer().getBonusTitle1());
    tvBonusDetailValue1.setText(getOffer().getBonusValue1());
    tvBonusDetailTitle2.setText(getOffer().getBonusTitle2());
    tvBonusDetailValue2.setText(getOffer().getBonusValue2());
  }

  /**
   * Does nothing on this screen.
   */
  public void showSimRList(SimRCollection simRCollection) {

  }

  @Override
  public void showBalance(final BalanceCollection aLong) {
    if (aLong != null) {
      vTvBalance.setText(AmountFormatter.format(aLong.getBalance()));
      vSwipeRefresh.setRefreshing(false);
      vTvLastUpdate.setText(String.format(
          "อัพเดตล่าสุด %s", aLong.getLastUpdate()));
    } else {
      showBalanceUnavailable();
    }
  }

  /**
   * Returns the logged-in user's formatted phone number, not a balance.
   */
  public final String getBalanceText() {
    return PhoneNumberFormatter.format(
        sessionManager.getLoginData().getToken().getPhoneNumber());
  }
}
