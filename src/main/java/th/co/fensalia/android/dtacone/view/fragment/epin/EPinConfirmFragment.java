/*
 * Confirms the sale of an e-PIN: it shows the target number and price, reads the PIN as it is
 * typed, and sends a confirmation once the input passes the PIN filter. The same screen shows the
 * seller's balance and SimR count and can start a BUY_DOL purchase through a consent dialog and
 * price list. Seven presenter and listener interfaces call back into it. The fragment arguments
 * serve as its state, since showBalance and showSimRList write fresh results back into the bundle
 * and later redraws read them from there. Dependencies are injected and presenters attached in
 * onAttach, before onCreateView binds the views and starts the PIN subscription.
 */
package th.co.fensalia.android.dtacone.view.fragment.epin;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.SimRCollection;
import th.co.fensalia.android.dtacone.model.Version;
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolConsent;
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceListSimR;
import th.co.fensalia.android.dtacone.model.epin.EpinConfirmCollection;
import th.co.fensalia.android.dtacone.model.topup.BalanceCollection;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;
import th.co.fensalia.android.dtacone.view.activity.epin.EPinActivity;
import th.co.fensalia.android.dtacone.widget.dialog.ConsentDialog;
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh;

import unnamed.BalancePresenter;
import unnamed.BaseFragment;
import unnamed.BuyDolAcceptConsentPresenter;
import unnamed.BuyDolConsentPresenter;
import unnamed.BuyDolPriceListPresenter;
import unnamed.AmountFormatter;
import io.reactivex.disposables.Disposable;
import unnamed.EPinComponent;
import unnamed.EpinConfirmPresenter;
import unnamed.ErrorDialog;
import unnamed.BuyDolFeature;
import unnamed.Injector;
import unnamed.ReasonListDialog;
import unnamed.RtrRepository;
import unnamed.RxTransformers;
import unnamed.SimRListPresenter;
import unnamed.StringValidator;
import unnamed.ViewExtensionsKt;
import rx.Observable;
import com.jakewharton.rxbinding2.widget.RxTextView;

public class EPinConfirmFragment extends BaseFragment
        implements EpinConfirmPresenter.View,
        SimRListPresenter.SimRListView,
        BuyDolConsentPresenter.View,
        BalancePresenter.View,
        BuyDolPriceListPresenter.View,
        ConsentDialog.Listener,
        BuyDolAcceptConsentPresenter.View {

    //region :: Variables ::
    private static final String EXTRA_PRICE = "EXTRA_PRICE";
    /**
     * These bundle keys hold the starting values and are overwritten later, when a balance or SimR
     * list arrives.
     */
    private static final String EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER";
    private static final String EXTRA_BALANCE = "EXTRA_BALANCE";
    private static final String EXTRA_SIMR_LIST = "EXTRA_SIMR_LIST";

    @BindView(R.id.tv_confirm_phone_number)
    public TextView tvConfirmPhoneNumber;
    @BindView(R.id.tv_confirm_epin_amount)
    public TextView tvConfirmEpinAmount;
    @BindView(R.id.edt_pin)
    public EditText edtPin;

    @BindView(R.id.tv_last_update)
    public TextView tvLastUpdate;
    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    @BindView(R.id.tv_sim_r_count)
    public TextView tvSimRCount;
    @BindView(R.id.tv_phone_number)
    public TextView tvPhoneNumber;

    @BindView(R.id.swipe_refresh)
    public DtacSwipeRefresh swipeRefresh;
    @BindView(R.id.btn_buy_dol)
    public ImageButton btnBuyDolShortCut;

    /**
     * Presenters and the session are filled by injection in onAttach, so they are null until the
     * fragment is attached.
     */
    public EpinConfirmPresenter epinPresenter;
    public BalancePresenter balancePresenter;
    public SimRListPresenter simRPresenter;
    public BuyDolPriceListPresenter priceListPresenter;
    public BuyDolConsentPresenter buyDolPresenter;
    public RtrRepository userSession;
    public BuyDolAcceptConsentPresenter purchasePresenter;

    public ConsentDialog consentDialog;

    /**
     * Holds the only live PIN-input subscription; it is disposed before it is replaced and again
     * in onDestroy.
     */
    public Disposable pinInputSubscription;
    /**
     * It is not assigned in this class, so it must be set, by injection, before setupConfirmViews
     * posts showKeyboard2.
     */
    public InputMethodManager inputMethodManager5;
    //endregion

    //region :: Constructor ::
    public static EPinConfirmFragment newInstance(
            int price,
            String phoneNumber,
            SimRCollection simRCollection,
            BalanceCollection balanceCollection) {

        // The balance and SimR collection may be null; getBalanceCollection and isSimRListEmpty
        // cover both cases.
        Bundle args = new Bundle();

        EPinConfirmFragment fragment = new EPinConfirmFragment();
        args.putInt(EXTRA_PRICE, price);
        args.putString(EXTRA_PHONE_NUMBER, phoneNumber);
        args.putParcelable(EXTRA_BALANCE, balanceCollection);
        args.putParcelable(EXTRA_SIMR_LIST, simRCollection);
        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    //region :: Internal Methods ::
    public final EPinActivity getEpinActivity() {
        // The cast throws ClassCastException if requireActivity() returns anything other than an EPinActivity.
        return (EPinActivity) requireActivity();
    }

    public final String formatPhoneNumber(String phoneNumber) {
        return PhoneNumberFormat.format(phoneNumber, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND);
    }

    public final int getPrice() {
        return requireArguments().getInt(EXTRA_PRICE);
    }

    public final String getPhoneNumber() {
        return requireArguments().getString(EXTRA_PHONE_NUMBER);
    }

    public SimRCollection getSimRCollection() {
        return requireArguments().getParcelable(EXTRA_SIMR_LIST);
    }

    /**
     * A missing balance yields an empty BalanceCollection, so showBalance2 never gets null; the
     * bundle is read twice when a balance is present.
     */
    public final BalanceCollection getBalanceCollection() {
        if(requireArguments().getParcelable(EXTRA_BALANCE) == null) {
            return new BalanceCollection();
        } else {
            return requireArguments().getParcelable(EXTRA_BALANCE);
        }
    }

    /**
     * The keyboard request is posted so that it runs after the current message, once the view
     * built in onCreateView has been attached. For price 100 the amount reads "100" followed by
     * the currency string.
     */
    public final void setupConfirmViews() {
        //ShowKeyboard
        new Handler().post(() -> showKeyboard2());
        //ShowConfirmInfo
        tvConfirmPhoneNumber.setText(getPhoneNumber());
        tvConfirmEpinAmount.setText(String.format("%s %s", getPrice(), getString(R.string.bath)));
    }

    private void showKeyboard2() {
        inputMethodManager5.showSoftInput(edtPin, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void subscribePinInput() {
        // Disposing any earlier subscription keeps a repeat call from sending each PIN twice.
        if (pinInputSubscription != null && !pinInputSubscription.isDisposed()) {
            pinInputSubscription.dispose();
        }
        // Each value that the pinInput transformer passes becomes a confirmation request. Any
        // error clears the field, and under Rx rules it also ends this subscription, so later
        // typing is not seen until subscribePinInput runs again.
        pinInputSubscription = RxTextView.textChanges(edtPin).compose(RxTransformers.pinInput())
                .map(this::buildConfirmCollection)
                .subscribe(this::submitEpin, this::clearPin);
    }

    private EpinConfirmCollection buildConfirmCollection(String s) throws Exception {
        // The displayed number is normalized back to its Thai form before it goes into the
        // request, together with the typed PIN and the price.
        String editPhoneNumber = PhoneNumberFormat.normalize(getPhoneNumber(), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND);
        return new EpinConfirmCollection(editPhoneNumber, s, getPrice());
    }

    private void submitEpin(EpinConfirmCollection epinCollection) throws Exception {
        epinPresenter.confirm(epinCollection);
    }

    private void clearPin(Throwable throwable) throws Exception {
        edtPin.setText("");
    }

    private void closeActivity() {
        requireActivity().finish();
    }

    public final boolean isSimRListEmpty() {
        // Checks run in order, collection, list, then size, so a missing collection or list counts
        // as empty instead of throwing.
        return getSimRCollection() == null || getSimRCollection().getSimRList() == null || getSimRCollection().getSimRList().size() == 0;
    }

    public final void updateBuyDolShortcut() {
        // The shortcut is only ever made visible here; the code never hides it.
        if(userSession.getProfile().getFeatures().contains(BuyDolFeature.BUY_DOL)) {
            ViewExtensionsKt.makeVisible(btnBuyDolShortCut);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_epin_confirm, container, false);
        // Binding must come before the setup calls below, because each of them writes to the bound
        // views.
        ButterKnife.bind(this, view);

        setupConfirmViews();

        //setup data
        showBalance2(getBalanceCollection());

        subscribePinInput();

        //setupBuyDol
        updateBuyDolShortcut();

        //Refresh data
        swipeRefresh.setOnRefreshListener(this::refreshData);

        return view;
    }

    /**
     * Both loads run at once; their results come back through showBalance or showError and through
     * showSimRList or onSimRListError.
     */
    public final void refreshData() {
        balancePresenter.loadBalance();
        simRPresenter.loadSimRList();
    }

    public final void showBalance2(BalanceCollection balanceCollection) {
        // The number shown here is the logged-in user's own msisdn, not the e-PIN target number
        // from the arguments.
        String phoneNumber = formatPhoneNumber(userSession.getProfile().getMsisdn());
        String balance = AmountFormatter.format(balanceCollection.getBalance());
        // An empty last-update value leaves the earlier text in place rather than clearing it.
        if (StringValidator.isNotEmpty(balanceCollection.getLastUpdate()))
            tvLastUpdate.setText(String.format("%s %s", getString(R.string.update_balance), balanceCollection.getLastUpdate()));

        // Shows "0" when no SimR collection or list was stored, or the list is empty.
        tvSimRCount.setText(isSimRListEmpty() ? "0" : String.valueOf(getSimRCollection().getSimRList().size()));
        tvPhoneNumber.setText(String.format("%s %s",
                "เบอร์ออนไลน์",
                phoneNumber));
        tvBalance.setText(balance);
    }
    //endregion

    //region :: Inherit Methods ::
    @Override
    public String getScreenName() {
        return "E-PIN : Confirm";
    }

    /** The balance loading (BalancePresenter's steps): the refresh spinner shows while it loads. */
    @Override
    public void onStepComplete() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void onStepCancelled() {
        swipeRefresh.setRefreshing(false);
    }

    /** The e-PIN is sold (EpinConfirmPresenter): the PIN is cleared and closing the message ends the sale. */
    @Override
    public void showSuccess() {
        resetPin();
        ErrorDialog dialog = new ErrorDialog(requireContext(), this::closeActivity);
        dialog.setSuccessStyle();
        dialog.setMessage(getString(R.string.epin_sold));
        dialog.show();
    }

    /**
     * Setting empty text also emits a change to the PIN subscription, which passes it through the
     * pinInput filter.
     */
    public void resetPin() {
        edtPin.setText("");
    }

    @Override
    public void onSimRListError() {
        tvSimRCount.setText("0");
    }

    @Override
    public void showSuccess(String message) {
        // After consent is sent, the dialog is closed and the BUY_DOL price list is requested; the
        // list arrives in showPriceList.
        if (consentDialog != null) consentDialog.dismiss();
        priceListPresenter.loadPriceList(BuyDolFeature.BUY_DOL);
    }

    @Override
    public void onDestroy() {
        if (pinInputSubscription != null && !pinInputSubscription.isDisposed()) {
            pinInputSubscription.dispose();
        }

        // Only the e-PIN and balance presenters get onDestroy here.
        epinPresenter.onDestroy();
        balancePresenter.onDestroy();
        // super.onDestroy() runs last, after the subscription and presenters are released.
        super.onDestroy();
    }

    @Override
    public void showSimRList(SimRCollection simRCollection) {
        // Stores the new SimR list and redraws with the latest stored balance.
        requireArguments().putParcelable(EXTRA_SIMR_LIST, simRCollection);
        showBalance2(getBalanceCollection());
    }

    @Override
    public void onConsentNotRequired(String msg) {
        // With no consent needed, this goes straight to the price-list step, the same one
        // showSuccess(String) takes.
        priceListPresenter.loadPriceList(BuyDolFeature.BUY_DOL);
    }

    @Override
    public void showPriceList(BuyDolPriceListSimR priceList) {
        // The activity takes over the purchase from here, which is why getEpinActivity casts to
        // EPinActivity.
        getEpinActivity().openBuyDol(priceList);
    }

    @Override
    public void appendPriceList(BuyDolPriceListSimR priceList) {

    }

    @Override
    public void showLoading() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefresh.setRefreshing(false);
    }

    public void showError2() {
        ErrorDialog errorDialog = new ErrorDialog(requireContext(), this::closeActivity);
        errorDialog.setMessage(getString(R.string.empty_sim_r));
        errorDialog.setSingleButton();
        errorDialog.show();
    }

    @Override
    public void showConsent(final BuyDolConsent buyDolConsent, String lastBalance) {
        // Create instance
        consentDialog = ConsentDialog.newInstance(buyDolConsent.getContent());
        // Add listener to check action.
        consentDialog.setListener(this);

        // The consent id must be numeric, or parseInt throws; the number becomes the dialog's
        // target request code.
        int consentType = Integer.parseInt(buyDolConsent.getConsentId());
        consentDialog.setTargetFragment(this, consentType);

        consentDialog.show(getParentFragmentManager(), null);
    }

    @Override
    public void onConsentAccepted(int type, Object param) {
        if (consentDialog != null) consentDialog.dismiss();
        // The version sent with the consent is built from the device model and Android release.
        Version version = new Version(Build.MODEL, "android", "49.1", Build.VERSION.RELEASE);
        purchasePresenter.sendConsent(type, version, BuyDolFeature.BUY_DOL);
    }

    @Override
    public void showBalance(BalanceCollection balance) {
        // The balance is saved to the arguments first, so a later showSimRList redraws with it
        // rather than the starting value.
        requireArguments().putParcelable(EXTRA_BALANCE, balance);
        showBalance2(balance);
    }

    @Override
    public void showError() {
        // A failed balance load shows a zero balance and blanks the update time; the SimR count is
        // left as it was.
        tvBalance.setText("0.0");
        tvLastUpdate.setText("");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must come before attachView, because the presenter fields are null until
        // inject fills them.
        Injector.getComponent(requireActivity(), EPinComponent.class).inject(this);
        epinPresenter.attachView(this);
        balancePresenter.attachView(this);
        simRPresenter.attachView(this);
        priceListPresenter.attachView(this);
        buyDolPresenter.attachView(this);
        purchasePresenter.attachView(this);
    }
    //endregion

    //region :: Listener, callback, inner class ::
    @OnClick(R.id.btn_hide_keyboard)
    public void onClickHideKeyboard() {
        // Any view's window token identifies the window, so the phone-number view serves for
        // hiding the keyboard.
        inputMethodManager5.hideSoftInputFromWindow(tvPhoneNumber.getWindowToken(), 0);
    }

    @OnClick(R.id.tv_sim_r_count)
    public void onClickSimRCount() {
        // An empty or missing list opens no dialog.
        if (isSimRListEmpty()) return;

        // Each SimR number is formatted, gathered blocking into a list, and copied into an array
        // of the same size; two stored numbers give a two-line dialog.
        ReasonListDialog.newInstance(((List<String>) Observable.from(getSimRCollection().getSimRList())
                        .map(this::formatPhoneNumber)
                        .toList()
                        .toBlocking()
                        .single())
                        .toArray(new String[getSimRCollection().getSimRList().size()]),
                R.string.epin_sim_r_list_dialog_title)
                .show(getParentFragmentManager(), "SimRListDialog");
    }
    //endregion
}
