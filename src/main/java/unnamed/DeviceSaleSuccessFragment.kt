/*
 * Shows the outcome screen after a device sale and offers to print a receipt or contract, start a
 * SIM change, or go home. It reads state from the activity-scoped DeviceSaleViewModel. Its flags
 * set which buttons show, and its LiveData streams deliver Resource events with base64 PDFs, which
 * are saved to files and opened, plus an optional success message. Print clicks only ask the view
 * model for data, and the answers come back through the observers registered in onStart. The SIM
 * change goes through ChangeSimReasonPresenter, whose View callbacks finish this activity and
 * launch the matching change-SIM activity. Saved PDFs are passed to deleteAfter in onStop, and the
 * signature files are deleted in onDestroy.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import java.io.File
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_device_sale_success.*
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.openFile
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimConfig
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimReason
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.MrtrChangeSimReasonResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimReasonPresenter
import th.co.fensalia.android.dtacone.util.Utils
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class DeviceSaleSuccessFragment : BaseFragment(), ChangeSimReasonPresenter.View {

  /**
   * Unchecked cast: it throws if the host is another activity or the fragment is detached.
   */
  val deviceSaleActivity: DeviceSaleActivity get() = activity as DeviceSaleActivity

  @Inject
  lateinit var changeSimReasonPresenter: ChangeSimReasonPresenter
  @Inject
  lateinit var deviceSaleViewModelFactory: DeviceSaleViewModelFactory
  lateinit var deviceSaleViewModel: DeviceSaleViewModel

  @Inject
  lateinit var fileUtil: DatabaseFiles
  /**
   * Hold the most recent saved PDFs so onStop can pass them to deleteAfter. Each print replaces
   * the reference.
   */
  private var receiptFile: File? = null
  private var contractReceiptFile: File? = null

  /**
   * Acts only on content that getContentIfNotHandled returns. On SUCCESS it calls start3() and,
   * when data is not "", reveals both text views and puts the data in the second. Null data is
   * also not "", so it reveals them with empty text.
   */
  private fun handleSuccessText(resource: Resource<String>?) {
    resource?.getContentIfNotHandled()?.let {
      when (it.status) {
        StatusResource.SUCCESS -> {
          start3()
          if (it.data != "") {
            dtacFontTextView5.makeVisible()
            dtacFontTextView6.makeVisible()
            dtacFontTextView6.text = it.data ?: ""
          }
        }
        else -> {
        }
      }
    }
  }

  /**
   * Observers for this owner are removed first so that each stop/start cycle, such as coming back
   * from a PDF viewer, does not stack duplicate handlers. A newly added LiveData observer receives
   * the current value again.
   */
  override fun onStart() {
    super.onStart()
    with(deviceSaleViewModel) {
      statusResource.removeObservers(viewLifecycleOwner)
      receiptBase64Live.removeObservers(viewLifecycleOwner)
      alertPromptLive.removeObservers(viewLifecycleOwner)
      saveExtraPackageResponse.removeObservers(viewLifecycleOwner)
      statusResource.observe(viewLifecycleOwner, Observer { handleStatusChange(it) })
      receiptBase64Live.observe(viewLifecycleOwner, Observer { handleReceiptPdf(it) })
      alertPromptLive.observe(viewLifecycleOwner, Observer { handleContractPdf(it) })
      saveExtraPackageResponse.observe(viewLifecycleOwner, Observer { handleSuccessText(it) })
    }
  }

  /**
   * LOADING calls stop() and DISMISS calls start3(). Null and every other status do nothing.
   */
  fun handleLoadingStatus(status: StatusResource?) {
    status?.let {
      when (status) {
        StatusResource.LOADING -> {
          stop()
        }
        StatusResource.DISMISS -> {
          start3()
        }
        else -> {
        }
      }
    }
  }

  /**
   * On SUCCESS with non-null data, the base64 content is saved as receipt.pdf and opened through
   * the activity. Null data returns early and leaves receiptFile as it was. The !! throws if
   * saveFile returns null.
   */
  private fun handleReceiptPdf(resource: Resource<String>?) {
    resource?.getContentIfNotHandled()?.let {
      when (it.status) {
        StatusResource.SUCCESS -> {
          val base64 = it.data ?: return
          receiptFile = Utils().saveFile(requireActivity(), "receipt.pdf", base64)
          deviceSaleActivity.openFile(receiptFile!!)
        }
        else -> {
        }
      }
    }
  }

  /**
   * Follows the same steps as handleReceiptPdf, but for events from alertPromptLive, saved as
   * contract_receipt.pdf into contractReceiptFile.
   */
  private fun handleContractPdf(resource: Resource<String>?) {
    resource?.getContentIfNotHandled()?.let {
      when (it.status) {
        StatusResource.SUCCESS -> {
          val base64 = it.data ?: return
          contractReceiptFile = Utils().saveFile(requireActivity(), "contract_receipt.pdf", base64)
          deviceSaleActivity.openFile(contractReceiptFile!!)
        }
        else -> {
        }
      }
    }
  }

  private fun handleStatusChange(status: StatusResource?) = handleLoadingStatus(status)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Uses the activity's scope, so this fragment sees the same view model state as the screens
    // that ran before it in this activity.
    deviceSaleViewModel = ViewModelProviders.of(requireActivity(), deviceSaleViewModelFactory)
            .get(DeviceSaleViewModel::class.java)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The toolbar and its title are looked up in the activity's view hierarchy, not the inflated
    // layout, so the activity must already contain those ids.
    return inflater.inflate(R.layout.fragment_device_sale_success, container, false).apply {
      buttonBackHome = findViewById(R.id.btn_go_home)
      toolbar = requireActivity().findViewById(R.id.toolbar)
      tvToolbar = requireActivity().findViewById(R.id.tv_toolbar_title)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Relies on toolbar and tvToolbar, which onCreateView assigned.
    setupToolbar()
    dtacFontTextView5 = view.findViewById(R.id.dtacFontTextView5)
    dtacFontTextView6 = view.findViewById(R.id.dtacFontTextView6)
    btnPrintReceipt = view.findViewById(R.id.btn_print_receipt)
    btnPrintContract = view.findViewById(R.id.btn_print_contract)
    btnChangeSim = view.findViewById(R.id.btn_changesim)

    // The result is set before any button is pressed, so it is returned whichever way this
    // activity later finishes.
    activity?.setResult(12, Intent().putExtra("FINISH", "FINISH"))

    // The two leading spaces leave room for the icon. The ImageSpan over range 0..1 replaces the
    // first space with the printer icon, which leaves one space before the title.
    val receiptDrawableStart: Spannable = SpannableString("  ${ getString(R.string.title_print_receipt) }")
    receiptDrawableStart.setSpan(ImageSpan(requireContext(), R.drawable.ic_printer, ImageSpan.ALIGN_CENTER),
        0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    btnPrintReceipt.text = receiptDrawableStart
    // The receipt button shows only when hasPaymentInfo() is true.
    btnPrintReceipt.visibility = if (deviceSaleViewModel.hasPaymentInfo()) View.VISIBLE else View.GONE
    btnPrintReceipt.setOnClickListener { onPrintReceiptClick(it) }

    val contractDrawableStart: Spannable = SpannableString("  ${ getString(R.string.title_print_contract) }")
    contractDrawableStart.setSpan(ImageSpan(requireContext(), R.drawable.ic_printer, ImageSpan.ALIGN_CENTER),
        0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    btnPrintContract.text = contractDrawableStart
    // The contract button shows only for contract sales.
    btnPrintContract.visibility = if (deviceSaleViewModel.isContractSale()) View.VISIBLE else View.GONE
    btnPrintContract.setOnClickListener { onPrintContractClick(it) }

    // == true also treats a null result as hidden.
    btnChangeSim.visibility = if (deviceSaleViewModel.isNewImeiDtacDevice() == true) View.VISIBLE else View.GONE
    btnChangeSim.setOnClickListener { onChangeSimClick(it) }

    buttonBackHome.setOnClickListener { onBackHomeClick(it) }
  }

  /**
   * Turns off the action bar's own title and up arrow, and puts the title text in tvToolbar
   * instead.
   */
  fun setupToolbar() {
    (requireActivity() as DeviceSaleActivity).setSupportActionBar(toolbar)
    tvToolbar.text = getString(R.string.enroll_title_device_sale)
    (requireActivity() as DeviceSaleActivity).supportActionBar?.run {
      setDisplayShowTitleEnabled(false)
      setDisplayHomeAsUpEnabled(false)
    }
  }

  /**
   * Only requests the data. The PDF arrives later through receiptBase64Live into handleReceiptPdf.
   */
  private fun onPrintReceiptClick(view: View) = deviceSaleViewModel.getReceiptBase64()

  /**
   * The result arrives through alertPromptLive into handleContractPdf.
   */
  private fun onPrintContractClick(view: View) = deviceSaleViewModel.genDeviceContractBase64()

  override fun getScreenName(): String? = "SUCCESS_PAGE"

  private fun onChangeSimClick(view: View) {
    // The presenter answers through showReasons or showMrtrReasonResult on this fragment, which
    // was attached in onAttach.
    changeSimReasonPresenter.checkAuthorization()
  }

  /**
   * Finishes the current activity, then starts ChangeSimActivity with the reason and config. If
   * the fragment is detached, activity?.apply does nothing.
   */
  override fun showReasons(reasons: ChangeSimReason, config: ChangeSimConfig) {
    val intent = Intent(context, ChangeSimActivity::class.java)
    intent.putExtra("EXTRA_REASON_CHANGE_SIM", reasons)
    intent.putExtra("EXTRA_CHANGE_SIM_CONFIG", config)
    activity?.apply {
      finish()
      startActivity(intent)
    }
  }

  /**
   * Follows the same steps as showReasons, but starts MrtrChangeSimActivity with the authorization
   * response and reasons.
   */
  override fun showMrtrReasonResult(reasons: MrtrChangeSimReasonResponse, response: GetAuthorizationByRtrResponse) {
    val i = Intent(context, MrtrChangeSimActivity::class.java)
    i.putExtra("EXTRA_AUTHORIZATION_CHANGE_SIM", response)
    i.putExtra("EXTRA_REASON_CHANGE_SIM", reasons)
    activity?.apply {
      finish()
      startActivity(i)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    Injector.get(requireActivity(), DeviceSaleComponent::class.java).showDeviceQuote(this@DeviceSaleSuccessFragment)
    // The component call must fill the @Inject presenter first, because reading it while unset
    // throws.
    changeSimReasonPresenter.attachView(this)
  }

  /**
   * Runs on every stop, including when an opened PDF viewer covers the screen. The files are
   * passed to deleteAfter and are not deleted directly here.
   */
  override fun onStop() {
    super.onStop()
    receiptFile?.let { Utils().deleteAfter(it) }
    contractReceiptFile?.let { Utils().deleteAfter(it) }
  }

  override fun onDestroy() {
    // Cleanup runs before super.onDestroy, while fileUtil is still set.
    deleteSignatureFiles()
    super.onDestroy()
  }

  /**
   * Each signature file is deleted only if hasFile reports it, so missing files are skipped.
   */
  fun deleteSignatureFiles() {
    if (fileUtil.hasFile("signature.jpg")) {
      fileUtil.deleteFile("signature.jpg")
    }

    if (fileUtil.hasFile("signature_pure.png")) {
      fileUtil.deleteFile("signature_pure.png")
    }
  }

  private fun onBackHomeClick(view: View?) {
    // Closes the whole activity, which returns the result set in onViewCreated.
    requireActivity().finish()
  }

  /**
   * Assigned in onCreateView and onViewCreated. Any access before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var buttonBackHome: DtacFontButton
  private lateinit var btnChangeSim: DtacFontButton
  private lateinit var toolbar: Toolbar
  lateinit var tvToolbar: DtacFontTextView
  private lateinit var dtacFontTextView5: DtacFontTextView
  private lateinit var dtacFontTextView6: DtacFontTextView
  private lateinit var btnPrintReceipt: DtacFontButton
  private lateinit var btnPrintContract: DtacFontButton

  companion object {
  }

}
