/*
 * Service-type choice screen with two tappable layouts, one for prepaid and one for postpaid. Each
 * tap writes an agreed flag and a session id into the view model owned by the host activity, calls
 * clearSession, then opens the OTP request fragment. The fragment is injected in onAttach, before
 * any view exists, and click listeners are wired in onViewCreated. Both the activity and the view
 * model lookups cast the host to MrtrMnpActivity, so this fragment only works inside that
 * activity.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_choose_service_type.*
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpRequestOtpFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpViewModel

class ChooseServiceTypeFragment : BaseFragment() {

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupClickListeners()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// The activity is already attached at this point, so requireActivity does not throw here.
		Injector.getComponent(requireActivity(), MrtrMnpActivityInjector::class.java)
			.injectMnpNotifyHandler(this)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_choose_service_type, container, false)
	}

	fun getMrtrActivity(): MrtrMnpActivity {
		// Unchecked cast: this throws ClassCastException if the fragment is hosted by any other
		// activity.
		return requireActivity() as MrtrMnpActivity
	}

	fun getViewModel(): MrtrMnpViewModel {
		// The view model lives on the activity, so each fragment in the flow reads and writes the
		// same instance.
		return getMrtrActivity().mrtrMnpViewModel
	}

	private fun setupClickListeners() {
		layoutPrepaid.setOnClickListener { view -> onPrepaidClicked(view) }
		layoutPostpaid.setOnClickListener { view -> onPostpaidClicked(view) }
	}

	private fun openOtpScreen() {
		// A fresh OTP fragment is created on every tap, and null is passed as the second argument.
		getMrtrActivity().replaceFragmentWithBackStack(MrtrMnpRequestOtpFragment.newInstance(), null)
	}

	override fun getScreenName(): String {
		return "Mrtr MNP : ChooseServiceType"
	}

	private fun onPrepaidClicked(view: View) {
		// Prepaid sets the agreed flag to true, while postpaid sets it to false.
		getViewModel().setAgreedFlag(true)
		getViewModel().setSessionId("Prepaid")
		getViewModel().clearSession()
		openOtpScreen()
	}

	private fun onPostpaidClicked(view: View) {
		getViewModel().setAgreedFlag(false)
		getViewModel().setSessionId("Postpaid")
		getViewModel().clearSession()
		openOtpScreen()
	}

	override fun onDestroyView() {
		super.onDestroyView()

	}

	companion object {
		/**
		 * The arguments bundle is empty, so nothing is read back from it later.
		 */
		fun newInstance(): ChooseServiceTypeFragment {
			val chooseServiceTypeFragment = ChooseServiceTypeFragment()
			val bundle = Bundle()
			chooseServiceTypeFragment.setArguments(bundle)
			return chooseServiceTypeFragment
		}
	}
}
