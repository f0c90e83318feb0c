/*
 * Shows the direct bank accounts passed in the arguments as a selectable list and moves on to OTP
 * verification for the chosen account. The arguments set by newInstance supply the list, the phone
 * number and both price values. View getters look widgets up through requireView() on every
 * access, so they only work while the view exists. When the account list is empty, a prompt child
 * fragment replaces the list; showDirectAccounts refills the same list in place and checks that
 * state again. Confirming opens an OTP dialog whose callback asks the presenter for a code, and
 * the presenter's showOtp reply replaces this screen with the verify step.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import th.co.fensalia.android.dtacone.adapter.buy_dol.BuyDolListBankAccountAdapter
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolDirectAccounts
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceList.PriceListData
import th.co.fensalia.android.dtacone.model.buy_dol.DirectAccount
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.presenter.activate_dol.DolRequestOtpPresenter
import th.co.fensalia.android.dtacone.presenter.buy_dol.BuyDolListDirectAccountPresenter
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView

class BuyDolBankAccountFragment : BaseFragment(), DolRequestOtpPresenter.DolRequestOtpView,
	BuyDolListDirectAccountPresenter.View,
	CustomDialogBoxConfirm.ConfirmListener<Any> {

	/**
	 * Must be assigned before msisdn is read, because the profile's msisdn is fetched again on
	 * every access and never cached.
	 */
	lateinit var rtrRepository: RtrRepository
	/**
	 * Both presenters are lateinit and onAttach calls attachView on them, so each must be set
	 * before onAttach runs or it throws UninitializedPropertyAccessException.
	 */
	lateinit var requestOtpPresenter: DolRequestOtpPresenter
	lateinit var listDirectAccountPresenter: BuyDolListDirectAccountPresenter
	private lateinit var bankAccountAdapter: BuyDolListBankAccountAdapter
	/**
	 * Created in onViewCreated and shown by onConfirmButtonClicked when no account is selected; it
	 * is null before that, so the ?. calls do nothing.
	 */
	private var loadingDialog: ErrorDialog2? = null
	private var otpDialog: OtpDialog? = null

	private val msisdn: String
		get() = rtrRepository.getProfile().getMsisdn()

	/**
	 * Read from EXTRA_DIRECT_ACCOUNT in onViewCreated and handed to both the adapter and the
	 * prompt; showDirectAccounts changes its accounts list instead of reassigning this field.
	 */
	private lateinit var directAccounts: BuyDolDirectAccounts
	/**
	 * Argument getters read the bundle again on each access, and the !! throws if a key that
	 * newInstance puts in is missing.
	 */
	private val phoneNumber: String
		get() = requireArguments().getString("EXTRA_PHONE_NUMBER")!!
	private val price: PriceListData
		get() = requireArguments().getParcelable("EXTRA_PRICE")!!
	val priceDisplay: PriceListData
		get() = requireArguments().getParcelable("EXTRA_PRICE_DISPLAY")!!
	/**
	 * Null until the adapter reports a choice; bankAccountAdapter must already be built by
	 * setupRecyclerView before this is read.
	 */
	private val selectedAccount: DirectAccount?
		get() = bankAccountAdapter.getSelectedAccount()

	/**
	 * requireView() throws if the view has not been created yet or has already been destroyed.
	 */
	private val recyclerViewListCard: DtacRecyclerView
		get() = requireView().findViewById(ViewIds.recyclerViewListCard)
	private val addMoreBankAccount: LinearLayout
		get() = requireView().findViewById(ViewIds.addMoreBankAccount)
	private val btnConfirm: DtacFontButton
		get() = requireView().findViewById(ViewIds.btnConfirm)
	private val tvSelectAccount: DtacFontTextView
		get() = requireView().findViewById(ViewIds.tvSelectAccount)

	/**
	 * Builds the verify step from the selected account, the formatted phone number, both prices
	 * and the OTP response; the !! throws if no account is selected when the presenter answers.
	 */
	private fun proceedWithOtp(msisdn: String, responseData: RequestOtpResponse) {
		buyDolActivity
			.replaceFragment(
				BuyDolVerifyOtpFragment.newInstance(
					selectedAccount!!, PhoneNumberFormatter.format(phoneNumber), price,
					priceDisplay, responseData
				)
			)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Both presenter fields must already hold values when the attachView calls below run.
		Injector.get(activity, BuyDolView::class.java)
			.showBuyDolResult(this)
		requestOtpPresenter.attachView(this)
		listDirectAccountPresenter.attachView(this)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Has to come before setupRecyclerView and updateEmptyState, because both of them read
		// directAccounts.
		directAccounts =
			requireArguments().getParcelable("EXTRA_DIRECT_ACCOUNT")!!
		setupRecyclerView(directAccounts)
		updateEmptyState()
		addMoreBankAccount.setOnClickListener { showAccountSelection() }
		btnConfirm.setOnClickListener { onConfirmButtonClicked() }
		// Both dialogs are built for each new view with the current context; until then the show
		// calls on the null fields do nothing.
		createLoadingDialog()
		setupOtpDialog()
	}

	override fun getScreenName() = "BuyDolBankAccount"

	private fun createLoadingDialog() {
		loadingDialog = ErrorDialog2(requireContext())
		loadingDialog?.setMessage(getString(2131886276))
		loadingDialog?.prepare()
	}

	private fun updateEmptyState() {
		// A null or empty accounts list counts as zero: a null list gives 0 and shows the prompt,
		// while two accounts show the list and the confirm button.
		if ((directAccounts.accounts?.size ?: 0) <= 0) {
			showAccountSelection()
		} else {
			recyclerViewListCard.makeVisible()
			addMoreBankAccount.makeGone()
			btnConfirm.makeVisible()
		}
	}

	private fun hasSelectedAccount(): Boolean = selectedAccount != null

	private fun setupRecyclerView(directAccounts: BuyDolDirectAccounts) {
		// The adapter gets the whole BuyDolDirectAccounts object, and later in-place changes reach
		// it through notifyDataSetChanged.
		this.bankAccountAdapter = BuyDolListBankAccountAdapter(directAccounts, requireContext())
		val manager = LinearLayoutManager(context)
		val divider = DividerItemDecoration(context, manager.orientation)
		requireView().findViewById<DtacRecyclerView>(ViewIds.recyclerViewListCard).run {
			setAdapter(bankAccountAdapter)
			setLayoutManager(manager)
			setItemAnimator(DefaultItemAnimator())
			addItemDecoration(divider)
			setHasFixedSize(true)
		}
		bankAccountAdapter.notifyDataSetChanged()
	}

	/**
	 * With no selection this shows the dialog built in createLoadingDialog; with a selection it
	 * shows the OTP dialog, whose callback requests the code.
	 */
	private fun onConfirmButtonClicked() {
		if (!hasSelectedAccount()) {
			showLoadingDialog()
		} else {
			showOtpDialog()
		}
	}

	private fun showAccountSelection() {
		// Puts the prompt into R.id.container with the current accounts and hides the header,
		// list, add-more row and confirm button; showFragmentHideList shows them again.
		childFragmentManager.beginTransaction()
			.replace(R.id.container, BuyDolPrompt.newInstance(directAccounts))
			.commit()
		tvSelectAccount.makeGone()
		recyclerViewListCard.makeGone()
		addMoreBankAccount.makeGone()
		btnConfirm.makeGone()
	}

	private fun setupOtpDialog() {
		// Sends the same request and flag as onDialogConfirm.
		otpDialog = OtpDialog(requireContext()) {
			// msisdn is read from the profile when the callback fires, not when the dialog is
			// built.
			requestOtpPresenter.requestOtp(
				RequestOtpBody(
					msisdn,
					"BUY_DOL_DIRECT_ACCOUNT"
				)
			)
		}
		// Set up once for each view here; showOtpDialog only shows this prepared instance.
		otpDialog?.setupView()
		otpDialog?.setupButtons()
		otpDialog?.setTitleText(2131886262)
	}

	private fun showOtpDialog() {
		otpDialog?.show()
	}

	/**
	 * Removes the given child and asks the presenter to reload the accounts; the result comes back
	 * through showDirectAccounts.
	 */
	fun showFragment(fragment: Fragment) {
		childFragmentManager.beginTransaction()
			.remove(fragment)
			.commit()
		listDirectAccountPresenter.loadDirectAccounts()
	}

	/**
	 * Removes the given child and shows all four views again without reloading any data.
	 */
	fun showFragmentHideList(fragment: Fragment) {
		childFragmentManager.beginTransaction()
			.remove(fragment)
			.commit()
		tvSelectAccount.makeVisible()
		recyclerViewListCard.makeVisible()
		addMoreBankAccount.makeVisible()
		btnConfirm.makeVisible()
	}

	/**
	 * Sends the same OTP request as the OtpDialog callback; tag and data are not used.
	 */
	override fun onDialogConfirm(
		tag: Int,
		data: Any?
	) {
		this.requestOtpPresenter.requestOtp(
			RequestOtpBody(
				this.msisdn,
				"BUY_DOL_DIRECT_ACCOUNT"
			)
		)
	}

	fun onItemSelected(position: Int) {}

	/**
	 * Presenter callback after a successful OTP request; the response is passed on to
	 * proceedWithOtp.
	 */
	override fun showOtp(
		phoneNumber: String,
		requestOtpResponse: RequestOtpResponse
	) {
		this.proceedWithOtp(phoneNumber, requestOtpResponse)
	}

	override fun showDirectAccounts(accounts: BuyDolDirectAccounts) {
		// Refills the existing list in place. If directAccounts.accounts is null, an empty list is
		// set first, so the incoming accounts are kept.
		if (this.directAccounts.accounts == null) this.directAccounts.accounts = mutableListOf()
		// The same list object is kept. For example, 3 old accounts and 2 incoming ones leave
		// exactly the 2 new ones; a null incoming list leaves it empty, and updateEmptyState then
		// shows the prompt.
		this.directAccounts.accounts?.clear()
		accounts.accounts?.let { this.directAccounts.accounts?.addAll(it) }
		bankAccountAdapter.notifyDataSetChanged()
		updateEmptyState()
	}

	/**
	 * The cast fails if the fragment is detached or hosted by an activity of another type.
	 */
	private val buyDolActivity: BuyDolActivity
		get() = activity as BuyDolActivity

	private fun showLoadingDialog() {
		loadingDialog?.show()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// attachToRoot is false, because the fragment manager adds the inflated view to the
		// container itself.
		return inflater.inflate(
			R.layout.fragment_buy_dol_bank_account, container, false
		)
	}

	companion object {
		/**
		 * All four values are read back with !!, so each must be non-null, and a fragment created
		 * without this method has no arguments.
		 */
		fun newInstance(
			directAccounts: BuyDolDirectAccounts,
			phoneNumber: String,
			price: PriceListData,
			priceDisplay: PriceListData
		): BuyDolBankAccountFragment {
			val fragment = BuyDolBankAccountFragment()
			val bundle = Bundle()
			bundle.putParcelable("EXTRA_DIRECT_ACCOUNT", directAccounts)
			bundle.putString("EXTRA_PHONE_NUMBER", phoneNumber)
			bundle.putParcelable("EXTRA_PRICE", price)
			bundle.putParcelable("EXTRA_PRICE_DISPLAY", priceDisplay)
			fragment.arguments = bundle
			return fragment
		}
	}
}
