/*
 * Shows the success page for MRTR prepaid re-registration and sets the host activity's toolbar to
 * a titled one without the up arrow. onCreateView binds the home button and looks up the toolbar
 * and title views in the activity's layout, not the fragment's, so both are ready before
 * onViewCreated calls setupToolbar. The home button finishes the whole activity.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * A Success Fragment for MRTR Prepaid Registration
 */
class MrtrPrepaidSuccessFragment : BaseFragment() {

    companion object {
        fun newInstance(): MrtrPrepaidSuccessFragment {
            return MrtrPrepaidSuccessFragment()
        }
    }

    /* Widget/View */
    lateinit var tvToolbar: DtacFontTextView
    lateinit var buttonBackHome: DtacFontButton
    private lateinit var toolbar: Toolbar

    /* Override Fragment Callback */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.mrtr_prepaid_success_fragment, container, false)
        buttonBackHome = view.findViewById(R.id.buttonBackHome)
        // These ids must exist in the activity's layout, not in this fragment's.
        toolbar = requireActivity().findViewById(R.id.toolbar)
        tvToolbar = requireActivity().findViewById(R.id.tv_toolbar_title)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        buttonBackHome.setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(requireActivity(), MrtrPrepaidActivityComponent::class.java).inject(this)
    }


    /* Toolbar setup */
    fun setupToolbar() {
        // Throws ClassCastException if hosted by any activity other than
        // MrtrPrepaidReRegistActivity.
        val activity: MrtrPrepaidReRegistActivity = requireActivity() as MrtrPrepaidReRegistActivity
        // Must come before reading supportActionBar below, which then wraps this toolbar.
        activity.setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.mrtr_reregis_success_title)

        val actionBar = (requireActivity() as MrtrPrepaidReRegistActivity).supportActionBar
        if (actionBar != null) {
            // Both flags are off, so no back or home arrow shows on the success page.
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setDisplayShowHomeEnabled(false)
        }
    }

    override fun getScreenName(): String {
        return "SUCCESS_PAGE"
    }

}
