/*
 * Lets the user pick smart card or form registration for postpaid, stores that choice in the
 * smartCard field of the PostpaidConfigResponse passed in through arguments, and replaces itself
 * in PostpaidRegistrationActivity with the next screen. Which screen opens depends only on whether
 * cardReaderService reports a connected reader; the button pressed only sets the flag. onAttach
 * injects cardReaderService before any click can need it.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form.PostpaidFormFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.smart_card.PostpaidSmartCardFragment
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.R

class PostpaidChooseContractFragment : BaseFragment() {

    companion object {
        fun newInstance(postpaidConfig: PostpaidConfigResponse): PostpaidChooseContractFragment {
            val args = Bundle()
            args.putParcelable("EXTRA_POSTPAID_CONFIG", postpaidConfig)
            val fragment = PostpaidChooseContractFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    internal lateinit var cardReaderService: CardReaderService

    /**
     * Reads the bundle on every access and throws if the arguments or the config are missing, so
     * the fragment must be built with newInstance.
     */
    val postpaidConfig: PostpaidConfigResponse
        get() = arguments!!.getParcelable<PostpaidConfigResponse>("EXTRA_POSTPAID_CONFIG")!!

    /**
     * Null when the host is another activity or the fragment is detached, in which case no
     * fragment is replaced.
     */
    val registrationActivity: PostpaidRegistrationActivity?
        get() = activity as? PostpaidRegistrationActivity

    override fun getScreenName(): String =
            "Postpaid Regis : Choose with contract"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButtons()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, PostpaidFragmentComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_postpaid_registration_choose_contract, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun proceedWithRegistration(isSmartCard: Boolean) {
        // The bundle hands back the stored object, so this flag travels with the config to
        // whichever fragment is opened.
        postpaidConfig.smartCard = isSmartCard
        // The reader state decides between the smart card flow and the manual form
        if (cardReaderService.isReaderConnected()) {
            registrationActivity?.replaceFragmentWithTag(
                    PostpaidSmartCardFragment.newInstance(postpaidConfig), null)
        } else {
            registrationActivity?.replaceFragmentWithTag(
                    PostpaidFormFragment.create(postpaidConfig), null)
        }
    }

    fun bindButtons() {
        // In this layout sell_with_contract is the smart card button and sell_with_device the form
        // button.
        requireView().findViewById<DtacFontButton>(R.id.sell_with_contract)
                .setOnClickListener { this.onSmartCardButtonClick(it) }
        requireView().findViewById<DtacFontButton>(R.id.sell_with_device)
                .setOnClickListener { this.onFormButtonClick(it) }
    }

    private fun onSmartCardButtonClick(view: View) {
        proceedWithRegistration(true)
    }

    private fun onFormButtonClick(view: View) {
        proceedWithRegistration(false)
    }

}
