/*
 * Final screen of the online registration flow: it fills in the SIM number, the submit response's
 * rtrCode and the partner details from the host activity's view model, then sends the user to
 * sign-in. Views are bound once in onViewCreated with the toolbar hidden, and home-up is disabled
 * again on every resume. The host activity and view model are read through getters on each use, so
 * both need the fragment to be attached.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_online_registration.MrtrOnlineRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class MrtrOnlineRegisterSuccessFragment : BaseFragment() {
	companion object {
	}

	/**
	 * Casts on every access, and throws when the fragment is detached or hosted by another
	 * activity type.
	 */
	private val registrationActivity: MrtrOnlineRegistrationActivity
		get() = activity as MrtrOnlineRegistrationActivity

	private val viewModel: MrtrOnlineRegistrationViewModel
		get() = registrationActivity.viewModel

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_mrtr_online_register_success, container, false)
	}

	override fun getScreenName(): String = "Online Register : success"

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		bindSuccessView()
	}

	private fun navigateToSignin() {
		startActivity(Intent(registrationActivity, SigninActivity::class.java).apply {
			// The extra carries the normalized SIM number, without the format() call that the
			// on-screen text applies.
			putExtra("EXTRA_PHONE_NUMBER", viewModel.normalizePhoneNumber(viewModel.getSimNumber()))
			putExtra("EXTRA_FORWARD_PAGE", "Login : Login")
		})
		// Sign-in is started first, and then finishAffinity closes the registration activity along
		// with those beneath it in the task that share its affinity.
		registrationActivity.finishAffinity()
	}

	private fun bindSuccessView() {
		registrationActivity.setToolbarVisibility(View.GONE)
		val model = viewModel
		requireView().findViewById<DtacFontTextView>(R.id.tvSimNumberSuccess).text = model.normalizePhoneNumber(model.getSimNumber()).format()
		requireView().findViewById<TextView>(R.id.tvRepCodeSuccess).text = model.getSubmitResponse()?.rtrCode
		model.retailerProfile?.let { profile ->
			requireView().findViewById<DtacFontTextView>(R.id.tvPartnerNameAccNumberSuccess).text = profile.partnerName
			requireView().findViewById<TextView>(R.id.tvOnlineAccNumberSuccess).text = profile.partnerErefillSim?.msisdn?.format()
		}
		// This must run after the profile block: for "Y"/"N" it overwrites any msisdn written
		// there with "-", and every other pair keeps the profile value, or null.
		if(viewModel.storedRepositoryValue == "Y" && viewModel.storedAccountKey == "N") {
			requireView().findViewById<DtacFontTextView>(R.id.tvOnlineAccNumberSuccess).text = ("-")
		}
		requireView().findViewById<DtacFontButton>(R.id.btnLoginSuccess).setOnClickListener { navigateToSignin() }
	}

	override fun onResume() {
		super.onResume()
		registrationActivity.disableHomeUp()
	}
}
