/*
 * Lists rectify entries and routes the user onward, with RectifyPresenter doing the loading.
 * Loading without a phone number fills the adapter in place, while a search sends the phone number
 * back through showItems and opens RectifyDetailSearchFragment with the results. Tapping an entry
 * opens the STV confirm screen or the general RectifyConfirmFragment, depending on its feature
 * code. The presenter drives the pull-to-refresh spinner through stop and start3 and reports
 * failures through showError.
 */
package th.co.fensalia.android.dtacone.view.fragment.rectify

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import java.util.ArrayList
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.adapter.RectifyAdapter
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.rectify.RectifyListCollection
import th.co.fensalia.android.dtacone.view.activity.rectify.RectifyActivity
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView
import unnamed.BaseFragment
import unnamed.ErrorDialog2
import unnamed.Injector
import unnamed.RectifyComponent
import unnamed.RectifyPresenter
import unnamed.StringValidator

class RectifyListFragment :
    BaseFragment(),
    RectifyAdapter.Listener,
    RectifyPresenter.View {

    @BindView(R.id.vEdtPhoneNumber)
    lateinit var vEdtPhoneNumber: EditText

    @BindView(R.id.vRvRectifyList)
    lateinit var vRvRectifyList: DtacRecyclerView

    @BindView(R.id.swipeRectify)
    lateinit var swipeRectify: SwipeRefreshLayout

    @Inject
    lateinit var presenter: RectifyPresenter

    @Inject
    lateinit var imManager: InputMethodManager

    lateinit var adapter: RectifyAdapter

    /**
     * Throws if the host is not a RectifyActivity, and every navigation call here relies on this
     * cast.
     */
    val rectifyActivity: RectifyActivity
        get() = activity as RectifyActivity

    companion object {

        fun newInstance(): RectifyListFragment {
            return RectifyListFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_rectify_list, container, false)

        ButterKnife.bind(this, view)

        // The adapter must exist before loadItems, since the presenter's showItems writes to it.
        setupRecyclerView()
        setupRefresh()
        presenter.loadItems()

        return view
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, RectifyComponent::class.java).injectList(this)
        presenter.attachView(this)
    }

    fun setupRefresh() {
        swipeRectify.setOnRefreshListener {
            presenter.loadItems()
        }
    }

    @OnClick(R.id.vRlRootRectifyList)
    fun onClickHideKeyword() {
        imManager.hideSoftInputFromWindow(vEdtPhoneNumber.windowToken, 0)
    }

    @OnClick(R.id.vLlSearch)
    fun onSearchByPhoneNumber() {
        presenter.loadItems(vEdtPhoneNumber.text.toString())
    }

    override fun showItems(phoneNumber: String?, rectify: ArrayList<Any>) {
        // A non-null phoneNumber means the result came from a search, so the keyboard is hidden
        // before switching to the detail screen.
        if (phoneNumber != null) {
            imManager.hideSoftInputFromWindow(vEdtPhoneNumber.windowToken, 0)
            rectifyActivity.showFragment(RectifyDetailSearchFragment.newInstance(phoneNumber, rectify))
        }

        if (phoneNumber == null) {
            adapter.setItems(rectify)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onRectifySelected(rectify: RectifyListCollection) {
        // The comparison is exact and case-sensitive, so "m_stv" goes to the general confirm
        // screen.
        if (rectify.featureCode == "M_STV") {
            rectifyActivity.showFragment(RectifyStvConfirmFragment.newInstance(rectify))
        } else
            rectifyActivity.showFragment(RectifyConfirmFragment.newInstance(rectify))
    }

    override fun showError(phoneNumber: String?, message: String, e: ServerErrorException?) {
        // A phone number that StringValidator accepts shows the message inline and keeps the
        // screen. Otherwise a dialog shows the server error code, or an empty code when there is
        // no exception or error, and closing it finishes the activity.
        if (StringValidator.isValid(phoneNumber)) {
            showMessageText(message)
        } else {
            val callback = { finishActivity() }
            val dialog = ErrorDialog2(context, callback)
            dialog.setMessage(message)
            val code = e?.error()?.code ?: ""
            dialog.setErrorCode(code)
            dialog.show()
        }
    }

    fun finishActivity() {
        activity!!.finish()
    }

    override fun start3() {
        super.start3()
        // Ends the refresh spinner that stop turned on.
        swipeRectify.isRefreshing = false
    }

    fun setupRecyclerView() {
        adapter = RectifyAdapter(context)
        vRvRectifyList.adapter = adapter
        adapter.setListener(this)
    }

    override fun getScreenName(): String =
        "Rectify : Home"

    override fun stop() {
        // Posted through the view so the change runs on its UI message queue.
        swipeRectify.post {
            swipeRectify.isRefreshing = true
        }
    }
}
