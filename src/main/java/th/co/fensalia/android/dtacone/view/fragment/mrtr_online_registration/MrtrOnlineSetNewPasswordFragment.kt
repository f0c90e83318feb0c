/*
 * Collects a new password typed twice and submits it as part of the registration profile. On
 * submit, a `RegisterOwnerCollection` is built from the decrypted stored SIM number and both
 * entries, then checked by `UserCollectionValidator`. If the check passes, the encrypted password
 * goes onto the view model's `retailerProfile` and `submitProfileFlow` runs. The view model drives
 * what happens next: `navigateNext` pushes the next fragment onto the back stack, and
 * `statusResource` changes go through `handleStatus`.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.RegisterOwnerCollection
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_online_registration.MrtrOnlineRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

import unnamed.BaseFragment
import unnamed.Injector
import unnamed.FragmentComponent
import unnamed.PhoneNumberFormatter
import unnamed.UserCollectionValidator

class MrtrOnlineSetNewPasswordFragment: BaseFragment() {

    /**
     * Looked up through the host activity on each access, so it can only be used while attached to
     * `MrtrOnlineRegistrationActivity`.
     */
    val viewModel: MrtrOnlineRegistrationViewModel get() = hostActivity.viewModel

    /**
     * Rebuilt on every submit click; it exists only to be validated.
     */
    lateinit var registerOwnerCollection: RegisterOwnerCollection

    companion object {

        fun newInstance() = MrtrOnlineSetNewPasswordFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, FragmentComponent::class.java)
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_mrtr_online_registration_set_new_password,container,false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            // Observing with `viewLifecycleOwner` ties these observers to the view, so they are
            // dropped when the view is destroyed. Each navigation event supplies both the fragment
            // and its back-stack tag.
            navigateNext.observe(viewLifecycleOwner, EventObserver {
                hostActivity.replaceFragmentWithBackStack(it.createFragment(), it.tag)
            })
            statusResource.observe(viewLifecycleOwner) { handleStatus(it) }
        }
        bindSubmitButton()
        populateFields()
    }

    fun bindSubmitButton() {
        requireView().findViewById<DtacFontButton>(R.id.btnSubmitSetNewPaassword).setOnClickListener {
            try {
                // Both entries are trimmed, so leading or trailing spaces do not count toward the
                // password.
                val password = requireView().findViewById<DtacClearableEditText>(R.id.etSetNewPaasswordFirst).text.toString().trim()

                val passwordSecond = requireView().findViewById<DtacClearableEditText>(R.id.etSetNewPaasswordLast).text.toString().trim()
                registerOwnerCollection = RegisterOwnerCollection(viewModel.decryptText(viewModel.storedSimNumber), "0")
                registerOwnerCollection.password = password
                registerOwnerCollection.token = passwordSecond
                // A failed rule throws `ValidatedRuleException`. The lines below are then skipped,
                // the profile is left unchanged, and the catch shows the rule's message resource.
                UserCollectionValidator().validate(registerOwnerCollection)

                // If `retailerProfile` is null, no password is stored, but `submitProfileFlow` is
                // still called.
                viewModel.retailerProfile?.password = viewModel.encryptNullable(password)
                viewModel.submitProfileFlow()
            } catch (e: ValidatedRuleException) {
                showMessageRes(e.resId)
            }
        }
    }

    val hostActivity: MrtrOnlineRegistrationActivity get() = activity as MrtrOnlineRegistrationActivity

    /**
     * Only `LOADING` and `DISMISS` trigger a callback. Every other status, including null, is
     * ignored.
     */
    fun handleStatus(statusResource: StatusResource?) = when(statusResource) {
        StatusResource.LOADING -> onDismiss()
        StatusResource.DISMISS -> onAction()
        else -> Unit
    }

    fun populateFields() {
        requireView().findViewById<DtacClearableEditText>(R.id.etSetNewPaasswordFirst).requestFocus()
        // Uses the same decrypted SIM number as the submit step, formatted for display.
        requireView().findViewById<DtacEditText>(R.id.etSetNewPassowrdFirstPhoneNumber).setText(PhoneNumberFormatter.format(viewModel.decryptText(viewModel.storedSimNumber)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName(): String = "Online Register : set new password"
}
