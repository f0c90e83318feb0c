/*
 * Shows one inactive owner's phone number, registration and last-login times, and a list of
 * transaction groups, inside InactiveOwnerActivity. The owner comes from the arguments set by
 * newInstance and is read again on each access. On attach the fragment hands itself to the
 * activity's InactiveOwnerView and attaches to three presenters. onCreateView binds views, hides
 * the delete button and asks for the owner's detail, which returns through showTransactionGroups
 * and showDeleteButton. Deleting runs from a confirm dialog to the delete presenter, then a
 * success dialog whose button logs out or goes back.
 */
package th.co.fensalia.android.dtacone.view.fragment.inactive_owner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.inactive_user.InactiveOwnerTransectionCollection
import th.co.fensalia.android.dtacone.model.inactive_user.OwnerCollection
import th.co.fensalia.android.dtacone.presenter.login.LogoutPresenter
import th.co.fensalia.android.dtacone.view.activity.inactive_owner.InactiveOwnerActivity
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

import unnamed.BaseFragment
import unnamed.DeleteOwnerPresenter
import unnamed.InactiveOwnerDetailPresenter
import unnamed.InactiveOwnerView
import unnamed.Injector
import unnamed.MessageDialog
import unnamed.OwnerDetailAdapter
import unnamed.RtrRepository
import unnamed.formatPhoneNumber
import unnamed.gone
import unnamed.hideDialogLoading
import unnamed.normalizePhoneNumber
import unnamed.showDialogLoading
import unnamed.startRefreshing
import unnamed.stopRefreshing
import unnamed.visible

class InactiveOwnerDetailFragment : BaseFragment(),
    InactiveOwnerDetailPresenter.View,
    CustomDialogBoxConfirm.ConfirmListener<Void>,
    LogoutPresenter.View2,
    DeleteOwnerPresenter.View2 {

    @BindView(R.id.tv_phone_number)
    lateinit var tvPhoneNumber: TextView
    @BindView(R.id.tv_registered_date)
    lateinit var tvRegisteredDate: TextView
    @BindView(R.id.tv_last_login)
    lateinit var tvLastLogin: TextView
    @BindView(R.id.btn_delete)
    lateinit var btnDelete: Button
    @BindView(R.id.swipe_refresh)
    lateinit var swipeRefresh: SwipeRefreshLayout
    @BindView(R.id.recycler_view_transaction)
    lateinit var recyclerViewTransaction: RecyclerView

    @Inject lateinit var rtrRepository: RtrRepository
    @Inject lateinit var ownerDetailPresenter: InactiveOwnerDetailPresenter
    @Inject lateinit var logoutPresenter: LogoutPresenter
    @Inject lateinit var deleteOwnerPresenter: DeleteOwnerPresenter

    private lateinit var ownerDetailAdapter: OwnerDetailAdapter
    /**
     * The adapter is built with this same list, and showTransactionGroups refills it in place
     * instead of reassigning the field.
     */
    private val ownerTransactions = arrayListOf<InactiveOwnerTransectionCollection>()

    override fun getScreenName(): String {
        return "Inactive Owner: Owner detail"
    }

    /**
     * CLEAR_TASK with NEW_TASK starts SigninActivity as a fresh task and drops the existing
     * activities, so Back cannot return to this screen after logout.
     */
    override fun showLogoutSuccess() {
        Intent(context, SigninActivity::class.java)
            .also { it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK) }
            .also { it.putExtra("EXTRA_FORWARD_PAGE", "Login : Login") }
            .also { startActivity(it) }
        inactiveOwnerActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun showProgress() {
        context.showDialogLoading()
    }

    override fun hideProgress() {
        hideDialogLoading()
    }

    override fun hideRefreshing() {
        swipeRefresh.stopRefreshing()
    }

    override fun showRefreshing() {
        swipeRefresh.startRefreshing()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This registration comes before any of the injected presenters is used below.
        Injector.get(activity, InactiveOwnerView::class.java).attachDetailFragment(this)
        ownerDetailPresenter.attachView(this)

        logoutPresenter.attachView(this)

        deleteOwnerPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_inactive_owner_detail, container, false)
        ButterKnife.bind(this, view)
        setupDeleteButton()
        bindOwnerInfo()
        setupSwipeRefresh()
        setupTransactionList()
        // If the arguments hold no owner, the request is made with owner id 0.
        ownerDetailPresenter.loadOwnerDetail(ownerCollection?.ownerId ?: 0)
        return view
    }

    override fun onDestroy() {
        ownerDetailPresenter.onDestroy()

        deleteOwnerPresenter.dispose()
        super.onDestroy()
    }

    /**
     * The delete button starts hidden, and only showDeleteButton, called from the presenter side,
     * reveals it.
     */
    private fun setupDeleteButton() {
        btnDelete.gone()
    }

    @OnClick(R.id.btn_delete)
    fun onClickDeleteOwner() {
        // The target fragment set below routes the dialog's onConfirm and onCancel back here with
        // request code 0. The dialog is shown only when fragmentManager is non-null, so otherwise
        // the tap does nothing.
        CustomDialogBoxConfirm.newInstance(
            "ยืนยันการลบผู้ใช้งาน",
            (ownerCollection?.phoneNumber ?: "").formatPhoneNumber(),
            R.drawable.ic_alert_dialog
        ).also { it.setTargetFragment(this, 0) }
            .also {
                fragmentManager?.let { fm ->
                    it.show(fm, null)
                }
            }
    }

    private fun setupSwipeRefresh() {
        swipeRefresh.setOnRefreshListener {
            refreshOwnerDetail()
        }
    }

    private fun refreshOwnerDetail() {
        ownerDetailPresenter.loadOwnerDetail(ownerCollection?.ownerId ?: 0)
    }

    /**
     * Confirming only starts the deletion. The outcome reaches the user through showDeleted.
     */
    override fun onConfirm(requestCode: Int, data: Void?) {
        deleteOwnerPresenter.deleteOwner(ownerCollection?.ownerId ?: 0)
    }

    override fun onCancel(requestCode: Int) {

    }

    override fun showDeleteButton() {
        btnDelete.visible()
    }

    /**
     * The message dialog has no cancel button. Its callback runs confirmOwnerDeletion, which
     * decides between logging out and going back.
     */
    override fun showDeleted() {
        MessageDialog(inactiveOwnerActivity) {
            confirmOwnerDeletion()
        }.also { messageDialog ->
            messageDialog.setMessage(getString(R.string.delete_owner_success))
            messageDialog.hideCancelButton()
        }.also { messageDialog ->
            messageDialog.show()
        }
    }

    /**
     * The cast fails with ClassCastException if this fragment is hosted by any other activity.
     */
    private val inactiveOwnerActivity: InactiveOwnerActivity
        get() = activity as InactiveOwnerActivity

    private fun setupTransactionList() {
        ownerDetailAdapter = OwnerDetailAdapter(ownerTransactions)
        recyclerViewTransaction.adapter = ownerDetailAdapter
    }

    override fun showTransactionGroups(ownerTransaction: List<InactiveOwnerTransectionCollection>) {
        ownerTransactions.clear()
        ownerTransactions.addAll(ownerTransaction)
        ownerDetailAdapter.notifyDataSetChanged()
    }

    // Deleting the signed-in user's own account logs out; otherwise go back to the list.
    private fun confirmOwnerDeletion() {
        // normalizePhoneNumber is applied only to the owner's number. A match therefore needs the
        // profile number to already be in that form. A missing owner passes null to
        // normalizePhoneNumber.
        if (rtrRepository.userProfile().phoneNumber == ownerCollection?.phoneNumber.normalizePhoneNumber()) {
            logoutPresenter.logout()
        }
        else {
            inactiveOwnerActivity.onBackPressed()
        }
    }

    private fun bindOwnerInfo() {
        // Kotlin templates print null as "null", so with no owner these labels read "null null".
        // The newline puts the last-login time on a second line.
        val ownerRegisteredDate = "${ownerCollection?.registeredDate} ${ownerCollection?.registeredTime}"
        val ownerLastLoginDate = "${ownerCollection?.lastLoginDate} \n${ownerCollection?.lastLoginTime}"

        tvPhoneNumber.text = ownerCollection?.phoneNumber?.formatPhoneNumber()
        tvRegisteredDate.text = ownerRegisteredDate
        tvLastLogin.text = ownerLastLoginDate
    }

    /**
     * requireArguments throws IllegalStateException if no arguments were set. newInstance always
     * sets them, but the owner stored under EXTRA_OWNER can itself be null.
     */
    private val ownerCollection: OwnerCollection?
        get() = requireArguments().getParcelable(EXTRA_OWNER)

    companion object {

        private const val EXTRA_OWNER = "EXTRA_OWNER"

        fun newInstance(collection: OwnerCollection?): InactiveOwnerDetailFragment {
            val args = Bundle()
            val fragment = InactiveOwnerDetailFragment()
            args.putParcelable(EXTRA_OWNER, collection)
            fragment.arguments = args
            return fragment
        }

    }
}
