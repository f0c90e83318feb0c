/*
 * Shows an eSIM change-SIM progress bar that advances one step for each status update from the
 * activity's shared view model, then opens payment or signature when the process completes. Once
 * the view exists, the bar's maximum is set from the step count and three view-model streams are
 * observed: call status, error code and error collection. Each LOADING status restarts the bar at
 * step one, and each SUCCESS status animates it one step (100 units) further. When the animation
 * for the completion step ends, navigation is posted after 300 ms, or deferred to onResume through
 * pendingNavigation if the fragment is not resumed. Error streams open dialogs that reset the view
 * model's state and pop the back stack.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.qrCode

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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim.MrtrChangeSimViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.DependencyInjector
import unnamed.MrtrChangeSimPaymentFragment
import unnamed.MrtrChangeSimView
import unnamed.SignatureFragment
import unnamed.doOnEnd

class ESimChangeSIMInProgressFragment : BaseFragment() {
	companion object factory {
		fun newInstance(): ESimChangeSIMInProgressFragment =
			ESimChangeSIMInProgressFragment().apply { arguments = Bundle() }
	}

	override fun getScreenName(): String =
		    ESimChangeSIMInProgressFragment::class.java.name

	private val mrtrActivity
		get() = activity as MrtrChangeSimActivity

	private val viewModel: MrtrChangeSimViewModel
		get() = mrtrActivity.mrtrChangeSimViewModel

	lateinit private var progress: ProgressBar
	lateinit private var tvPercent: DtacFontTextView

	private var animator: ValueAnimator? = null
	private val handler = Handler(Looper.getMainLooper())
	/**
	 * Lets onResume perform the navigation when the completion delay fired while the fragment was
	 * paused, so no fragment transaction runs then.
	 */
	private var pendingNavigation = false
	private var currentStep = 1

	/**
	 * Read live from the view model: five steps in the SIM-stock flow, four otherwise.
	 */
	private val stepCount
		get() = if (viewModel.isSimStockFlow()) 5 else 4

	/**
	 * Step reached so far; each animation targets attemptCount * 100.
	 */
	private var attemptCount = 0

	override fun onAttach(context: Context) {
		super.onAttach(context)
		val mrtrChangeSimView =
			DependencyInjector.get(activity, MrtrChangeSimView::class.java)
		mrtrChangeSimView.showESimInProgress(this)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val view = inflater.inflate(R.layout.fragment_mrtr_change_sim_progress, container, false)
		bindViews(view)
		return view
	}

	fun bindViews(view: View) {
		progress = view.findViewById(R.id.progress)
		tvPercent = view.findViewById(R.id.tvPercent)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setProgressMax()
		observeViewModel()
	}

	override fun onResume() {
		super.onResume()
		if (pendingNavigation) {
			pendingNavigation = false
			navigateNext()
		}
	}

	override fun onDestroyView() {
		// Listeners are removed before cancel so the end callback cannot trigger navigation on a
		// destroyed view; queued handler callbacks are dropped for the same reason.
		animator?.removeAllListeners()
		animator?.removeAllUpdateListeners()
		animator?.cancel()
		handler.removeCallbacksAndMessages(null)
		super.onDestroyView()
	}

	private fun setProgressMax() {
		// One step of headroom beyond stepCount. With 4 steps the maximum is 500, and completion
		// sets attemptCount to 4, then increments it to 5, so the bar ends at 500, or 100%.
		progress.max = (stepCount + 1) * 100
	}

	private fun observeViewModel() {
		viewModel.also { model ->
			model.loadData()
			model.callStatus().observe(viewLifecycleOwner, { resource ->
				resource?.let {
					when (it.status) {
						StatusResource.LOADING -> {
							// The counter ends at 1 here, so the bar animates from 0 to 100.
							attemptCount = 0
							progress.progress = 0
							attemptCount++
							animateProgressTo(attemptCount) {
							}
						}
						StatusResource.SUCCESS -> {
							// On completion the bar jumps to the last step
							if (it.data == "onComplete") {
								// Jumping to stepCount before the increment below makes completion
								// land on the final step, however many intermediate successes
								// arrived.
								attemptCount = stepCount
							}
							// Captured before animating so the end callback checks this status's
							// value rather than a later one.
							val functionName = it.data ?: ""

							attemptCount++
							animateProgressTo(attemptCount) {
								if (functionName == "onComplete") {
									handler.postDelayed({
										// The 300 ms delay leaves the full bar visible; isResumed
										// decides whether to navigate now or defer.
										if (isResumed) navigateNext() else pendingNavigation = true
									}, 300)
								}
							}
						}
						StatusResource.ERROR -> {
							val function = it.data ?: "Validate"

							// Only a "Validate" error, or one with no data, opens a dialog; other
							// error tags are ignored by this observer.
							if (function == "Validate") {
								buildErrorDialog(
									requireActivity(),
									model.errorCollection,
									{
										viewModel.resetState()
										mrtrActivity.clearBackStack()
									}
								).show()
							}
						}
						else -> {}
					}
				}
			})
			model.errorCodeResult().observe(viewLifecycleOwner, { resource ->
				resource?.let {
					val data = it.getContentIfNotHandled()
					// A dialog opens only when the unwrapped content has SUCCESS status and
					// non-null data.
					if (data?.status == StatusResource.SUCCESS) {
						(data.data)?.let {
							showErrorDialog(it)
						}
					}
				}
			})
			model.errorCollectionResult().observe(viewLifecycleOwner, { resource ->
				resource?.let {
					val data = it.getContentIfNotHandled()
					if (data?.status == StatusResource.SUCCESS) {
						(data.data)?.let {
							val screenName = "Mrtr Change Sim : Form"
							showErrorCollectionDialog(it, screenName)
						}
					}
				}
			})
		}
	}

	class DialogTryAgain1(private val fragment: ESimChangeSIMInProgressFragment) : () -> Unit {
		override fun invoke() {
			fragment.mrtrActivity.clearBackStack()
		}
	}

	private class DialogTryAgain2(private val fragment: ESimChangeSIMInProgressFragment) :
		() -> Unit {
		override fun invoke() {
			fragment.animator?.start()
		}
	}

	private fun showErrorCollectionDialog(errors: ErrorCollection, screenName: String) {
		buildErrorDialog(activity, errors, {
			viewModel.resetState()

			// When the view model is active, the back stack is popped to the form screen;
			// otherwise null is passed to popBackStackTo.
			val swipeScreenName = if (viewModel.isActive()) screenName
			else null

			mrtrActivity.popBackStackTo(swipeScreenName)
		}).show()
	}

	private fun showErrorDialog(errorCode: String) {
		val dateNow = SimpleDateFormat(
			"dd-MM-yyyy HH:mm",
			Locale.getDefault()
		).format(Date())

		val dialog: ConfirmDialog = ConfirmDialog.newInstance(
			title = "ขออภัยค่ะ ไม่พบซิมนี้ในคลังของคุณ\nยืนยันการทำรายการใช่หรือไม่?",
			message = "วันที่ $dateNow\nUser: ${mrtrActivity.mrtrChangeSimViewModel.retailerProfile.userName}\ncode: $errorCode",
			positiveText = getString(R.string.yes),
			negativeText = getString(R.string.no)
		)
		dialog.setListener(object : ConfirmDialog.ConfirmListener {
			override fun onPositiveClick() {
				viewModel.resetState()
				dialog.dismiss()

				val swipeScreen = if (viewModel.isActive()) "Mrtr Change Sim : Form"
				else null
				mrtrActivity.popBackStackTo(swipeScreen)
			}

			override fun onNegativeClick() {
				dialog.dismiss()

				viewModel.existingProfile
			}
		})

		// Queued transactions are flushed before the dialog is added; without a fragment manager,
		// no dialog appears.
		fragmentManager?.let {
			it.executePendingTransactions()
			dialog.show(it, null)
		}
	}

	private fun animateProgressTo(step: Int, end: () -> Unit) {
		// Starts from the bar's current value, so a new step continues from wherever the bar
		// stands.
		animator = ValueAnimator.ofInt(progress.progress, step * 100)?.apply {
			interpolator = LinearInterpolator()
			startDelay = 0
			duration = 600
			addUpdateListener { updateProgress(it) }
			doOnEnd { end() }
			start()
		}
	}

	private fun updateProgress(animation: ValueAnimator) {
		progress.progress = animation.animatedValue as Int
		// Percent is relative to the maximum; for example, 300 of 500 shows 60%.
		val percent = (progress.progress / progress.max.toFloat()) * 100f
		tvPercent.text = "${percent.toInt()}%"
	}

	fun navigateNext() {
		// State is reset before leaving. The payment screen replaces this fragment when payment is
		// needed; otherwise the signature screen is added. Neither change adds a back stack entry.
		viewModel.resetState()

		if (viewModel.needsPayment()) {
			mrtrActivity.replaceFragmentNoBackStack(
				MrtrChangeSimPaymentFragment.newInstance()
			)
		} else {
			mrtrActivity.addFragmentNoBackStack(SignatureFragment.create())
		}
	}
}
