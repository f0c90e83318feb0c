/*
 * Shows a top-up screen where the user types a target number, picks an amount from six fixed price
 * buttons or an "other" list, and sees the seller balance, SIM list and an offer banner for that
 * number. Presenters are attached in onAttach and call back into this fragment through the view
 * interfaces it implements. selectedAmount is the shared state: price buttons and the other-price
 * dialog set it, saved state restores it, the bind methods highlight it and openTopupConfirm reads
 * it. Each keystroke hides the banner, and the number then flows through an Rx chain into
 * phonePresenter.loadOffer, which answers with showOffer or hideOffer. The Buy Dol shortcut runs
 * loadConsent, then showConsent or onConsentNotRequired, then sendConsent and showSuccess, then
 * loadPriceList, and showPriceList hands the result to the activity.
 */
package th.co.fensalia.android.dtacone.view.fragment.topup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.SimRCollection;
import th.co.fensalia.android.dtacone.model.Version;
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolConsent;
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceListSimR;
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException;
import th.co.fensalia.android.dtacone.model.topup.BalanceCollection;
import th.co.fensalia.android.dtacone.model.topup.TopUpPriceListCollection;
import th.co.fensalia.android.dtacone.model.topup.offer.TopupOfferResponse;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;
import th.co.fensalia.android.dtacone.view.activity.topup.TopUpActivity;
import th.co.fensalia.android.dtacone.view.fragment.stv.StvConfirmFragment;
import th.co.fensalia.android.dtacone.widget.dialog.ConsentDialog;
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh;
import th.co.fensalia.android.dtacone.widget.view.DtacPhoneBookEditText;
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener;

import unnamed.AmountValidator;
import unnamed.BaseFragment;
import unnamed.BuyDolAcceptConsentPresenter;
import unnamed.BuyDolPriceListPresenter;
import unnamed.BuyDolConsentPresenter;
import unnamed.BuyDolFeature;
import unnamed.TopUpPriceListPresenter;
import unnamed.ErrorDialog;
import unnamed.Injector;
import unnamed.AmountFormatter;
import unnamed.PhoneNumberFormatter;
import unnamed.PriceValidator;
import unnamed.ReasonListDialog;
import unnamed.RtrRepository;
import unnamed.RxTransformers;
import unnamed.TopUpComponent;
import unnamed.TopUpPhonePresenter;
import unnamed.ViewExtensionsKt;
import io.reactivex.disposables.CompositeDisposable;
import androidx.core.content.ContextCompat;
import com.jakewharton.rxbinding2.widget.RxTextView;

public class TopUpPriceListFragment extends BaseFragment implements
        TopUpPhonePresenter.View,
        TopUpPriceListPresenter.PricesView,
        ReasonListDialog.SimChoiceListener,
        DrawableClickListener, BuyDolPriceListPresenter.View, BuyDolConsentPresenter.View, ConsentDialog.Listener, BuyDolAcceptConsentPresenter.View {

    /**
     * Argument key for the number to prefill; onCreateView reads it with requireArguments, so the
     * fragment must be built through newInstance.
     */
    private static final String EXTRA_PHONE_NUMBER = "TopUpPriceListFragment.EXTRA_PHONE_NUMBER";
    private static final String EXTRA_BANNER = "EXTRA_BANNER";
    /**
     * Saved-state key for selectedAmount, written in onSaveInstanceState and read back in
     * onActivityCreated.
     */
    private static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";
    /**
     * Fragment manager tags for the two list dialogs this screen shows.
     */
    private static final String DIALOG_PRICE_OTHER = "priceOther";
    private static final String DIALOG_SIM_R_LIST = "simRList";
    /**
     * Offer type values compared with response.getOfferType(); TOPUP is also passed as originPage
     * to force the offer amount, and used as a payment channel.
     */
    private static final String TOPUP = "TOPUP";
    private static final String STV = "STV";

    @BindView(R.id.vTvBalance)
    public TextView vTvBalance;
    @BindView(R.id.vBtnPriceOther)
    public Button vBtnPriceOther;
    /**
     * Bound in the listed order, so button i shows price i of the price list; any prices past the
     * sixth go to otherPriceList.
     */
    @BindViews({R.id.vBtnPrice50, R.id.vBtnPrice100, R.id.vBtnPrice300, R.id.vBtnPrice500, R.id.vBtnPrice1000, R.id.vBtnPrice1500})
    public List<Button> vBtnPrices;
    @BindView(R.id.vSwipeRefresh)
    public DtacSwipeRefresh vSwipeRefresh;
    @BindView(R.id.vTvLastUpdate)
    public TextView vTvLastUpdate;
    @BindView(R.id.vTvSimRCount)
    public TextView vTvSimRCount;
    @BindView(R.id.vTvPhoneNumber)
    public TextView vTvPhoneNumber;
    @BindView(R.id.vTelephoneView)
    public DtacPhoneBookEditText vTelephoneView;
    @BindView(R.id.layoutOffer)
    public LinearLayout layoutOffer;
    @BindView(R.id.layoutRootOffer)
    public LinearLayout layoutRootOffer;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetailTitle)
    public TextView tvDetailTitle;
    @BindView(R.id.tvDetailSubTitle1)
    public TextView tvDetailSubTitle1;
    @BindView(R.id.tvDetailSubValue1)
    public TextView tvDetailSubValue1;
    @BindView(R.id.tvDetailSubTitle2)
    public TextView tvDetailSubTitle2;
    @BindView(R.id.tvDetailSubValue2)
    public TextView tvDetailSubValue2;
    @BindView(R.id.tvDetailOldSubValue1)
    public TextView tvDetailOldSubValue1;
    @BindView(R.id.tvOfferTitle)
    public TextView tvOfferTitle;
    @BindView(R.id.tvOfferTopupValue)
    public TextView tvOfferTopupValue;
    @BindView(R.id.tvDetailBuyTopupTitle)
    public TextView tvDetailBuyTopupTitle;
    @BindView(R.id.layoutPriceTopup)
    public RelativeLayout layoutPriceTopup;
    @BindView(R.id.layoutPromotion)
    public RelativeLayout layoutPromotion;
    @BindView(R.id.layoutOfferStvValue)
    public LinearLayout layoutOfferStvValue;
    @BindView(R.id.tvOfferStvValue)
    public TextView tvOfferStvValue;
    @BindView(R.id.tvOfferStvPeriod)
    public TextView tvOfferStvPeriod;
    @BindView(R.id.tvDetailBuyStvTitle)
    public TextView tvDetailBuyStvTitle;
    @BindView(R.id.tvDetailPriceStv)
    public TextView tvDetailPriceStv;
    @BindView(R.id.layoutPriceStv)
    public RelativeLayout layoutPriceStv;
    @BindView(R.id.priceListContainer)
    public LinearLayout priceListContainer;

    @BindView(R.id.btnBuyDolShortCut)
    public ImageButton btnBuyDolShortCut;


    /**
     * Supplies the profile whose msisdn is shown as the connecting number and whose feature list
     * gates the Buy Dol shortcut.
     */
    @Inject
    public RtrRepository userSession;
    @Inject
    public TopUpPhonePresenter phonePresenter;
    @Inject
    public TopUpPriceListPresenter balancePresenter;
    @Inject
    public InputMethodManager inputMethodManager;
    @Inject
    public BuyDolPriceListPresenter dolPresenter;
    @Inject
    public BuyDolConsentPresenter shortcutPresenter;
    @Inject
    public BuyDolAcceptConsentPresenter confirmPresenter;


    /**
     * Last balance from showBalance, handed to both confirm screens; stays null if the balance
     * never loaded.
     */
    public BalanceCollection balance;
    /**
     * Amounts past the six fixed buttons, as strings; null until bindOtherPrices sees more than
     * six prices, and the other-price dialog won't open while it is null or empty.
     */
    public List<String> otherPriceList;
    /**
     * Zero means nothing chosen yet; set by a price button or onChoiceSelected and compared
     * against each price to pick the green button.
     */
    public Integer selectedAmount = 0;
    /**
     * Display forms of the SIM list, index for index with simRCollection; empty until showSimRList
     * runs.
     */
    public String[] formattedSimNumbers = new String[0];

    /**
     * Offer for the current number, read by the price-area click handlers; hideOffer sets it back
     * to null.
     */
    public TopupOfferResponse offerResponse;
    public String offerSource;

    /**
     * Holds the phone-input subscription so onDestroy can dispose it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Kept so both onConsentAccepted and showSuccess can dismiss the dialog.
     */
    public ConsentDialog consentDialog;

    /**
     * Pull-to-refresh reloads balance and prices; the spinner stops in showBalance or
     * showBalanceUnavailable.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = () -> refreshData();

    private void refreshData() {
        balancePresenter.loadBalance();
        balancePresenter.loadPriceList();
    }

    /**
     * Stores the prefill number in the arguments, where onCreateView reads it.
     */
    public static TopUpPriceListFragment newInstance(String phoneNumber) {

        Bundle args = new Bundle();
        args.putString(EXTRA_PHONE_NUMBER, phoneNumber);
        TopUpPriceListFragment fragment = new TopUpPriceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on every text change before any filtering, so editing the number hides the banner of
     * the previous number at once.
     */
    private void onPhoneTextChanged(CharSequence phone) throws Exception {
        layoutRootOffer.setVisibility(View.GONE);
    }

    private void onPhoneError(Throwable throwable) throws Exception {
        layoutRootOffer.setVisibility(View.GONE);
    }

    /**
     * Runs from doOnTerminate, so only when the input stream completes or errors, not on each
     * number.
     */
    private void hidePhoneKeyboard() throws Exception {
        inputMethodManager.hideSoftInputFromWindow(vTelephoneView.getWindowToken(), 0);
    }

    /**
     * The presenter answers through showOffer or hideOffer.
     */
    private void submitPhoneNumber(String phoneNumber) throws Exception {
        phonePresenter.loadOffer(phoneNumber, phoneNumber);
    }

    private void showPhoneKeyboard() {
        inputMethodManager.showSoftInput(vTelephoneView, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Stops any refresh spinner left running once the base start3 step has run.
     */
    @Override
    public void start3() {
        super.start3();
        vSwipeRefresh.setRefreshing(false);
    }

    /**
     * The amount survives recreation through EXTRA_AMOUNT; the offer is stored under EXTRA_BANNER.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_BANNER, offerResponse);
        outState.putInt(EXTRA_AMOUNT, selectedAmount);
    }

    /**
     * Offer and promotion handlers use the response captured when bindOffer ran; the price-area
     * handlers read the offerResponse field at click time. Passing TOPUP as originPage makes
     * openTopupConfirm use the offer's own amount.
     */
    private void onTopupOfferClick(TopupOfferResponse response, View view) {
        openTopupConfirm(response, TOPUP, "RTR_BANNER");
    }

    private void onStvOfferClick(TopupOfferResponse response, View view) {
        openStvConfirm(response, STV);
    }

    private void onTopupPriceClick(View view) {
        openTopupConfirm(offerResponse, TOPUP, "RTR_BANNER");
    }

    private void onTopupPromotionClick(TopupOfferResponse response, View view) {
        openTopupConfirm(response, TOPUP, "RTR_BANNER");
    }

    private void onStvPriceClick(View view) {
        openStvConfirm(offerResponse, STV);
    }

    private void onStvPromotionClick(TopupOfferResponse response, View view) {
        openStvConfirm(response, STV);
    }

    /**
     * No consent is needed, so the Buy Dol price list loads at once and arrives in showPriceList.
     */
    @Override
    public void onConsentNotRequired(String ownerNumber) {
        dolPresenter.loadPriceList(BuyDolFeature.BUY_DOL);
    }

    /**
     * The consent id becomes the target request code through Integer.parseInt, so a non-numeric id
     * throws NumberFormatException before the dialog shows.
     */
    @Override
    public void showConsent(BuyDolConsent buyDolConsent, String msisdn) {
        consentDialog = ConsentDialog.newInstance(buyDolConsent.getContent());
        consentDialog.setListener(this);
        consentDialog.setTargetFragment(this, Integer.parseInt(buyDolConsent.getConsentId()));
        consentDialog.show(getParentFragmentManager(), null);
    }

    /**
     * Closes the dialog first; a successful send comes back through showSuccess.
     */
    @Override
    public void onConsentAccepted(int buttonType, Object postbackObject) {
        if (consentDialog != null)
            consentDialog.dismiss();
        Version version = new Version(Build.MODEL, "android", "49.1", Build.VERSION.RELEASE);
        confirmPresenter.sendConsent(buttonType, version, BuyDolFeature.BUY_DOL);
    }

    /**
     * Sets the count label and rebuilds formattedSimNumbers in list order; for example a list of
     * three SIMs gives the label "3" and a three-entry array that onClickSimRCount and the confirm
     * screens use.
     */
    @Override
    public void showSimRList(SimRCollection simRCollection) {
        vTvSimRCount.setText(String.format("%d", simRCollection.getSimRList().size()));
        this.simRCollection = simRCollection;

        int count = simRCollection.getSimRList().size();
        formattedSimNumbers = new String[count];
        int i = 0;
        while (i < count) {
            formattedSimNumbers[i] = PhoneNumberFormat.formatDisplay(simRCollection.getSimRList().get(i), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND);
            i++;
        }
    }

    /**
     * The button is only made visible here when the profile features contain BUY_DOL; otherwise
     * its layout visibility stays as inflated.
     */
    public final void showBuyDolShortcut() {
        if (this.userSession.getProfile().getFeatures().contains(BuyDolFeature.BUY_DOL)) {
            ViewExtensionsKt.visible(btnBuyDolShortCut);
        }
    }

    /**
     * Keeps the response and source so later price-area clicks and saved state see the current
     * offer.
     */
    @Override
    public void showOffer(TopupOfferResponse response, String source) {
        offerResponse = response;
        offerSource = source;
        bindOffer(response);
    }

    /**
     * A null response leaves the banner as it was. The STV layout needs both type STV and a
     * non-null package; any other case, including STV without a package, gets the top-up layout.
     * The click listeners are set again on each bind, so they always capture the latest response.
     */
    public final void bindOffer(TopupOfferResponse response) {

        if (response != null) {
            tvTitle.setText(response.getTitle());
            tvOfferTitle.setText(response.getOfferTitle());
            tvDetailTitle.setText(response.getDetailTitle());
            tvDetailSubTitle1.setText(response.getDetailSubTitle1());
            tvDetailSubValue1.setText(response.getDetailSubValue1());
            tvDetailSubTitle2.setText(response.getDetailSubTitle2());
            tvDetailSubValue2.setText(response.getDetailSubValue2());

            // The strike-through flag is added on every bind and the old value starts hidden, so
            // it shows only when getDetailOldSubValue1 is non-empty.
            tvDetailOldSubValue1.setPaintFlags(tvDetailOldSubValue1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvDetailOldSubValue1.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(response.getDetailOldSubValue1())) {
                tvDetailOldSubValue1.setVisibility(View.VISIBLE);
                tvDetailOldSubValue1.setText(response.getDetailOldSubValue1());
            }

            if (STV.equals(response.getOfferType()) && response.getStvPackage() != null) {
                tvOfferTopupValue.setVisibility(View.GONE);
                layoutOfferStvValue.setVisibility(View.VISIBLE);
                tvOfferStvValue.setText(String.format("%s %s", response.getStvPackage().getPackageValue(), response.getStvPackage().getPackageUnit()));
                tvOfferStvPeriod.setText(String.format("%s %s", response.getStvPackage().getPeriod(), response.getStvPackage().getPeriodUnit()));

                tvDetailBuyStvTitle.setText(response.getDetailBuyTitle());
                tvDetailPriceStv.setText(response.getDetailPrice());

                layoutPriceStv.setVisibility(View.VISIBLE);
                layoutPriceTopup.setVisibility(View.GONE);

                layoutOffer.setOnClickListener(v -> onStvOfferClick(response, v));
                layoutPromotion.setOnClickListener(v -> onStvPromotionClick(response, v));
            } else {
                tvOfferTopupValue.setVisibility(View.VISIBLE);
                layoutOfferStvValue.setVisibility(View.GONE);
                tvOfferTopupValue.setText(response.getOfferTopupValue());
                tvDetailBuyTopupTitle.setText(response.getDetailBuyTitle());

                layoutPriceStv.setVisibility(View.GONE);
                layoutPriceTopup.setVisibility(View.VISIBLE);

                layoutOffer.setOnClickListener(v -> onTopupOfferClick(response, v));
                layoutPromotion.setOnClickListener(v -> onTopupPromotionClick(response, v));
            }

            layoutRootOffer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only runs when there are more prices than buttons; for example with eight prices, indices 6
     * and 7 go into otherPriceList. If one of them equals selectedAmount, the other button shows
     * that amount in green.
     */
    public final void bindOtherPrices(List<TopUpPriceListCollection> topUpPriceListCollections) {
        if (topUpPriceListCollections.size() > vBtnPrices.size()) {
            vBtnPriceOther.setEnabled(true);
            otherPriceList = new ArrayList<>();
            for (int i = vBtnPrices.size(); i < topUpPriceListCollections.size(); i++) {
                otherPriceList.add(String.valueOf(topUpPriceListCollections.get(i).getAmount()));
                if (selectedAmount != null && selectedAmount.equals(topUpPriceListCollections.get(i).getAmount())) {
                    vBtnPriceOther.setText(String.valueOf(selectedAmount));
                    vBtnPriceOther.setBackgroundResource(R.drawable.block_green);
                    vBtnPriceOther.setTextColor(Color.WHITE);
                }
            }
        }
    }

    /**
     * Prices past the list length leave their buttons blank with a null tag and disabled. For
     * example four prices bind buttons 0 to 3 and disable 4 and 5, so onClickPriceList never reads
     * a null tag from a clickable button.
     */
    public final void bindPriceButtons(List<TopUpPriceListCollection> topUpPriceListCollections) {
        for (int i = 0; i < vBtnPrices.size(); i++) {
            if (i < topUpPriceListCollections.size()) {
                TopUpPriceListCollection priceListCollection = topUpPriceListCollections.get(i);
                vBtnPrices.get(i).setText(String.valueOf(priceListCollection.getAmount()));
                // The tag holds the price item that onClickPriceList reads to set selectedAmount.
                vBtnPrices.get(i).setTag(priceListCollection);
                vBtnPrices.get(i).setEnabled(true);
                if (selectedAmount != null && selectedAmount.equals(priceListCollection.getAmount())) {
                    vBtnPrices.get(i).setBackgroundResource(R.drawable.block_green);
                    vBtnPrices.get(i).setTextColor(Color.WHITE);
                }
            }
        }

        if (vBtnPrices.size() > topUpPriceListCollections.size()) {
            for (int i = topUpPriceListCollections.size(); i < vBtnPrices.size(); i++) {
                vBtnPrices.get(i).setText("");
                vBtnPrices.get(i).setTag(null);
                vBtnPrices.get(i).setEnabled(false);
            }
        }
    }

    /**
     * Any tap on the field's drawable opens the activity's contact picker to fill vTelephoneView.
     */
    @Override
    public void onDrawableClick(DrawablePosition drawablePosition) {
        getTopUpActivity().pickContact(vTelephoneView);
    }


    /**
     * The SIM message is "value unit" from the package, or empty when there is none. The calls
     * after the try run whether or not validation failed; onClickPriceList(null) matches no
     * button, so it resets every price button to white without changing selectedAmount.
     */
    public final void openStvConfirm(TopupOfferResponse offerResponse, String originPage) {

        try {
            String targetNumber = vTelephoneView.getText().toString();

            String customerMessage = offerResponse.getStvPackage() != null ? offerResponse.getStvPackage().getPackageValue() + " " + offerResponse.getStvPackage().getPackageUnit() : "";

            getTopUpActivity().replaceFragment(
                    StvConfirmFragment.Factory.newInstance(
                            balance,
                            formattedSimNumbers,
                            getPhoneNumber(),
                            offerResponse.getStvPackage(),
                            targetNumber,
                            "",
                            customerMessage,
                            offerResponse,
                            null
                    )
            );

        } catch (ValidatedRuleException exception) {
            showMessageRes(exception.getResId());
        }
        onClickOtherPrice(null);
        onClickPriceList(null);
    }

    /**
     * Starts with the selected amount and the NOT_INTEREST_OFFER channel. A TOPUP offer with an
     * amount switches the channel to TOPUP when the selection reaches the offer amount or the call
     * came from the offer itself. Only the offer-origin case replaces the amount. Example: offer
     * 150, selected 100 from the pad gives 100 and NOT_INTEREST_OFFER; selected 200 gives 200 and
     * TOPUP; offer click with nothing selected gives 150 and TOPUP.
     */
    public final void openTopupConfirm(TopupOfferResponse offerResponse, String originPage, String errorPage) {
        int amount;
        String paymentChannel;
        try {
            String targetNumber = vTelephoneView.getText().toString();
            new PriceValidator().validate(targetNumber);

            amount = selectedAmount;
            paymentChannel = "NOT_INTEREST_OFFER";

            if (offerResponse != null && offerResponse.getTopupAmount() != null && TOPUP.equals(offerResponse.getOfferType())) {
                // 1. user input topup money >= offer topup money
                // 2. user input topup money < offer topup money but user open by offer promotion (originPage="TOPUP")
                if ((selectedAmount >= offerResponse.getTopupAmount()) || (originPage.equals(TOPUP))) {
                    paymentChannel = TOPUP;

                    // opened from the offer: use the offer's amount instead of the selected one
                    if (originPage.equals(TOPUP)) {
                        amount = offerResponse.getTopupAmount();
                    }
                }
            }

            // Either validator throws ValidatedRuleException, caught below and shown as its
            // message resource, and then no confirm screen opens.
            new AmountValidator().validate(amount);
            new PriceValidator().validate(targetNumber);
            getTopUpActivity().replaceFragment(TopUpConfirmFragment.newInstance(balance, formattedSimNumbers, targetNumber, amount, offerResponse, paymentChannel, errorPage));

        } catch (ValidatedRuleException exception) {
            showMessageRes(exception.getResId());
        }
        onClickOtherPrice(null);
        onClickPriceList(null);
    }

    /**
     * The Buy Dol flow continues in the activity with the loaded price list.
     */
    @Override
    public void showPriceList(BuyDolPriceListSimR response) {
        getTopUpActivity().openBuyDol(response);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getInt falls back to 0, the "nothing chosen" value, if the key is missing.
        if (savedInstanceState != null) {
            selectedAmount = savedInstanceState.getInt(EXTRA_AMOUNT);
        }
    }

    /**
     * The dialog hands back one of the otherPriceList strings, which all come from integer
     * amounts. The reset through onClickPriceList(null) must come first, because it sets the other
     * button back to its default label and white style, which the next lines then replace with the
     * chosen amount in green.
     */
    @Override
    public void onChoiceSelected(String amount) {
        selectedAmount = Integer.valueOf(amount);
        onClickPriceList(null);
        vBtnPriceOther.setText(amount);
        vBtnPriceOther.setBackgroundResource(R.drawable.block_green);
        vBtnPriceOther.setTextColor(Color.WHITE);
    }

    @Override
    public void appendPriceList(BuyDolPriceListSimR response) {

    }

    /**
     * After consent is recorded, the same price-list load as the no-consent path runs and ends in
     * showPriceList.
     */
    @Override
    public void showSuccess(String url) {
        if (consentDialog != null)
            consentDialog.dismiss();
        dolPresenter.loadPriceList(BuyDolFeature.BUY_DOL);
    }

    /**
     * Injection must come before attachView, because the presenters are injected fields.
     * onCreateView calls these presenters, and it runs after onAttach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Injector.getComponent(requireActivity(), TopUpComponent.class).inject(this);
        phonePresenter.attachView(this);
        balancePresenter.attachView(this);
        dolPresenter.attachView(this);
        shortcutPresenter.attachView(this);
        confirmPresenter.attachView(this);
    }

    /**
     * With the field cleared, price-area clicks pass a null offer, so openTopupConfirm keeps the
     * selected amount and the NOT_INTEREST_OFFER channel.
     */
    @Override
    public void hideOffer() {
        offerResponse = null;
        layoutRootOffer.setVisibility(View.GONE);
    }


    /**
     * Every change first hides the banner, then goes through RxTransformers.phoneNumberInput(), is
     * normalised to Thai format and is submitted for an offer. The error consumer is empty, so
     * after an error onPhoneError and hidePhoneKeyboard run and the subscription ends; later edits
     * then load no offers.
     */
    public final void bindPhoneInput() {
        disposables.add(RxTextView
                .textChanges(vTelephoneView)
                .doOnNext(this::onPhoneTextChanged)
                .compose(RxTransformers.phoneNumberInput())
                .map(phone -> PhoneNumberFormat.normalize(phone, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND))
                .doOnError(this::onPhoneError)
                .doOnTerminate(this::hidePhoneKeyboard)
                .subscribe(this::submitPhoneNumber, e -> {
                }));
    }

    /**
     * A null balance shows the default text through showBalanceUnavailable; either path stops the
     * refresh spinner.
     */
    @Override
    public void showBalance(BalanceCollection balance) {
        if (balance != null) {
            this.balance = balance;
            vTvBalance.setText(AmountFormatter.format(balance.getBalance()));
            vSwipeRefresh.setRefreshing(false);
            vTvLastUpdate.setText(String.format("%s %s", getString(R.string.last_update_balance), balance.getLastUpdate()));
        } else {
            showBalanceUnavailable();
        }
    }

    /**
     * Formats the logged-in profile's msisdn for the "connecting to" label and the STV confirm
     * screen.
     */
    public final String getPhoneNumber() {
        return PhoneNumberFormatter.format(this.userSession.getProfile().getMsisdn());
    }

    /**
     * Throws ClassCastException if the fragment is hosted by any activity other than
     * TopUpActivity.
     */
    public final TopUpActivity getTopUpActivity() {
        return (TopUpActivity) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound before any presenter call, because callbacks write to these views.
        View view = inflater.inflate(R.layout.top_up_fragment_price_list, container, false);
        ButterKnife.bind(this, view);

        phonePresenter.loadSimR();
        showBuyDolShortcut();
        balancePresenter.loadBalance();
        balancePresenter.loadPriceList();
        // The input chain is subscribed before the prefill below, so the passed-in number goes
        // through the same path and loads its offer.
        bindPhoneInput();

        vTelephoneView.setText(requireArguments().getString(EXTRA_PHONE_NUMBER));

        setupViews();

        return view;
    }

    /**
     * The keyboard request is posted so it runs after the view is attached, when showSoftInput can
     * take effect. An empty profile number makes the presenter load it, and its reply reaches
     * showOwnerNumber.
     */
    public final void setupViews() {

        new Handler().post(this::showPhoneKeyboard);

        vTelephoneView.setDrawableClickListener(this);

        vSwipeRefresh.setOnRefreshListener(refreshListener);

        vTvPhoneNumber.setText(String.format("%s %s", getString(R.string.message_connecting_to), getPhoneNumber()));

        if (getPhoneNumber().isEmpty()) {
            balancePresenter.loadPhoneNumber();
        }

        layoutPriceTopup.setOnClickListener(this::onTopupPriceClick);
        layoutPriceStv.setOnClickListener(this::onStvPriceClick);
    }


    /**
     * Disposing first stops input events from reaching submitPhoneNumber after the presenters are
     * detached.
     */
    @Override
    public void onDestroy() {
        disposables.dispose();
        phonePresenter.detachView();
        balancePresenter.detachView();
        dolPresenter.detachView();
        shortcutPresenter.detachView();
        confirmPresenter.detachView();
        super.onDestroy();
    }

    /**
     * True when the running SDK is Jelly Bean or newer; onClickBuyDolShortCut shows an error
     * dialog otherwise.
     */
    public final Boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * On a supported SDK this starts the consent check, which ends in showConsent or
     * onConsentNotRequired.
     */
    @OnClick(R.id.btnBuyDolShortCut)
    public void onClickBuyDolShortCut() {
        if (isSupported()) {
            shortcutPresenter.loadConsent();
            return;
        }

        ErrorDialog errorDialog = new ErrorDialog(requireContext());
        errorDialog.setMessage(getString(R.string.buy_dol_not_support_shortcut));
        errorDialog.setSingleButton();
        errorDialog.show();
    }


    /**
     * A null button, as passed from the confirm methods, does nothing. The dialog gets the current
     * amount as its pre-selection, and its choice comes back through onChoiceSelected because this
     * fragment is the target.
     */
    @OnClick(R.id.vBtnPriceOther)
    public void onClickOtherPrice(Button c) {
        if (otherPriceList != null && !otherPriceList.isEmpty() && c != null) {
            inputMethodManager.hideSoftInputFromWindow(vTelephoneView.getWindowToken(), 0);
            ReasonListDialog dialog = ReasonListDialog.newInstanceWithSelection(otherPriceList.toArray(new String[otherPriceList.size()]), String.valueOf(selectedAmount), R.string.topup_price_other_title);
            dialog.setTargetFragment(this, 0);
            dialog.show(getParentFragmentManager(), DIALOG_PRICE_OTHER);
        }
    }

    /**
     * Highlights only the tapped button and stores its tag's amount; with null every button goes
     * white. The other button always resets to its default label, so only one highlighted choice
     * remains.
     */
    @OnClick({R.id.vBtnPrice50, R.id.vBtnPrice100, R.id.vBtnPrice300, R.id.vBtnPrice500, R.id.vBtnPrice1000, R.id.vBtnPrice1500})
    public void onClickPriceList(Button c) {
        for (Button button : vBtnPrices) {
            if (c == button) {
                selectedAmount = ((TopUpPriceListCollection) c.getTag()).getAmount();
                c.setBackgroundResource(R.drawable.block_green);
                c.setTextColor(Color.WHITE);
            } else {
                button.setBackgroundResource(R.drawable.block_white);
                button.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_two));
            }
        }

        vBtnPriceOther.setText(R.string.topup_other);
        vBtnPriceOther.setBackgroundResource(R.drawable.block_white);
        vBtnPriceOther.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_two));
    }

    /**
     * Set by showSimRList; the SIM dialog opens only when it holds a non-empty list.
     */
    public SimRCollection simRCollection;

    /**
     * Shows formattedSimNumbers, so the dialog rows match the collection's order.
     */
    @OnClick(R.id.vTvSimRCount)
    public void onClickSimRCount(View view) {
        if (simRCollection != null && simRCollection.getSimRList() != null && !simRCollection.getSimRList().isEmpty()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            ReasonListDialog.newInstance(formattedSimNumbers, R.string.topup_sim_r_title).show(getParentFragmentManager(), DIALOG_SIM_R_LIST);
        }
    }

    /**
     * Opens the pad flow only when the clicked view's id is R.id.id_btn_confirm_topup, with
     * NOT_INTEREST_OFFER as origin and RTR_PAD as the error page.
     */
    @OnClick(R.id.btnTopupConfirm)
    public void onClickTopupConfirm(View view) {
        if (view.getId() == R.id.id_btn_confirm_topup) {
            openTopupConfirm(offerResponse, "NOT_INTEREST_OFFER", "RTR_PAD");
        }
    }

    /**
     * A tap on the root container hides the keyboard opened for the number field.
     */
    @OnClick(R.id.flyContainer)
    public void onTouchPerformHideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(vTelephoneView.getWindowToken(), 0);
    }

    /**
     * Replaces the connecting label with the passed text and hides the SIM count.
     */
    @Override
    public void showOwnerNumber(String simRCount) {
        vTvSimRCount.setVisibility(View.GONE);
        vTvPhoneNumber.setText(simRCount);
    }

    /**
     * Resets the balance to its default text and clears the update time; it also ends a
     * pull-to-refresh that found no balance.
     */
    @Override
    public void showBalanceUnavailable() {
        vTvBalance.setText(R.string.topup_balance_default);
        vTvLastUpdate.setText("");
        vSwipeRefresh.setRefreshing(false);
    }

    /**
     * The toolbar home button acts as back; other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            requireActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void showMessage(String offerMessage) {
        showMessageText(offerMessage);
    }

    /**
     * Fixed buttons bind first and the overflow goes to the other list, both from the same ordered
     * list.
     */
    @Override
    public void showTopUpPrices(List<TopUpPriceListCollection> topUpPriceListCollections) {
        bindPriceButtons(topUpPriceListCollections);
        bindOtherPrices(topUpPriceListCollections);
    }

    @Override
    public String getScreenName() {
        return "Topup : Price List";
    }

}
