/*
 * Shows consent text and keeps its accept button disabled until the user has reached the end of
 * the scrolling content, then passes acceptance to the host activity's view model. Views are bound
 * in onCreateView. Data, click listeners and a deferred fit check are set up in onActivityCreated.
 * Three paths unlock the button: tapping the down arrow, scrolling to the very end, or content
 * short enough to need no scroll. Each path hides the arrow, enables the button and recolours its
 * text. Navigation events and status updates from the view model are observed with the view's
 * lifecycle.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity
import th.co.fensalia.android.dtacone.widget.scroll.ScrollViewExt
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.ScrollListener
import unnamed.makeGone as gone

class MrtrOnlineConsentFragment : BaseFragment(), ScrollListener {

    private lateinit var scroll: ScrollViewExt
    private lateinit var contentScroll: LinearLayout
    private lateinit var btnDown: ImageView
    private lateinit var btnAccept: DtacFontButton
    private lateinit var consentDetail: DtacFontTextView

    /**
     * Casts on every access, so the fragment must be hosted by MrtrOnlineRegistrationActivity, and
     * the view model used here is the one that activity holds.
     */
    private val registrationActivity get() = activity as MrtrOnlineRegistrationActivity
    private val viewModel get() = registrationActivity.viewModel

    companion object Factory {
        fun newInstance(): MrtrOnlineConsentFragment = MrtrOnlineConsentFragment().apply { arguments = Bundle() }
    }

    override fun getScreenName(): String {
        return "Online Register : consent"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_mrtr_online_consent, container, false)
        bindViews(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindData()
        setClickListeners()
        scheduleContentCheck()
    }

    private fun setClickListeners() {
        btnDown.setOnClickListener { enableAcceptAfterScroll() }
        btnAccept.setOnClickListener { viewModel.acceptConsent() }
    }

    private fun bindViews(view: View) {
        btnAccept = view.findViewById(R.id.btnAccept)
        consentDetail = view.findViewById(R.id.consent_detail)
        btnDown = view.findViewById(R.id.btnDown)
        contentScroll = view.findViewById(R.id.contentScroll)
        scroll = view.findViewById(R.id.scrollViewOnline)
        scroll.setScrollViewListener(this)
        // Starts disabled; only enableAcceptAfterScroll or the end of the arrow's fade in
        // onScrollChanged turn it on.
        btnAccept.isEnabled = false
        // Clearing the transformation method shows the button text exactly as set, without the
        // default all-caps transformation.
        btnAccept.transformationMethod = null
    }

    // Enables the accept button right away when the content fits without scrolling
    private fun scheduleContentCheck() {
        // Posting defers the check to a later message on the main thread, so the heights compared
        // are read after layout; read directly in onActivityCreated they could still be zero.
        Handler().postDelayed({
            if (contentScroll.height <= scroll.height) enableAcceptAfterScroll()
        }, 0L)
    }

    private fun bindData() {
        viewModel.run {
            // Only the first telco entry whose country is "TH" is used; if there is none, or the
            // consent data is null, the text from the layout stays.
            consentNonTelco?.telcos?.firstOrNull { it.country == "TH" }?.run {
                consentDetail.text = detail
                btnAccept.text = buttonText
            }
            // Each navigation event supplies the fragment and back-stack tag that the activity
            // pushes.
            navigateNext.observe(viewLifecycleOwner, EventObserver { event ->
                registrationActivity.replaceFragmentWithBackStack(event.createFragment(), event.tag)
            })
            statusResource.observe(viewLifecycleOwner) { resource -> handleStatus(resource) }
        }
    }

    private fun handleStatus(resource: StatusResource?) {
        when (resource) {
            StatusResource.DISMISS -> onAction()
            StatusResource.LOADING -> onDismiss()
            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        updateAcceptColor()
    }

    /**
     * Runs on resume and after each unlock, so the text colour follows the enabled state: white
     * when enabled, grey when not.
     */
    private fun updateAcceptColor() {
        if (btnAccept.isEnabled) {
            btnAccept.setTextColor(resources.getColor(R.color.white))
        } else {
            btnAccept.setTextColor(resources.getColor(R.color.Grey_D8D3CD))
        }
    }

    fun enableAcceptAfterScroll() {
        // Jumps to the bottom, so the end of the text is shown even when the button is unlocked
        // with the arrow.
        scroll.fullScroll(View.FOCUS_DOWN)
        if (View.VISIBLE == btnDown.visibility) btnDown.gone()
        btnAccept.isEnabled = true
        updateAcceptColor()
    }

    override fun onScrollChanged(scrollView: ScrollViewExt, x: Int, y: Int, oldX: Int, oldY: Int) {
        // The distance left to scroll is the bottom of the last child minus the viewport's bottom
        // edge. For example, a child bottom of 2000, a height of 800 and scrollY 1200 give 0,
        // which means the end is reached.
        val view: View = scrollView?.getChildAt(scrollView.childCount - 1) as View
        val remaining = view.bottom - (scrollView!!.height + scrollView.scrollY)
        if (remaining == 0) {
            // Fades the arrow over 300 ms and unlocks the button only when the fade ends; once the
            // arrow is gone, later end-of-scroll events skip this block.
            if (View.VISIBLE == btnDown.visibility) btnDown.animate().apply {
                alpha(0f)
                duration = 300L
                setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        btnDown.gone()
                        btnAccept.isEnabled = true
                        updateAcceptColor()
                    }
                })
            }
        }
    }
}
