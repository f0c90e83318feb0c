/*
 * Drives the SIM-writing step of an MNP flow. The SIM reader presenter reports card events to this
 * fragment. A read SIM number is checked through the activity-scoped validate view model, and the
 * results arrive through LiveData observers. Depending on the result and the activity's stored
 * mnpCheckSimInfo, the fragment then either opens the mailing fragment or asks the presenter to
 * verifyAdm. The presenter is attached in onAttach, started in onResume and stopped in onPause.
 * Observers are re-registered on every onStart, and child views are cached by id until
 * onDestroyView.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProviders
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R.id
import th.co.fensalia.android.dtacone.R.layout
import th.co.fensalia.android.dtacone.R.string
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mnp.SimCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_mnp.check_sim_info.response.MnpCheckSimInfoResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response.CheckSimStockResponse
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpMailingFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpValidateViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class MrtrMnpWriteSimFragment : BaseFragment(), SimCardReaderPresenter.View {
	
	/**
	 * Used only to hide the soft keyboard once the view is created.
	 */
	@Inject
	lateinit var imManage: InputMethodManager
	
	@Inject
	lateinit var simReaderPresenter: SimCardReaderPresenter
	
	@Inject
	lateinit var mrtrMnpValidateViewModelFactory: MrtrMnpValidateViewModelFactory
	
	/**
	 * Obtained from the activity's ViewModelProviders scope, so other fragments of the same
	 * activity share it. It is set only when onCreate sees a non-null activity, and
	 * observeViewModel needs it set.
	 */
	private lateinit var mrtrMnpValidateViewModel: MrtrMnpValidateViewModel
	
	private var errorDialog: ErrorDialog? = null
	
	// Child views looked up by id, kept until the view is destroyed
	private val viewCache: MutableMap<Int, View> = LinkedHashMap()
	
	override fun getScreenName(): String {
		return "Mrtr Mnp : Write Sim"
	}
	
	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Injection must come first: simReaderPresenter is a lateinit injected field, so attaching
		// before inject would throw.
		Injector.get(activity, MrtrMnpActivityInjector::class.java).injectMnpAddressHandler(this)
		simReaderPresenter.attach(this)
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(layout.fragment_mrtr_mnp_write_simcard, container, false)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The notice view's window token identifies the window whose keyboard is hidden. The !!
		// throws if the layout lacks that id.
		imManage.hideSoftInputFromWindow(findChildView<DtacFontTextView>(R.id.f_mrtr_mnpwrite_simcard_notice)!!.windowToken, 0)
		setupNextButton()
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		activity?.let { _activity ->
			mrtrMnpValidateViewModel =
			  ViewModelProviders.of(_activity, mrtrMnpValidateViewModelFactory)[MrtrMnpValidateViewModel::class.java]
		}
	}
	
	private fun setupNextButton() {
		findChildView<DtacFontButton>(R.id.f_mrtr_mnp_next_button)!!.text = getString(string.text_next_button)
		findChildView<DtacFontButton>(R.id.f_mrtr_mnp_scan_sim_button)!!.isEnabled = true
		// The scan button swaps this fragment for the scan fragment without adding a back stack
		// entry.
		findChildView<DtacFontButton>(R.id.f_mrtr_mnp_scan_sim_button)!!.setOnClickListener { view ->
			mrtrActivity.replaceFragment(MrtrMnpScanSimFragment.newInstance())
		}
	}
	
	private fun observeViewModel() {
		// onStart runs on every return to the foreground, and each observe call with a new lambda
		// adds another observer. Removing the earlier ones first keeps a single handler per
		// stream.
		mrtrMnpValidateViewModel.simStockResultLiveData.removeObservers(viewLifecycleOwner)
		mrtrMnpValidateViewModel.simInfoResultLiveData.removeObservers(viewLifecycleOwner)
		mrtrMnpValidateViewModel.showDialogConfirmLiveData.removeObservers(viewLifecycleOwner)
		mrtrMnpValidateViewModel.statusLiveData.removeObservers(viewLifecycleOwner)
		// A stock check counts only when it succeeded and carried data. The path then depends on
		// the activity's stored mnpCheckSimInfo and does nothing when that is null.
		mrtrMnpValidateViewModel.simStockResultLiveData.observe(viewLifecycleOwner) { response ->
			
			response?.getContentIfNotHandled()?.let { contentResponse ->
				
				if (
				  contentResponse.status == StatusResource.SUCCESS &&
				  contentResponse.data != null
				) {
					mrtrActivity.mrtrMnpViewModel.mnpCheckSimInfo?.let { mnpPortinRequest ->
						
						if (mnpPortinRequest.dummyFlag == "N") {
							showMailingFragment()
						} else {
							// The ADM key and IMSI come from the activity's stored request, unlike
							// the sim info observer, which takes them from the response.
							simReaderPresenter.verifyAdm(
							  admKey = mnpPortinRequest.encapADM,
							  imsiNumber = mnpPortinRequest.imsiNumber
							)
						}
					}
				}
				
			}
		}
		
		// Handles the result of checkSimInfo started in onSimInformationRead. On success with data
		// it takes the same dummyFlag branch, but passes the response's encapADM and imsiNumber.
		mrtrMnpValidateViewModel.simInfoResultLiveData.observe(viewLifecycleOwner) { response ->
			
			response?.getContentIfNotHandled()?.let { contentResponse ->
				
				if (
				  contentResponse.status == StatusResource.SUCCESS
				) {
					contentResponse.data?.let { simInfoResponse ->
						
						mrtrActivity.mrtrMnpViewModel.mnpCheckSimInfo?.let { mnpPortinRequest ->
							
							if (mnpPortinRequest.dummyFlag == "N") {
								showMailingFragment()
							} else {
								simReaderPresenter.verifyAdm(
								  admKey = simInfoResponse.encapADM,
								  imsiNumber = simInfoResponse.imsiNumber
								)
							}
						}
					}
				}
				
			}
		}
		
		// A successful event's data string becomes the error code shown in the confirm dialog.
		mrtrMnpValidateViewModel.showDialogConfirmLiveData.observe(viewLifecycleOwner) { responseResource ->
			
			responseResource?.getContentIfNotHandled()?.let { contentResources ->
				
				if (
				  contentResources.status == StatusResource.SUCCESS
				) {
					contentResources.data?.let { responseMessage ->
						showErrorDialog(responseMessage)
					}
					
				}
				
			}
		}
		
		// Only LOADING and DISMISS change the loading indicator. Every other status, including
		// null, is ignored.
		mrtrMnpValidateViewModel.statusLiveData.observe(viewLifecycleOwner) { statusResource ->
			handleStatus(statusResource)
		}
	}
	
	private fun handleStatus(statusResource: StatusResource?) {
		when (statusResource) {
			
			StatusResource.LOADING ->
				showLoading()
			
			StatusResource.DISMISS ->
				hideLoading()
			
			else -> {
				//Do Nothing
			}
		}
	}
	
	private fun dismissDialog() {
		errorDialog?.dismiss()
	}
	
	override fun setWarningText(i: Int) {
		// This one resource id is swapped for a differently named notice string. Every other id is
		// shown as given.
		if (i == string.activity_mrtr_mnp_write_simcard_notice_text) {
			findChildView<DtacFontTextView>(R.id.f_mrtr_mnpwrite_simcard_notice)!!.setText(string.activity_mrtr_mnpwrite_simcard_notice_text)
		} else {
			findChildView<DtacFontTextView>(R.id.f_mrtr_mnpwrite_simcard_notice)!!.setText(i)
		}
	}
	
	override fun showErrorMessageResource(i: Int) {
		showMessageRes(i)
	}
	
	override fun showCardNotFound() {
		ToastHelper.show(context, getString(string.activity_mrtr_mnp_write_simcard_no_simcard_text))
	}
	
	/**
	 * Also dismisses errorDialog when one is held, before the toast.
	 */
	override fun showReadError() {
		dismissDialog()
		ToastHelper.show(context, getString(string.activity_mrtr_mnp_write_simcard_read_failed_text))
	}
	
	override fun onSimInformationRead(simInformation: SimCardInformationCollection) {
		// The result comes back through simInfoResultLiveData, with "CARD_READER" passed as the
		// source.
		mrtrMnpValidateViewModel.checkSimInfo(simInformation.simcardNumber, "CARD_READER")
	}
	
	override fun onResume() {
		super.onResume()
		simReaderPresenter.start()
	}
	
	override fun onStart() {
		super.onStart()
		// Registered here rather than in onCreate because viewLifecycleOwner exists only once the
		// view is created.
		observeViewModel()
	}
	
	override fun onPause() {
		// Stopping the reader before the superclass pause mirrors the start in onResume.
		simReaderPresenter.stop()
		super.onPause()
	}
	
	override fun onImsiReceived(imsi: String) {
		// Any received IMSI moves on to mailing; its value is not checked.
		showMailingFragment()
	}
	
	fun showMailingFragment() {
		mrtrActivity.replaceFragmentWithBackStack(MrtrMnpMailingFragment.newInstance(), null)
	}
	
	private fun showErrorDialog(errorCode: String) {
		// The timestamp uses a day-month-year, 24-hour pattern in the device locale.
		val columnTimestamp = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(Date())
		val message =
		  "ขออภัยค่ะ ไม่พบซิมนี้ในคลังของคุณ\n" +
			"ยืนยันการทำรายการใช่หรือไม่?"
		// The three-line sub-message gives the date, the activity view model's userName and the
		// code passed in.
		val padError =
		  "วันที่ $columnTimestamp" +
			"\nUser: ${mrtrActivity.mrtrMnpViewModel.userName}" +
			"\ncode: ${errorCode}"
		
		val dialog = ConfirmDialog.newInstance(message = message, subMessage = padError, positiveText = getString(string.button_confirm), negativeText = getString(string.button_cancel)).apply {
			
			setListener(object : ConfirmDialog.ConfirmListener {
				override fun onPositiveClick() {
					
					// Confirming follows the same dummyFlag branch as the stock observer and does
					// nothing when mnpCheckSimInfo is null.
					mrtrActivity.mrtrMnpViewModel.mnpCheckSimInfo?.let { mnpPortinRequest ->
						
						if (mnpPortinRequest.dummyFlag == "N") {
							showMailingFragment()
						} else {
							simReaderPresenter.verifyAdm(
							  admKey = mnpPortinRequest.encapADM,
							  imsiNumber = mnpPortinRequest.imsiNumber
							)
						}
					}
				}
				
				override fun onNegativeClick() {
					// this@apply refers to the dialog, not the listener object.
					this@apply.dismiss()
				}
			})
		}
		
		// With no fragment manager, the dialog is built but never shown.
		fragmentManager?.let { fragmentManager ->
			
			fragmentManager.beginTransaction()
			
			dialog.show(fragmentManager, null)
		}
	}
	
	/**
	 * Throws if the fragment is detached or hosted by any other activity type.
	 */
	private val mrtrActivity: MrtrMnpActivity
		get() = activity as MrtrMnpActivity
	
	override fun onDestroyView() {
		super.onDestroyView()
		// Cached views belong to the destroyed view hierarchy. Keeping them would hand stale views
		// to the next view's lookups.
		clearViewCache()
	}
	
	private fun clearViewCache() {
		viewCache.clear()
	}
	
	@Suppress("UNCHECKED_CAST")
	private fun <T : View> findChildView(viewId: Int): T? {
		var childView = viewCache[viewId]
		if (childView == null) {
			childView = view?.findViewById<View>(viewId) ?: return null
			viewCache[viewId] = childView
		}
		return childView as T
	}
	
	companion object {
		fun create(): MrtrMnpWriteSimFragment = MrtrMnpWriteSimFragment()
	}
}
