/*
 * Shows a progress bar and percentage while an eSIM submission runs, driven by the host activity's
 * ESimViewModel. onViewCreated first sizes the bar from the step count, then starts the view model
 * and observes submitStatus and simNotFoundEvent for the view's lifetime. Each status moves the
 * bar forward one step, and completion fills it and then opens the QR-code screen. A validation
 * error or a sim-not-found event opens a dialog that leads to the prepaid or postpaid success
 * screen. The current animator and a main-thread handler are shared by these paths, and
 * onDestroyView clears both.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.success.ESimPostpaidRegisSuccessFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.EsimShowQrCodeFragment
import unnamed.ESimNavigator
import unnamed.Injector
import unnamed.doOnEnd

class ESimInProgressAfterSubmitFragment : BaseFragment() {

    private lateinit var progress: ProgressBar
    private lateinit var tvPercent: DtacFontTextView

    /**
     * Adds one step of headroom to the bar's maximum, so the bar can go one step past the computed
     * total.
     */
    private val startStep = 1
    /**
     * Counts the steps animated so far. Each step is 100 progress units.
     */
    private var step = 0
    /**
     * Holds the most recently started animation. DialogTryAgainAnimate restarts it through the
     * public getter.
     */
    var animator: ValueAnimator? = null
        private set
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        fun newInstance(): ESimInProgressAfterSubmitFragment =
            ESimInProgressAfterSubmitFragment().apply { arguments = Bundle() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers this fragment with the activity's ESimNavigator as soon as it attaches.
        Injector.get(activity, ESimNavigator::class.java).showInProgressAfterSubmit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_esim_processing, container, false).apply {
            bindViews(this)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The maximum must be set before callAPI, because a status may arrive right away and its
        // percentage is computed against progress.max.
        setupProgressMax()
        callAPI()
    }

    override fun getScreenName(): String = javaClass.name

    override fun onDestroyView() {
        // Listeners are removed before cancel, because cancel also fires the end callback, which
        // would otherwise queue navigation on a destroyed view.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        // Drops any pending delayed QR-code navigation.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        esimActivity.disableHomeButton()
    }

    private fun bindViews(root: View) {
        progress = root.findViewById(R.id.progress)
        tvPercent = root.findViewById(R.id.tvPercent)
    }

    // region ViewModel Observation

    private fun callAPI() {
        // The view model is read once and passed to handleStatus, so its observers use that same
        // instance.
        val vm = viewModel
        vm.onStart()

        vm.submitStatus.observe(viewLifecycleOwner) { resource ->
            handleStatus(vm, resource)
        }

        vm.simNotFoundEvent.observe(viewLifecycleOwner) { resource ->
            handleSubResource(resource)
        }
    }

    // endregion ViewModel Observation

    // region Status Handling

    private fun handleStatus(vm: ESimViewModel, resource: Resource<*>?) {
        resource?.let {
            when (it.status) {

                StatusResource.LOADING -> {
                    // LOADING resets the bar and animates to step 1. With 4 total steps the
                    // maximum is 500, so the target is 100 and the label shows 20%.
                    step = 0
                    progress.progress = 0
                    startAnimation(++step) {}
                }

                StatusResource.SUCCESS -> {
                    // On completion the bar jumps to the last step
                    step = if (it.data == "onComplete") computeTotalSteps() else step
                    startAnimation(++step) {
                        if (it.data == "onComplete") {
                            // Waits 300 ms after the bar fills before leaving this screen.
                            handler.postDelayed({ navigateToQrCode() }, 300)
                        }
                    }
                }

                StatusResource.ERROR -> {
                    // Missing error data is treated as "Validate". Only that code opens a dialog;
                    // other codes are ignored.
                    val errorCode = (it.data as String?) ?: "Validate"
                    if (errorCode == "Validate") {
                        val dialog = buildErrorDialog(requireContext(), vm.errorMessage) {
                            navigateToResult()
                        }
                        dialog.show()
                    }
                }

                else -> {}
            }
        }
    }

    // endregion Status Handling

    // region Navigation

    private fun navigateToResult() {
        // Resets the submission before replacing the screen. Prepaid goes to the prepaid success
        // screen, everything else to the postpaid one.
        viewModel.resetSubmission()
        when {
            viewModel.isPrepaid() ->
                esimActivity.replaceFragmentWithBackStack(
                    ESimPrepaidSuccessFragment.newInstance(),
                    null
                )
            else ->
                esimActivity.replaceFragmentWithBackStack(
                    ESimPostpaidRegisSuccessFragment.newInstance(),
                    null
                )
        }
    }

    private fun navigateToQrCode() {
        viewModel.resetSubmission()
        esimActivity.replaceFragmentWithBackStack(EsimShowQrCodeFragment.createInstance(), null)
    }

    // endregion Navigation

    // region Progress

    private fun setupProgressMax() {
        val total = computeTotalSteps()
        // Example: 5 total steps gives a maximum of (5 + 1) * 100 = 600.
        progress.max = (total + startStep) * 100
    }

    private fun computeTotalSteps(): Int {
        // Starts from 4 base steps and adds one more for each extra step. The second extra step
        // only counts when the first applies, so the result is 4 to 6.
        var total = 4
        if (viewModel.hasExtraStep()) {
            total += 1
            if (viewModel.hasSecondExtraStep()) {
                total += 1
            }
        }
        return total
    }

    private fun startAnimation(target: Int, end: () -> Unit) {
        // Each animation starts from the bar's current value, so consecutive steps continue
        // smoothly from where the last one stopped.
        animator = ValueAnimator.ofInt(progress.progress, target * 100).apply {
            interpolator = LinearInterpolator()
            startDelay = 0
            duration = 600
            addUpdateListener {
                val value = it.animatedValue as Int
                progress.progress = value
                // The percentage is the share of progress.max, truncated toward zero. Example: 250
                // of 600 gives 41.66, shown as 41%.
                val percent = (progress.progress.toFloat() / progress.max.toFloat()) * 100F
                tvPercent.text = "${percent.toInt()}%"
            }
            // The callback runs when the animation ends. handleStatus uses it to schedule
            // navigation on completion.
            doOnEnd { end() }
            start()
        }
    }

    // endregion Progress

    // region Error Dialog & Sub-Resource

    private fun handleSubResource(resource: Resource<*>?) {
        // Only a SUCCESS carrying non-null String data opens the dialog. That data is shown to the
        // user as the code.
        resource?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.SUCCESS -> {
                    val errorCode = it.data as String?
                    errorCode?.let { code -> showErrorDialog(code) }
                }
                else -> {}
            }
        }
    }

    private fun showErrorDialog(code: String) {
        // The timestamp uses the device's default locale and the current time when the dialog is
        // built.
        val todayDate = java.text.SimpleDateFormat(
            "dd-MM-yyyy HH:mm",
            java.util.Locale.getDefault()
        ).format(java.util.Date())

        val message = "ขออภัยค่ะ ไม่พบซิมนี้ในคลังของคุณ\nยืนยันการทำรายการใช่หรือไม่?"
        // The sub-message lists the timestamp, the user name from the activity's view model, and
        // the received code.
        val subMessage = "วันที่ $todayDate\nUser: ${esimActivity.eSimViewModel.userName.value}\ncode: $code"

        val dialog = ConfirmDialog.newInstance(
            message = message,
            subMessage = subMessage,
            positiveText = getString(R.string.button_confirm),
            negativeText = getString(R.string.button_cancel)
        )
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
                // Confirming resets the submission and then goes to the success screen for the
                // current plan type.
                viewModel.resetSubmission()

                dialog.dismiss()

                if (viewModel.isPrepaid()) {
                    esimActivity.replaceFragmentWithBackStack(
                        ESimPrepaidSuccessFragment.newInstance(),
                        null
                    )
                } else {
                    esimActivity.replaceFragmentWithBackStack(
                        ESimPostpaidRegisSuccessFragment.newInstance(),
                        null
                    )
                }
            }

            override fun onNegativeClick() {
                dialog.dismiss()
                // Cancelling dismisses the dialog and then calls uploadImagePhysical on the view
                // model.
                viewModel.uploadImagePhysical()
            }
        })
        val fragmentManager = fragmentManager
        // The dialog is only shown while the fragment has a fragment manager.
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
            dialog.show(fragmentManager, null)
        }
    }

    // endregion Error Dialog & Sub-Resource

    // region Activity & ViewModel Access

    private val esimActivity: ESimActivity
        get() = activity as ESimActivity

    /**
     * Every use of viewModel goes through the activity, so it shares the activity's ESimViewModel.
     */
    private val viewModel: ESimViewModel
        get() = esimActivity.eSimViewModel

    // endregion Activity & ViewModel Access
}
