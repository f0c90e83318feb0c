/*
 * Collects a USSD code for the with-device sale and submits it as a discount request. newInstance
 * stores the campaign and USSD-check responses in arguments, and onAttach attaches the fragment to
 * its presenter. onViewCreated then shows the title, wires the confirm button and raises the
 * keyboard. Confirm validates the text and calls the presenter, which reports back through
 * showErrors, showKeyboard or showUssdSuccess.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.response.CheckInputUssdResponse
import th.co.fensalia.android.dtacone.model.withDevice.discount.request.DiscountUssdRequest
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.GetCampaignResponse
import th.co.fensalia.android.dtacone.presenter.withDevice.WithDeviceInputUssdPresenter
import th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacNewClearableEditText

class WithDeviceInputUssdFragment : BaseFragment(), WithDeviceInputUssdPresenter.View {

	companion object {
		fun newInstance(
				getCampaignResponse: GetCampaignResponse,
				checkInputUssdResponse: CheckInputUssdResponse
		): WithDeviceInputUssdFragment {
			val extras = Bundle()
			extras.putParcelable("EXTRA_VALIDATE_IMEI_RESPONSE", getCampaignResponse)
			extras.putParcelable("EXTRA_CHECK_INPUT_USSD_RESPONSE", checkInputUssdResponse)

			return WithDeviceInputUssdFragment().apply { arguments = extras }
		}
	}

	@Inject
	lateinit var withDeviceInputUssdPresenter: WithDeviceInputUssdPresenter

	/**
	 * Both getters re-read arguments on each access and throw if the fragment was not made by
	 * newInstance, since the values are asserted non-null.
	 */
	val getCampaignResponse get() = requireArguments().getParcelable<GetCampaignResponse>("EXTRA_VALIDATE_IMEI_RESPONSE")!!
	val checkInputUssdResponse get() = requireArguments().getParcelable<CheckInputUssdResponse>("EXTRA_CHECK_INPUT_USSD_RESPONSE")!!

	val withDeviceActivity: WithDeviceActivity get() = activity as WithDeviceActivity

	override fun getScreenName(): String = "With Device : Input Ussd"

	/**
	 * attachView uses the injected presenter, so it must be set by this point, and the Injector
	 * call runs just before it.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		Injector.get(activity, WithDeviceNavigator::class.java).showInputUssd(this)
		withDeviceInputUssdPresenter.attachView(this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
			inflater.inflate(R.layout.fragment_with_device_input_ussd, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupView()
	}

	override fun showErrors(errorMessage: ErrorCollection) {
		ErrorDialog(activity).apply {
			setMessage(errorMessage.desc)
			setCode(errorMessage.code)
		}.show()
	}

	override fun showKeyboard() {
		val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		// toggleSoftInput toggles, so if the keyboard is already up this call hides it.
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
	}

	override fun showUssdSuccess(ussdResponse: CheckInputUssdResponse) {
		// The next screen gets the campaign response from arguments together with this fresh USSD
		// response, not the one stored by newInstance.
		withDeviceActivity.replaceFragmentWithBackStack(CampaignDetailFragment.newInstance(getCampaignResponse, ussdResponse), null)
	}

	fun onConfirmClick(view: View?) {
		try {
			// If validation throws ValidatedRuleException, nothing is submitted: the keyboard
			// stays up, no request is built, and the catch shows the exception's message resource.
			val ussdContent = requireView().findViewById<DtacNewClearableEditText>(ViewIds.edtUssd).text.toString()
			NonBlankValidator().validate(ussdContent)
			hideKeyboard()
			// The field is read a second time here. The sale order number comes from the activity,
			// and the two transaction ids come from the stored responses.
			val request = DiscountUssdRequest(
					ussdInput = requireView().findViewById<DtacNewClearableEditText>(ViewIds.edtUssd).text.toString(),
					saleOrderNumber = withDeviceActivity.successTransactionId,
					saleOrderTranId = getCampaignResponse.saleOrderTranId,
					txId = checkInputUssdResponse.txId
			)
			withDeviceInputUssdPresenter.submitDiscountUssd(withDeviceActivity.flow, request)
		}
		catch (e: ValidatedRuleException) {
			e.resId.let { showMessageRes(it) }
		}
	}

	fun setupView() {
		requireView().findViewById<DtacFontTextView>(ViewIds.tvUssdTitle)
				.setText(checkInputUssdResponse.title)
		requireView().findViewById<RelativeLayout>(ViewIds.btnConfirm)
				.setOnClickListener { view: View? -> onConfirmClick(view) }
		showKeyboard()
	}
}
