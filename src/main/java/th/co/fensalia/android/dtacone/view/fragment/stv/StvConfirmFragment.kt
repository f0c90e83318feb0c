/*
 * Shows a confirmation screen for buying an STV package and submits the purchase once a four-digit
 * PIN has been typed. newInstance packs the package, offer, balance, SIM-R list and numbers into
 * arguments. onAttach injects dependencies and attaches the presenters, and onViewCreated reads
 * the arguments back, records a tracking event and fills the views. The PIN watcher builds the
 * submit request and hands it to the submit presenter, whose callbacks either pop back with a
 * reload flag, show an error, or ask for confirmation and resubmit. A separate Buy DOL shortcut
 * runs consent loading, consent acceptance and price-list loading through three more presenters
 * and then opens the price list in the host activity.
 */
package th.co.fensalia.android.dtacone.view.fragment.stv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.SimRCollection
import th.co.fensalia.android.dtacone.model.Version
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolConsent
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceListSimR
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mixpanel.StvTracker
import th.co.fensalia.android.dtacone.model.stv.StvOffer
import th.co.fensalia.android.dtacone.model.stv.StvPackageCollection
import th.co.fensalia.android.dtacone.model.stv.StvRecommendPackageResp
import th.co.fensalia.android.dtacone.model.stv.StvSubmitCollection
import th.co.fensalia.android.dtacone.model.stv.SubmitProsermRecommendReq
import th.co.fensalia.android.dtacone.model.topup.BalanceCollection
import th.co.fensalia.android.dtacone.model.topup.offer.TopupOfferResponse
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.activity.stv.StvActivity
import th.co.fensalia.android.dtacone.view.activity.topup.TopUpActivity
import th.co.fensalia.android.dtacone.widget.dialog.ConsentDialog
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.BuyDolAcceptConsentPresenter
import unnamed.BuyDolConsentPresenter
import unnamed.BuyDolPriceListPresenter
import unnamed.BuyDolType
import unnamed.DependencyInjector
import unnamed.DialogStrings
import unnamed.ErrorDialog
import unnamed.PriceFormatter
import unnamed.ReasonListDialog
import unnamed.RtrRepository
import unnamed.StvComponent
import unnamed.StvSubmitPresenter
import unnamed.StvSubmitView
import unnamed.StringUtils
import unnamed.StringValidator
import unnamed.TemporaryCache
import unnamed.TopUpComponent
import unnamed.UserInfoPresenter
import unnamed.makeVisible
import unnamed.setOnSingleClickListener

/**
 * Acts as the view for five presenters and listens to the consent dialog and the confirm dialog,
 * so most methods below are callbacks that presenters or dialogs trigger.
 */
class StvConfirmFragment : BaseFragment(), StvSubmitView, UserInfoPresenter.View, View.OnClickListener, BuyDolPriceListPresenter.View, BuyDolConsentPresenter.View, ConsentDialog.ConsentListener, BuyDolAcceptConsentPresenter.View, CustomDialogBoxConfirm.ConfirmListener<Void> {

    /**
     * These three fields are filled from arguments in onViewCreated; stvPackage must be present,
     * because later code dereferences it with !!.
     */
    var stvPackage: StvPackageCollection? = null
    var topupOffer: TopupOfferResponse? = null
    var recommendInfo: SubmitProsermRecommendReq.ProsermRecommendInfo? = null

    /**
     * The lateinit dependencies are injected in onAttach before any presenter is attached;
     * touching them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: StvSubmitPresenter
    lateinit var userInfoPresenter: UserInfoPresenter
    lateinit var imManager: InputMethodManager
    lateinit var repository: RtrRepository
    lateinit var temporaryCache: TemporaryCache

    lateinit var buyDolPriceListPresenter: BuyDolPriceListPresenter
    lateinit var buyDolConsentPresenter: BuyDolConsentPresenter
    lateinit var acceptConsentPresenter: BuyDolAcceptConsentPresenter

    /**
     * Stays empty when the argument is missing, and onClickSimRCount then does nothing.
     */
    var simRList: Array<String> = arrayOf()
    /**
     * An empty value makes setupViews ask userInfoPresenter to load the number.
     */
    var rtrNumber: String? = null
    /**
     * Replaced only when the "subscriberNumberDummy" argument is non-null, so otherwise it stays
     * the empty string.
     */
    var subscriberNumber: String? = ""

    /**
     * At most one consent dialog is tracked here; showConsent dismisses the previous one before
     * creating a new one.
     */
    private var consentDialog: ConsentDialog? = null

    /**
     * Holds the elapsedRealtime milliseconds of the last PIN submit, which the one-second debounce
     * in onAfterTextChanged compares against.
     */
    private var lastPinSubmitTime: Long = 0

    /**
     * Read from arguments on every access; the !! throws if the fragment was created without
     * arguments.
     */
    private val group: String?
        get() = arguments!!.getString("EXTRA_GROUP")

    private val speed: String?
        get() = arguments!!.getString("EXTRA_SPEED")

    /**
     * Unchecked cast that throws ClassCastException under TopUpActivity; callers pick between this
     * and topUpActivity through isTopUp.
     */
    private val stvActivity: StvActivity
        get() = activity as StvActivity

    private val topUpActivity: TopUpActivity
        get() = activity as TopUpActivity

    /**
     * Null whenever the host is not an StvActivity, so request fields built from it fall back to
     * defaults.
     */
    private val packageResp: StvRecommendPackageResp?
        get() = (activity as? StvActivity)?.packageResp

    override fun getScreenName(): String = "STV Confirm"

    /**
     * Chooses both the injection component in onAttach and the activity that opens the Buy DOL
     * price list.
     */
    private fun isTopUp(): Boolean {
        return activity is TopUpActivity
    }

    fun showFinishDialog() {
        // The callback given to ErrorDialog finishes the host activity, which ends the whole flow
        // rather than just this screen.
        val dialog = ErrorDialog(context) {
            activity!!.finish()
        }
        dialog.setSuccessStyle()
        dialog.setMessageRes(R.string.barcode_sim_finish_message)
        dialog.show()
    }

    override fun onStart() {
        super.onStart()

        // The 100 ms delay lets layout finish before scrolling back to the top; view may be null
        // by then, hence the safe calls.
        Handler().postDelayed({ view?.findViewById<NestedScrollView>(R.id.scrollView)?.scrollTo(0, 0) }, 100)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        stvPackage = arguments!!.getParcelable("EXTRA_STV")
        topupOffer = arguments!!.getParcelable("EXTRA_OFFER")
        recommendInfo = arguments!!.getParcelable("EXTRA_RECOMMEND_PACK")
        if (arguments!!.getString("subscriberNumberDummy") != null) {
            subscriberNumber = arguments!!.getString("subscriberNumberDummy")
        }

        val balanceCollection = arguments!!.getParcelable<BalanceCollection>("EXTRA_BALANCE")
        // Called before setupViews; a null balance shows the default balance text through
        // showBalanceError.
        showBalance(balanceCollection)

        // A missing array becomes empty, so tvSimRCount shows "0".
        simRList = arguments!!.getStringArray("EXTRA_SIM_R") ?: arrayOf()
        rtrNumber = arguments!!.getString("EXTRA_RTR_NUMBER", "")

        val simRListCount = simRList.size.toString()
        requireView().findViewById<DtacFontTextView>(R.id.tvSimRCount).text = simRListCount

        // Throws NullPointerException if the fragment was built without a package.
        val stv = stvPackage!!

        // Sends "Yes" or "No" depending on whether a top-up offer was passed; group, speed and
        // subscriberNumber must be non-null here or the !! throws.
        trackStv(
                StvTracker(
                        "STV",
                        "Choose",
                        group!!, stv.packageType,
                        stv.price, speed!!,
                        if (topupOffer != null) "Yes" else "No",
                        repository.sessionNow.token.userId,
                        repository.sessionNow.retailerNumber,
                        subscriberNumber!!,
                        repository.sessionNow.token.simR,
                        temporaryCache.entrySource
                )
        )

        setupViews()
        initEvents()

        // The shortcut button is made visible only when the session's services include BUY_DOL.
        showBuyDolShortCut()
    }

    /**
     * With no consent to show, the flow skips straight to loading the price list.
     */
    override fun onConsentNotRequired(msisdn: String?) {
        buyDolPriceListPresenter.loadPriceList(BuyDolType.BUY_DOL)
    }

    private fun showBuyDolShortCut() {
        if (repository.sessionNow.services.contains(BuyDolType.BUY_DOL)) {
            val fabBuyDOL = requireView().findViewById<ImageButton>(R.id.btnBuyDolShortCut)
            fabBuyDOL.makeVisible()
        }
    }

    /**
     * The dialog targets this fragment, so its accept callback lands in onConsentAccepted.
     */
    override fun showConsent(buyDolConsent: BuyDolConsent, msisdn: String?) {
        consentDialog?.dismiss()
        consentDialog = ConsentDialog.newInstance(buyDolConsent.content)

        consentDialog!!.setConsentListener(this)
        // The consent id becomes the request code, and onConsentAccepted passes it on to
        // sendConsent. A null id is sent as 0.
        consentDialog!!.setTargetFragment(this, buyDolConsent.consentId?.toInt() ?: 0)
        consentDialog!!.show(fragmentManager!!, null)
    }

    /**
     * Invoked by the dialog from showConfirmError; requestCode is not read. It resubmits the saved
     * request with confirmMultiTrans switched from "N" to "Y", and does nothing under
     * TopUpActivity, where no saved submission exists.
     */
    override fun onConfirm(requestCode: Int, something: Void?) {
        val saveSubmitStv = (activity as? StvActivity)?.saveSubmitStv
        if (saveSubmitStv != null) {
            saveSubmitStv.stvSubmit!!.confirmMultiTrans = "Y"
            saveSubmitStv.recommendPack?.confirmMultiTrans = "Y"
            presenter.submit(saveSubmitStv.stvSubmit!!, saveSubmitStv.stvPackage!!, saveSubmitStv.packageGroup!!, saveSubmitStv.stvSpeed!!, saveSubmitStv.recommendPack)
        }
    }

    /**
     * requestCode is the consent id set in showConsent, or 0 when the id was null. The version
     * sent holds the device model, the platform "android", the fixed value "49.1" and the OS
     * release.
     */
    override fun onConsentAccepted(requestCode: Int, consentDialog: Any?) {
        this.consentDialog?.dismiss()
        val version = Version(
                android.os.Build.MODEL,
                "android",
                "49.1",
                android.os.Build.VERSION.RELEASE
        )
        acceptConsentPresenter.sendConsent(requestCode, version, BuyDolType.BUY_DOL)
    }

    /**
     * Tells the target fragment to reload its STV list with RESULT_OK, then pops this screen off
     * the back stack; data is not used.
     */
    override fun onSubmitSuccess(data: Int) {
        val intent = Intent()
        intent.putExtra("EXTRA_RELOAD_STV_LIST", true)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun showErrorDialog(error: ErrorCollection) {
        // Clearing the PIN lets the user type it again, and the next four-digit entry fires the
        // watcher once more.
        val etPinCode = requireView().findViewById<DtacClearableEditText>(R.id.etPinCode)
        etPinCode.setText("")

        val dialog = ErrorDialog(activity)
        dialog.setMessage(error.desc)
        dialog.setErrorCode(error.code)
        dialog.setErrorStyle()
        dialog.show()
    }

    /**
     * Shown when the submit needs confirmation; the dialog targets this fragment with request code
     * 2, so OK leads to onConfirm. Nothing is shown if fragmentManager is null.
     */
    private fun showConfirmError(error: ErrorCollection) {
        val dialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setLayout(R.layout.dialog_custom_confirm)
                .setDescription("${error.desc}")
                .setPositiveButton(R.string.ok)
                .setNegativeButton(R.string.cancel)
                .setCheckboxText(DialogStrings.getNeverShownAgainConfirmString())
                .setAdditionalInfo("${error.additionalInfo}")
                .setCode("${error.code}")
                .setCancelable(false)
                .build()

        dialog.setTargetFragment(this, 2)
        fragmentManager?.let {
            dialog.show(it, null)
        }
    }

    /**
     * Wires the tap-to-hide-keyboard and swipe-to-refresh listeners, fills the labels, requests
     * PIN focus, and loads the RTR number when none was passed.
     */
    private fun setupViews() {
        requireView().findViewById<LinearLayout>(R.id.layoutContent).setOnClickListener(this)

        val dtacSwipeRefreshLayout = requireView().findViewById<DtacSwipeRefresh>(R.id.swipeRefresh)
        dtacSwipeRefreshLayout.setOnRefreshListener { refreshListener() }

        requireView().findViewById<DtacFontTextView>(R.id.tvRtrNumber).text = rtrNumber

        // Posted so the keyboard request runs after the current message, once the view is
        // attached.
        Handler().post { imManager.showSoftInput(requireView().findViewById<DtacClearableEditText>(R.id.etPinCode), InputMethodManager.SHOW_IMPLICIT) }

        // Takes the part after the last dot of the formatted price. If PriceFormatter returns
        // "49.00", the split gives ["49","00"] and "00" is shown. If it returns "49.",
        // dropLastWhile removes the trailing empty piece and "49" is shown. Text with no dot comes
        // back whole. An empty result makes last() throw, and the ".0" default then stays.
        var decimalPrice = ".0"
        try {
            decimalPrice = PriceFormatter.format(stvPackage!!.price).split(".").dropLastWhile { it.isEmpty() }.toTypedArray().last()
        } catch (e: Exception) {
            // keeps the default ".0"
        }

        requireView().findViewById<DtacFontTextView>(R.id.tvPriceDecimal).text = getString(R.string.groups_stv_tv_price, decimalPrice, getString(R.string.baht))
        requireView().findViewById<DtacFontTextView>(R.id.tvSubscriberNumber).text = subscriberNumber

        requireView().findViewById<DtacFontTextView>(R.id.tvPackagePrice).text = stvPackage!!.price
        requireView().findViewById<DtacFontTextView>(R.id.tvPackageName).text = stvPackage!!.name

        showDescription()

        requestPinFocus()

        // rtrNumber was set from arguments with an empty-string default in onViewCreated, so the
        // !! holds once that has run.
        if (rtrNumber!!.isEmpty()) {
            userInfoPresenter.loadRtrNumber()
        }
    }

    /**
     * The 500 ms delay runs after the 100 ms scroll in onStart; the safe calls skip the focus
     * request if the view is gone.
     */
    private fun requestPinFocus() {
        Handler().postDelayed({ view?.findViewById<DtacClearableEditText>(R.id.etPinCode)?.requestFocus() }, 500)
    }

    override fun onSubmitNeedConfirm(error: ErrorCollection) {
        showConfirmError(error)
    }

    /**
     * Opens the price list in whichever host activity isTopUp reports.
     */
    override fun showPriceList(res: BuyDolPriceListSimR) {
        if (isTopUp()) {
            topUpActivity.openBuyDol(res)
        } else {
            stvActivity.openBuyDol(res)
        }
    }

    /**
     * Reached after the consent is accepted; the url is not used, and the flow continues to the
     * price list just as onConsentNotRequired does.
     */
    override fun showSuccess(url: String?) {
        consentDialog?.dismiss()
        buyDolPriceListPresenter.loadPriceList(BuyDolType.BUY_DOL)
    }

    override fun appendPriceList(res: BuyDolPriceListSimR) {
    }

    /**
     * Injection has to come before attachView, because the presenters are the injected lateinit
     * fields.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // inject dependencies
        if (isTopUp()) {
            DependencyInjector.getComponent(activity, TopUpComponent::class.java).inject(this)
        } else {
            DependencyInjector.getComponent(activity, StvComponent::class.java).inject(this)
        }

        presenter.attachView(this)
        userInfoPresenter.attachView(this)
        buyDolPriceListPresenter.attachView(this)
        acceptConsentPresenter.attachView(this)
        buyDolConsentPresenter.attachView(this)
    }

    /**
     * Also stops the swipe-refresh spinner, so a refresh started by refreshListener ends here or
     * in showBalanceError.
     */
    override fun showBalance(balanceCollection: BalanceCollection?) {
        if (balanceCollection != null) {
            requireView().findViewById<DtacFontTextView>(R.id.tvBalance).text = PriceFormatter.format(balanceCollection.balance)
            requireView().findViewById<DtacSwipeRefresh>(R.id.swipeRefresh).isRefreshing = false
            requireView().findViewById<DtacFontTextView>(R.id.tvBalanceLastUpdate).text = getString(R.string.credit_info_balance_last_update, balanceCollection.lastUpdate)
        } else {
            showBalanceError()
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              bundle: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_stv_confirm, container, false)
    }

    /**
     * Clears the submit presenter and detaches the user-info presenter before the base class tears
     * down.
     */
    override fun onDestroy() {
        presenter.onCleared()
        userInfoPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Drops blank lines and prefixes each remaining line with the bullet string and a space: ["A",
     * " ", "B"] becomes two bulleted lines, A and B. With no text left, the view is hidden.
     */
    private fun showDescription() {
        val array = stvPackage?.descriptions
        var text = ""
        if (array != null) {
            text = array
                    .filterNot { StringUtils.isBlank(it) }
                    .joinToString("\n") { getString(R.string.bullet_point_unicode) + " " + it }
        }
        if (StringValidator.hasText(text)) {
            requireView().findViewById<DtacFontTextView>(R.id.tvDescription).text = text
        } else {
            requireView().findViewById<DtacFontTextView>(R.id.tvDescription).visibility = View.GONE
        }
    }

    /**
     * The PIN watcher is the only trigger for a submit; there is no submit button.
     */
    private fun initEvents() {
        val fabBuyDOL = requireView().findViewById<ImageButton>(R.id.btnBuyDolShortCut)
        fabBuyDOL.setOnSingleClickListener { onClickBuyDolShortCut() }

        requireView().findViewById<DtacFontTextView>(R.id.tvSimRCount).setOnClickListener { onClickSimRCount(it) }

        requireView().findViewById<DtacClearableEditText>(R.id.etPinCode).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // onTextChanged is used rather than afterTextChanged, so the check runs on every
                // edit; the !! assumes the platform never passes null here.
                onAfterTextChanged(s!!)
            }
        })
    }

    /**
     * Submits only when the text is exactly four characters long. A submit at 5000 ms followed by
     * a cleared and retyped PIN at 5800 ms is ignored, and a later submit needs another edit that
     * ends at four characters.
     */
    private fun onAfterTextChanged(s: CharSequence) {
        if (s.toString().length == 4) {
            // debounce 1 second
            if (SystemClock.elapsedRealtime() - lastPinSubmitTime < 1000) {
                return
            }

            lastPinSubmitTime = SystemClock.elapsedRealtime()

            imManager.hideSoftInputFromWindow(requireView().findViewById<DtacClearableEditText>(R.id.etPinCode).windowToken, 0)

            // A top-up offer becomes an StvOffer tagged "RTR_BANNER"; with no offer the field is
            // null.
            val topup = topupOffer
            val stvOffer = topup?.let {
                StvOffer("RTR_BANNER", it.offerCode, it.offerName)
            }

            // Strips formatting from the subscriber number and then adds the Thailand country
            // calling code.
            val phoneNumber = PhoneNumberFormat.formatWithCountryCode(
                    PhoneNumberFormat.clearFormat(subscriberNumber),
                    PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND
            )

            val stv = stvPackage!!
            val pin = s.toString()
            // The last argument "N" is confirmMultiTrans; only onConfirm switches it to "Y" on a
            // resubmit.
            val submitStv = StvSubmitCollection(stv.packageId, stv.productCode, phoneNumber, pin, stvOffer, stv.commission, "N")

            // The tracking label joins package code, name and price with "|", for example "P1|Net
            // 1GB|49".
            val packageName = submitStv.packageCode + "|" +
                    "${stv.name}" + "|" + stvPackage!!.price
            trackEventLabel("Buy", "${packageName}",
                    stvPackage!!.price
            )

            // Missing values fall back: priority to 0, channel to "OMR_BRANDAPP", and recommend id
            // and campaign fields to empty strings.
            val param = SubmitProsermRecommendReq(
                    stv.packageId,
                    stv.productCode,
                    phoneNumber,
                    submitStv.pin,
                    this.recommendInfo,
                    submitStv.commissionValue,
                    stv.priority ?: 0,
                    "N",
                    presenter.getConfigString(),
                    packageResp?.recommendId ?: "",
                    packageResp?.channel
                            ?: "OMR_BRANDAPP",
                    packageResp?.campaignCode ?: "",
                    packageResp?.campaignName ?: "",
                    presenter.userCode()
            )

            (activity as? StvActivity)?.createSaveSubmitStv(submitStv, stvPackage, group, speed, param)

            // The saved copy created just above lets onConfirm replay this request with
            // confirmation under StvActivity.
            presenter.submit(submitStv, stvPackage!!, group!!, speed!!, param)
        }
    }

    /**
     * A tap on the content or the close view only hides the keyboard.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ic_close, R.id.layoutContent -> {
                imManager.hideSoftInputFromWindow(requireView().findViewById<DtacClearableEditText>(R.id.etPinCode).windowToken, 0)
            }
        }
    }

    /**
     * Older platforms get a warning dialog instead of the consent flow.
     */
    private fun onClickBuyDolShortCut() {
        if (isSdkSupported) {
            buyDolConsentPresenter.loadConsent()
        } else {
            val dialog = ErrorDialog(context)
            dialog.setMessage(getString(R.string.txt_emoney_message_buy_dol_sdk_not_support))
            dialog.setWarningStyle()
            dialog.show()
        }
    }

    /**
     * The keyboard is hidden first so the list dialog is not covered.
     */
    private fun onClickSimRCount(view: View) {
        if (simRList.isEmpty()) {
            return
        }

        imManager.hideSoftInputFromWindow(view.windowToken, 0)
        ReasonListDialog.newInstance(simRList, R.string.header_sim_r_list).show(fragmentManager!!, "simRList")
    }

    /**
     * Hides the SIM-R count and shows the not-found text in place of the RTR number.
     */
    override fun onSimRNotFound(simRNotFound: String) {
        requireView().findViewById<DtacFontTextView>(R.id.tvSimRCount).visibility = View.GONE
        requireView().findViewById<DtacFontTextView>(R.id.tvRtrNumber).text = simRNotFound
    }

    override fun onSimRLoaded(simRCollection: SimRCollection) {
    }

    /**
     * Resets the balance to its default text, blanks the last-update label and stops refreshing.
     */
    override fun showBalanceError() {
        requireView().findViewById<DtacFontTextView>(R.id.tvBalance).setText(R.string.credit_info_balance_default)
        requireView().findViewById<DtacFontTextView>(R.id.tvBalanceLastUpdate).text = ""
        requireView().findViewById<DtacSwipeRefresh>(R.id.swipeRefresh).isRefreshing = false
    }

    /**
     * Unlike showErrorDialog, dismissing this dialog also sends the reload result to the target
     * fragment and leaves the screen, the same as onSubmitSuccess.
     */
    override fun onError(error: ErrorCollection) {
        val etPinCode = requireView().findViewById<DtacClearableEditText>(R.id.etPinCode)
        etPinCode.setText("")

        val dialog = ErrorDialog(activity) {

            val intent = Intent()
            intent.putExtra("EXTRA_RELOAD_STV_LIST", true)
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            activity?.supportFragmentManager?.popBackStack()
        }
        dialog.setMessage(error.desc)
        dialog.setErrorCode(error.code)
        dialog.show()
    }

    /**
     * Runs on swipe-to-refresh; the result returns through showBalance or showBalanceError.
     */
    private val refreshListener = { userInfoPresenter.refreshUserInfo() }

    /**
     * True on API level 16 (JELLY_BEAN) and above.
     */
    private val isSdkSupported: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN

    companion object Factory {
        /**
         * The keys written here are the ones onViewCreated and the group and speed getters read;
         * the subscriber number travels under "subscriberNumberDummy".
         */
        fun newInstance(
                balanceCollection: BalanceCollection?,
                simRListPrettyFormat: Array<String>,
                rtrNumber: String,
                stvPackage: StvPackageCollection?,
                subscriberPhoneNumber: String,
                packageGroup: String,
                speed: String,
                topupOffer: TopupOfferResponse?,
                recommendInfo: SubmitProsermRecommendReq.ProsermRecommendInfo?
        ): StvConfirmFragment {
            val fragment = StvConfirmFragment()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_BALANCE", balanceCollection)
            bundle.putStringArray("EXTRA_SIM_R", simRListPrettyFormat)
            bundle.putString("EXTRA_RTR_NUMBER", rtrNumber)
            bundle.putParcelable("EXTRA_STV", stvPackage)
            bundle.putString("EXTRA_SPEED", speed)
            bundle.putString("subscriberNumberDummy", subscriberPhoneNumber)
            bundle.putString("EXTRA_GROUP", packageGroup)
            bundle.putParcelable("EXTRA_OFFER", topupOffer)
            bundle.putParcelable("EXTRA_RECOMMEND_PACK", recommendInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
