/*
 * Collects an advance payment amount for a device sale and moves on to the next screen. The
 * DeviceSaleCampaignViewModel is taken from the activity's scope, so whatever this screen stores
 * there is shared with other fragments in the same activity that use the same factory. The
 * component call in onAttach gets this fragment before onCreate reads the injected
 * viewModelFactory. View references are bound in onViewCreated, and LiveData observers then keep
 * the contract text and device icon current. On Next, the typed amount is stored as the discount
 * amount, and the verification flag chooses the following screen.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.device_sale.payment.DeviceSalePaymentInfoFragment
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleCampaignViewModel
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.DeviceType
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacNewClearableEditText

class DeviceSaleAdvancePaymentFragment : BaseFragment() {

  @Inject
  lateinit var viewModelFactory: DeviceSaleCampaignViewModelFactory
  lateinit var viewModel: DeviceSaleCampaignViewModel

  lateinit var textViewContract: DtacFontTextView
  lateinit var buttonNext: DtacFontButton
  lateinit var inputAdvancePayment: DtacNewClearableEditText
  lateinit var ivDeviceType: ImageView

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Runs before onCreate, which reads the @Inject viewModelFactory; if that field is still unset
    // there, lateinit access throws.
    Injector.get(requireActivity(), DeviceSaleComponent::class.java).showInstallment(this@DeviceSaleAdvancePaymentFragment)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Scoped to requireActivity() rather than this fragment, so the instance outlives this
    // fragment and is shared within the activity.
    viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(DeviceSaleCampaignViewModel::class.java)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_device_sale_advance_payment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    textViewContract = view.findViewById(R.id.textViewContract)
    buttonNext = view.findViewById(R.id.buttonNext)
    inputAdvancePayment = view.findViewById(R.id.etInputAdvancePayment)
    ivDeviceType = view.findViewById(R.id.ivDeviceType)
    // Attached before the setText below, so a prefilled value also passes through the watcher.
    inputAdvancePayment.addTextChangedListener(DecimalInputWatcher(inputAdvancePayment, false, 10))

    viewModel.run {
      loadDisplayIsContract().observe(viewLifecycleOwner, Observer {
        updateContractText(it)
      })

      // A non-zero value prefills the amount, focuses the field and opens the keyboard; null or
      // zero leaves the field empty.
      getSubscriberId()?.toInt()?.let {
        if (it != 0) {
          inputAdvancePayment.setText("${ it }")
          inputAdvancePayment.requestFocus()
          showKeyboard()
        }
      }

      loadDeviceType().observe(viewLifecycleOwner, Observer {
        updateDeviceTypeIcon(it)
      })
    }

    buttonNext.setOnClickListener { onNextClick(it) }
  }

  /**
   * true shows the with-devices text, false the contract text.
   */
  private fun updateContractText(hasDevice: Boolean) {
    if (hasDevice) {
      textViewContract.text = getString(R.string.device_sale_with_devices)
    } else {
      textViewContract.text = getString(R.string.device_sale_contract)
    }
  }

  /**
   * Only DTACDEVICE and OPENMARKET set a drawable; null or any other type hides the icon through
   * makeGone.
   */
  private fun updateDeviceTypeIcon(deviceType: DeviceType?) {
    when (deviceType) {
      DeviceType.DTACDEVICE -> {
        ivDeviceType.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_dtac_device))
      }
      DeviceType.OPENMARKET -> {
        ivDeviceType.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_open_market_device))
      }
      else -> {
        ivDeviceType.makeGone()
      }
    }
  }

  /**
   * Must be hosted by DeviceSaleActivity, or the cast below throws. An empty field keeps the user
   * here with focus and keyboard. Otherwise commas are stripped before parsing, e.g. "1,250.50"
   * becomes 1250.5f. Unparsable text skips setDiscountAmount but still navigates. A verified view
   * model leads to the payment info screen, an unverified one to the summary, and either is added
   * to the back stack.
   */
  private fun onNextClick(view: View) {
    val advancePayment = inputAdvancePayment.text.toString()
    if (advancePayment.isEmpty()) {
      inputAdvancePayment.requestFocus()
      showKeyboard()
    } else {
      advancePayment.replace(",", "").toFloatOrNull()?.let {
        viewModel.setDiscountAmount(it)
      }
      (activity as DeviceSaleActivity).replaceFragmentWithBackStack(
              when (viewModel.isVerified()) {
                true -> DeviceSalePaymentInfoFragment.newInstance()
                false -> DeviceSaleSummaryFragment.newInstance()
              }
      )
    }
  }

  override fun getScreenName(): String? = "Device Sale : Advance Payment"

  companion object {
  }

}
