/*
 * Lets the user choose between number selection and SIM scanning in the eSIM flow, using the view
 * model owned by the hosting ESimActivity. On attach it hands itself to the injected
 * ESimNavigator. Once the view exists, bindViewModel sets which cards are visible and observes the
 * numbers and status streams. The prepaid flag decides each button's next screen. On the postpaid
 * continue path, navigation happens only after the number list comes back through
 * onNumberResource.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.esim.ESIMNumberResponse
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimScanSimFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimSelectNumberFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.sim.ESimPostpaidScanSimFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

class ESimSelectTypeFragment : BaseFragment() {

    companion object {
        fun newInstance(): ESimSelectTypeFragment {
            val controller = ESimSelectTypeFragment()
            val bundle = Bundle()
            controller.arguments = bundle
            return controller
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // This runs before any view exists, so the navigator receives the fragment ahead of
        // onCreateView.
        DependencyInjector.inject(
            activity,
            ESimNavigator::class.java
        ).showSelectType(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_esim_select_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must follow view creation, because it finds cards with requireView and observes
        // on viewLifecycleOwner.
        bindViewModel()

        requireView().findViewById<DtacFontButton>(R.id.btn_continue).setOnClickListener(::onContinueClicked)
        requireView().findViewById<DtacFontButton>(R.id.btn_scanSim).setOnClickListener(::onScanSimClicked)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName(): String {
        return ESimSelectTypeFragment::class.java.name
    }


    /**
     * The unchecked cast throws if the fragment is detached or hosted by any other activity.
     */
    private fun getESimActivity(): ESimActivity = activity as ESimActivity

    private fun getViewModel(): ESimViewModel = getESimActivity().eSimViewModel

    /**
     * LOADING triggers onDismiss, while DISMISS, every other status and a null status all fall
     * through to onAction.
     */
    private fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> {
                onDismiss()

            }
            StatusResource.DISMISS -> {
                onAction()
            }
            else -> {
                onAction()
            }
        }
    }

    /**
     * Navigates only when the resource reports SUCCESS; a null resource or null data
     * is ignored.
     */
    private fun onNumberResource(numberResource: Resource<ESIMNumberResponse>?) {
        numberResource?.data?.let {

            if (numberResource.status == StatusResource.SUCCESS) {
                getESimActivity().replaceFragmentWithBackStack(ESimSelectNumberFragment.newInstance(), null)
            }
        }
    }

    private fun bindViewModel() {

        getViewModel().run {
            // Card visibility is read once per view creation, so later flag changes in the view
            // model show only after the view is rebuilt.
            requireView().findViewById<CardView>(R.id.cv_answer).isVisible = isNumberSelectionEnabled()

            requireView().findViewById<CardView>(R.id.cv_scan_sim).isVisible = isSimSelectionEnabled()

            // These observers are scoped to the view lifecycle, so they detach in onDestroyView
            // and are added again on the next onViewCreated.
            numbers.observe(viewLifecycleOwner, ::onNumberResource)
            status.observe(viewLifecycleOwner, ::onStatusChanged)
        }
    }

    private fun onStatusChanged(status: StatusResource?) {
        handleStatus(status)
    }

    private fun onContinueClicked(v: View) {
        // Prepaid clears earlier choices and goes straight to SKU selection. Postpaid only
        // requests the number list and waits for onNumberResource to navigate on SUCCESS.
        getViewModel().setSelectable(true)
        if (getViewModel().isPrepaid()) {
            getViewModel().resetSelection()
            getESimActivity().replaceFragmentWithBackStack(ESimSelectSKUFragment.newInstance(), null)
        } else {
            getViewModel().getESIMNumberList()
        }
    }

    private fun onScanSimClicked(v: View) {
        // The scan path marks the selection as not selectable, then opens the prepaid or postpaid
        // scan screen.
        getESimActivity().eSimViewModel.setSelectable(false)
        if (getESimActivity().eSimViewModel.isPrepaid()) {
            getESimActivity().replaceFragmentWithBackStack(ESimScanSimFragment.newInstance(), null)
        } else {
            getESimActivity().replaceFragmentWithBackStack(ESimPostpaidScanSimFragment.newInstance(), null)
        }
    }
}
