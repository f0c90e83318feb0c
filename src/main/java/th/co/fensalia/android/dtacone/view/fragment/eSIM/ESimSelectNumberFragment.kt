/*
 * Lets the user pick a telephone number for an eSIM from a two-column grid filled from the
 * ESimViewModel of the host ESimActivity. In prepaid mode the header shows the selected package's
 * name and price; otherwise it shows a number-profile title and background image. Picking a number
 * opens a confirm dialog; on confirm the number is stored in the view model and a SIM card number
 * is requested. A SUCCESS on selectionResource then moves to ESimInProgressFragment, and
 * statusResource toggles loading.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.createConfirmDialog
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.esim.ESIMNumberResponse
import th.co.fensalia.android.dtacone.model.esim.TelephoneNumberListItem
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacCardView
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.ESimNavigator
import unnamed.Injector
import unnamed.NumberAdapter
import unnamed.NumberFormatter
import unnamed.StringUtils
import unnamed.ValueCallback2
import unnamed.ViewIds
import unnamed.makeGone
import unnamed.makeInvisible
import unnamed.makeVisible

class ESimSelectNumberFragment : BaseFragment(), ValueCallback2<TelephoneNumberListItem> {

    /**
     * Looked up through the activity on every access, so it is valid only while the fragment is
     * attached to an ESimActivity.
     */
    private val viewModel: ESimViewModel
        get() = eSimActivity.eSimViewModel

    /**
     * Replaced with a new adapter each time numbersResource emits data.
     */
    private var numberAdapter: NumberAdapter? = null

    companion object {

        @JvmStatic
        fun newInstance(): ESimSelectNumberFragment {
            val fragment = ESimSelectNumberFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Injector.get(activity, ESimNavigator::class.java).showSelectNumber(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_esim_select_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Besides setting up the header, this registers all observers with viewLifecycleOwner,
        // which is only available from this point on.
        renderPackageState()
    }

    override fun onStart() {
        super.onStart()
        (activity as ESimActivity).enableHomeButton()
    }

    /**
     * A null item stores empty strings. The view-model calls run only when the dialog is
     * confirmed, and both numbers are set before getSimCardNumber is called.
     */
    override fun onValue(item: TelephoneNumberListItem?) {
        activity?.createConfirmDialog(
            getString(R.string.esim_title_dialog_number),
            StringUtils.format(getString(R.string.esim_message_dialog_number), item?.displayTelephoneNumber ?: ""),
            18f,
            16f
        ) {
            viewModel.setDisplayNumber(item?.displayTelephoneNumber ?: "")
            viewModel.setTelephoneNumber(item?.telephoneNumber ?: "")
            viewModel.getSimCardNumber()
        }?.show()
    }

    private fun handleStatus(status: StatusResource?) {
        // Any status other than LOADING, including null, hides the loading indicator.
        when (status) {
            StatusResource.LOADING -> showLoading()
            else -> hideLoading()
        }
    }

    private val eSimActivity: ESimActivity
        get() = activity as ESimActivity

    private fun renderPackageState() {
        // Prepaid shows the package card and container and hides the background image; the other
        // branch does the reverse.
        val prepaid = viewModel.isPrepaid()

        if (prepaid) {
            requireView().findViewById<DtacCardView>(ViewIds.cardPackage)
                .makeVisible()

            requireView().findViewById<ImageView>(ViewIds.imgBg)
                .makeInvisible()

            requireView().findViewById<FrameLayout>(ViewIds.fragmentPre)
                .makeVisible()

            requireView().findViewById<DtacFontTextView>(ViewIds.txtTitle)
                .text = getString(R.string.dtacone_title_esim_prepaid_international_package)

            requireView().findViewById<DtacFontTextView>(ViewIds.txtTitle)
                .setTextColor(resources.getColor(R.color.defaultBlueTextColor))


            // With no selected package, the name and price views keep their layout text. A price
            // of 299f goes to NumberFormatter as "299.0", and a null price as "0.0".
            val selectedPackage = viewModel.selectedPackage()
            selectedPackage?.let {
                requireView().findViewById<DtacFontTextView>(ViewIds.txtPackageName).text =
                    it.packageName ?: ""
                requireView().findViewById<DtacFontTextView>(ViewIds.txtPackagePrice).text =
                    "${NumberFormatter.format((it.packagePrice ?: 0f).toString())} บาท"
            }
        } else {
            requireView().findViewById<DtacCardView>(ViewIds.cardPackage)
                .makeGone()
            requireView().findViewById<FrameLayout>(ViewIds.fragmentPre)
                .makeGone()

            requireView().findViewById<ImageView>(ViewIds.imgBg)
                .makeVisible()

            requireView().findViewById<DtacFontTextView>(ViewIds.txtTitle)
                .text = getString(R.string.dtacone_title_esim_number_profile)

            requireView().findViewById<DtacFontTextView>(ViewIds.txtTitle)
                .setTextColor(resources.getColor(R.color.defaultGreenTextColor))
        }

        // Observe numbers resource
        viewModel.numbersResource().observe(viewLifecycleOwner) { resource ->
            val telephoneNumbers = resource.data

            telephoneNumbers?.let {
                val mappedList = it.telephoneNumberList?.let { list ->
                    viewModel.mapTelephoneNumbers(list)
                }
                numberAdapter = NumberAdapter(requireActivity(), mappedList, this)
                requireView().findViewById<RecyclerView>(ViewIds.rvNumbers).apply {
                    // Two columns, scrolling vertically, not reversed.
                    layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
                    adapter = numberAdapter
                }
            }
        }

        // Navigation happens only on SUCCESS, and only for content not already handled.
        viewModel.selectionResource().observe(viewLifecycleOwner) { resource ->
            resource.getContentIfNotHandled()?.let { status ->
                if (status.status == StatusResource.SUCCESS) {
                    eSimActivity.replaceFragmentWithBackStack(ESimInProgressFragment.newInstance(), null)
                }
            }
        }

        viewModel.statusResource.observe(viewLifecycleOwner) { status ->
            handleStatus(status)
        }
    }

    /**
     * The fully qualified class name serves as the screen name.
     */
    override fun getScreenName(): String {
        return ESimSelectNumberFragment::class.java.name
    }
}
