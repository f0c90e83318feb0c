/*
 * Shows the eSIM price step and routes the sale onward. onCreateView binds the views, then
 * onViewCreated subscribes to the postpaid view model: its extra-advance list fills the
 * RecyclerView and its status stream goes to handleStatus. Next runs onNextAction, which either
 * changes screen or opens a confirm dialog. The dialog answers through onDialogConfirm or
 * onCancel, and the camera it can start returns through onActivityResult with code 123.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierResponse
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.facerecog.ESimFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.imei.ESimPostpaidScanIMEIFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.multiple_photo.ESimOptionalImageFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class ESimPriceFragment : BaseFragment(), CustomDialogBoxConfirm.ConfirmListener<Void>, ViewModelObserver {

	companion object {
		fun newInstance(): ESimPriceFragment {
			return ESimPriceFragment().apply {
				// An empty Bundle is set so arguments is never null, though no values are passed.
				this.arguments = Bundle()
			}
		}
	}

	/**
	 * Read only in onNextAction, to check for compare.jpg, so injection must have filled it before
	 * Next is pressed.
	 */
	@Inject
	lateinit var fileUtil: DatabaseFiles

	lateinit var tvPriceHeader : DtacFontTextView
	lateinit var btnNext : DtacFontButton
	lateinit var rvAdvances : RecyclerView

	/**
	 * These getters cast the current activity on every access, so they throw when the fragment is
	 * detached or hosted by any other activity.
	 */
	val eSimActivity : ESimActivity get() = activity as ESimActivity
	val eSimViewModel : ESimViewModel get() = eSimActivity.eSimViewModel
	val eSimPostpaidViewModel : ESimPostpaidViewModel get() = eSimActivity.eSimPostpaidViewModel

	val adapter = ExtraAdvanceAdapter()

	override fun observeViewModel() {
		super.observeViewModel()
		eSimPostpaidViewModel.run {
			extraAdvanceMasterLiveData.observe(viewLifecycleOwner, ::onAdvancesLoaded)
			statusResource.observe(viewLifecycleOwner, ::onStatusChanged)
		}
	}

	override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		Injector.get(activity, ESimNavigator::class.java)
			.showPrice(this)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val rootView = inflater.inflate(R.layout.fragment_price_esim, container, false)
		bindViews(rootView)
		return rootView
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The observers use viewLifecycleOwner, which exists only from here on.
		observeViewModel()
	}

	fun onAdvancesLoaded(resource: Resource<List<PackagePriceTierResponse.ExtraAdvance>>?) {
		// The list is filled only when getContentIfNotHandled returns content with SUCCESS status,
		// and a null result leaves the list as it is. The items come from resource.data. Null data
		// still sets the adapter and layout manager but submits nothing.
		if (resource?.getContentIfNotHandled()?.status == StatusResource.SUCCESS) {
			rvAdvances.adapter = adapter
			rvAdvances.layoutManager = LinearLayoutManager(requireContext())
			resource.data?.let { data ->
				adapter.submitData(data)
			}
		}
	}

	fun onStatusChanged(resource: StatusResource?) {
				resource?.let {
					handleStatus(it)
				}
			}

	fun handleStatus(it: StatusResource) {
				// LOADING maps to onDismiss and DISMISS to onAction; every other status is
				// ignored.
				when (it) {
					StatusResource.LOADING ->  onDismiss()
					StatusResource.DISMISS -> onAction()
					else -> {
					}
				}
			}

	fun bindViews(view : View) {
		// bindViews must run before any other method touches these views. The header shows
		// sale_pack when the sale uses a SIM barcode, otherwise only_esim_price.
		tvPriceHeader = view.findViewById(R.id.tvPriceHeader)
		btnNext = view.findViewById(R.id.btnNext)
		rvAdvances = view.findViewById(R.id.rvAdvances)

		// Header Text
		tvPriceHeader.text = getString(
			if(eSimPostpaidViewModel.isSaleWithSimBarcode()) R.string.sale_pack
			else R.string.only_esim_price)

		btnNext.setOnClickListener ( :: onNextClick )
	}

	fun onNextClick(view : View?) {
		onNextAction()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Code 123 is the camera started from onCancel. Only a successful result moves on to the
		// optional image screen on the back stack and resets the step to 0.
		if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
			val eSimOptionalImageFragment = ESimOptionalImageFragment.newInstance("")
			eSimActivity.replaceFragmentWithBackStack(eSimOptionalImageFragment, null)
			eSimViewModel.setStep(0)
		}
	}

	override fun onCancel(requestCode: Int) {
		// The dialog's other button: only code 2 starts the camera; other codes are ignored.
		if (requestCode == 2) {
			// Only the first name from getImageNames is sent, and with no uploaded names the extra
			// is null.
			val imageName = eSimPostpaidViewModel.uploadedImageNames?.let { eSimActivity.getImageNames(it).firstOrNull() }
			val intent = Intent(context, CameraActivity::class.java).apply {
			putExtra("EXTRA_IMAGE_NAME", imageName)
			}
			startActivityForResult(intent, 123)
		}
	}

	fun onNextAction() {
		// Example: in the eSIM barcode flow with an ID card face scan and compare.jpg present,
		// Next opens face recognition. Without the file it opens ESimCustomerCameraFragment, and
		// without the face scan it shows the confirm dialog with code 2. Outside that flow it goes
		// to the ID card camera.
		val isEsimFlow = eSimPostpaidViewModel.isEsimBarcodeFlow()
		if(isEsimFlow) {
			val hasIdCardFaceScan = eSimPostpaidViewModel.hasIdCardFaceScan()
			if(hasIdCardFaceScan) {
				val isFaceDetectSuccess = fileUtil.hasFile("compare.jpg")
				if(isFaceDetectSuccess) openFaceRecognition()
				else openImeiScan()
			} else {
				showConfirmDialog(2)
			}
		} else {
			eSimActivity.replaceFragmentWithBackStack(ESimIdCardCameraFragment.create(), null)
		}
	}

	fun openImeiScan() {
		eSimActivity.replaceFragment(ESimCustomerCameraFragment.newInstance())
	}

	fun openFaceRecognition() {
		eSimActivity.replaceFragment(ESimFaceRecognitionFragment.newInstance())
	}

	fun openScanImei() {
		eSimActivity.replaceFragmentWithBackStack(ESimPostpaidScanIMEIFragment.newInstance(), null)
	}

	/**
	 * Any request code leads to the IMEI scan screen, on the back stack.
	 */
	override fun onDialogConfirm(requestCode: Int, data: Void?) {
		openScanImei()
	}

	fun showConfirmDialog(requestCode: Int) {
		val confirmDialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
			// dialog content layout
			.setContentLayout(R.layout.dialog_confirm_retry)
			.setMessage(R.string.not_yet_take_photo)
			.setLeftButtonText(R.string.back)
			.setRightButtonText(R.string.take_photo)
			.setCancelable(false)
			.build()

		// The target fragment and request code let the dialog call back onDialogConfirm or
		// onCancel here. With no fragmentManager the dialog is not shown.
		confirmDialog.setTargetFragment(this, requestCode)
		fragmentManager?.let { confirmDialog.show(it, null) }
	}

	override fun getScreenName(): String = ""
}
