/*
 * Shows animated progress while the host activity's view model submits several subscriber numbers,
 * then moves to the success screen. onViewCreated sizes the bar and step label, then callSubmit
 * starts the request and observes submitLiveData. Each SUCCESS result recomputes the step,
 * animates the bar one step beyond it and refreshes the counters. When the step reaches the
 * subscriber count, a delayed handler post adds the success fragment. onDestroyView stops the
 * animator and the handler.
 */
package th.co.fensalia.android.dtacone.view.fragment.multi_sim

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim.MrtrPrepaidMultiSimViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.doOnEnd
import unnamed.makeVisible

class MrtrMultiSimInprogressFragment: Fragment() {

    /**
     * Count of numbers already handled, shown in the step label; starts at 0.
     */
    private var currentStep = 0
    private var animator: ValueAnimator? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Casts on every access, so this fragment must only be hosted by MrtrPrepaidMultiSimActivity.
     */
    private val multiSimActivity: MrtrPrepaidMultiSimActivity
        get() = activity as MrtrPrepaidMultiSimActivity

    private val viewModel: MrtrPrepaidMultiSimViewModel
        get() = multiSimActivity.viewModel

    companion object {

        fun newInstance(): MrtrMultiSimInprogressFragment {
            val fragment = MrtrMultiSimInprogressFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mrtr_multi_sim_inprogress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Repeated in onResume so the home-up button stays hidden after returning to this screen.
        multiSimActivity.hideHomeUp()
        initProgress()
        callSubmit()
    }

    fun initProgress() {
        // Each step spans 100 progress units so the bar can animate smoothly between steps
        requireView().findViewById<ProgressBar>(R.id.progressBar).max = (viewModel.getMultiSubscriberCount()+1)*100
        // With 3 numbers and nothing processed yet, this shows "0/3".
        requireView().findViewById<DtacFontTextView>(R.id.tvStepCount).text = "${currentStep}/${viewModel.getMultiSubscriberCount()}"
    }

    /**
     * Starts from the bar's current progress, so each new animation continues from where the bar
     * is now; `to` is in steps and is scaled by 100 to match the bar's max.
     */
    fun startAnimation(to: Int, end: () -> Unit) {
        animator = ValueAnimator.ofInt(requireView().findViewById<ProgressBar>(R.id.progressBar).progress, to*100)
        animator?.interpolator = LinearInterpolator()
        animator?.startDelay = 0
        animator?.duration = 600
        animator?.addUpdateListener { animation -> onAnimationUpdate(animation) }
        animator?.doOnEnd { end() }
        animator?.start()
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // Reads the nullable view so a late update after the view is gone does nothing.
        view?.findViewById<ProgressBar>(R.id.progressBar)?.progress = value
    }

    fun callSubmit() {
        // Moves the bar one step ahead of currentStep before any result arrives, so it is never
        // empty while waiting. With 3 numbers, max is 400 and this first animation goes to
        // 100.
        startAnimation(currentStep+1){

        }
        viewModel.callSubmit()
        viewModel.apply {
            submitLiveData.observe(this@MrtrMultiSimInprogressFragment.viewLifecycleOwner){ res ->
                when (res.status) {
                    StatusResource.SUCCESS -> {
                        // An "onComplete" payload counts every number as done; any other success
                        // counts the finished results. With 3 numbers, 1 success and 1 failure,
                        // step is 2 and the bar animates to 300 of 400.
                        val step = if(res.data == "onComplete"){
                            getMultiSubscriberCount()
                        }else{
                            getSuccessCount() + getFailCount()
                        }
                        currentStep = step
                        startAnimation(step+1) {
                            // Only the final step schedules the success screen, 300 ms after the
                            // bar reaches its max of (count+1)*100.
                            if (step == getMultiSubscriberCount()) {
                                handler.postDelayed({
                                    multiSimActivity.addFragment(MrtrMultiSimSuccessFragment.newInstance())
                                }, 300)
                            }
                        }
                        requireView().findViewById<DtacFontTextView>(R.id.tvStepCount).text = "${currentStep}/${getMultiSubscriberCount()}"
                        requireView().findViewById<DtacFontTextView>(R.id.tvSuccessCount).text = "${getSuccessCount()} เบอร์"
                        // The failed row is revealed once there is a failure and is never hidden
                        // again here.
                        if(getFailCount() > 0){
                            requireView().findViewById<DtacFontTextView>(R.id.tvFailedCount).text = "${getFailCount()} เบอร์"
                            requireView().findViewById<ConstraintLayout>(R.id.layoutFailed).makeVisible()
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        multiSimActivity.hideHomeUp()
    }

    override fun onDestroyView() {
        // Listeners are removed before cancel so the end callback cannot run during teardown.
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        // Drops a pending success-screen post so no fragment is added after the view is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
