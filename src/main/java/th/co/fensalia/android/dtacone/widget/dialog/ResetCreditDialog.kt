/*
 * Shows a confirmation dialog for resetting one staff member's sold credit. newInstance puts a
 * StaffCollection into the arguments, and onCreateView shows its label and sold amount. OK passes
 * the staff id and sold amount to the injected presenter. The presenter is attached in onAttach
 * and detached in onDestroy. It reports back through the View callbacks: progress is shown and
 * hidden, failures appear as a snackbar on the host HomeActivity, and success goes to the target
 * fragment's listener.
 */
package th.co.fensalia.android.dtacone.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.staff.StaffCollection
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import unnamed.DialogUtils
import unnamed.Injector
import unnamed.NoTitleDialogFragment
import unnamed.ReportComponent
import unnamed.ResetCreditPresenter

class ResetCreditDialog : NoTitleDialogFragment(), ResetCreditPresenter.View {

    interface CreditResetDialogListener {

        fun onResetConfirmed()

    }

    val listener: CreditResetDialogListener
        get() {
            // The getter casts on every access, so it throws unless the dialog was shown for a
            // target fragment (setTargetFragment) that implements CreditResetDialogListener.
            return targetFragment as CreditResetDialogListener
        }

    @BindView(R.id.tvStaffName)
    lateinit var tvStaffName: TextView

    @BindView(R.id.tvSoldAmount)
    lateinit var tvSoldAmount: TextView

    @Inject
    lateinit var presenter: ResetCreditPresenter

    private val staff: StaffCollection?
        get() {
            // arguments!! throws if the dialog was built without arguments, so create it through
            // newInstance; a null staff given there reads back as null.
            return arguments!!.getParcelable(EXTRA_STAFF)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must supply a ReportComponent through Injector, and presenter is
        // lateinit, so injection has to come before attach.
        Injector.getComponent(activity, ReportComponent::class.java).inject(this)
        presenter.attach(this)
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        val view = inflater.inflate(R.layout.dialog_reset_credit, container, false)
        ButterKnife.bind(this, view)
        tvStaffName.text = staff?.displayLabel
        // The sold amount is formatted into the staff_clear_sold_amount string; with no staff the
        // format argument is null.
        tvSoldAmount.text = String.format(getString(R.string.staff_clear_sold_amount), staff?.soldAmount)
        return view
    }

    @OnClick(R.id.btnCancel)
    fun onCancel() {
        dismiss()
    }

    @OnClick(R.id.btnOK)
    fun onOk() {
        val staffId: Long? = staff?.id
        // With no staff, pressing OK calls nothing and the dialog stays open.
        staff?.let {
            presenter.resetCredit(staffId, it.soldAmount)
        }
    }

    // Closes this dialog together with the progress indicator
    override fun hideLoading() {
        dismiss()
        DialogUtils.hideProgressDialog(context)
    }

    override fun showLoading() {
        DialogUtils.showProgressDialog(context)
    }

    override fun onCreditResetFailed(errorMessage: String) {
        // This cast throws if the dialog is hosted by any activity other than HomeActivity.
        val homeActivity = activity as HomeActivity
        homeActivity.showSnackbar(errorMessage)
    }

    override fun onCreditResetConfirmed() {
        listener.onResetConfirmed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The key is prefixed with the class name so it cannot clash with other argument keys.
         */
        private const val EXTRA_STAFF = "ResetCreditDialog.EXTRA_STAFF"

        @JvmStatic
        fun newInstance(staff: StaffCollection?): ResetCreditDialog {
            val dialog = ResetCreditDialog()
            val args = Bundle()
            args.putParcelable(EXTRA_STAFF, staff)
            dialog.arguments = args
            return dialog
        }
    }

}
