/*
 * Lists the SIM numbers given in the arguments bundle and starts OTP verification for the one the
 * user picks. newInstance stores the SimRCollection under EXTRA_SIMR_LIST. onCreateView binds the
 * views and fills the adapter from that collection. A tap sends an ACTIVATE_DOL request through
 * the presenter, and the presenter's showOtp callback has ActivateDOLActivity switch to the verify
 * screen. The presenter is attached in onAttach and disposed in onDestroy.
 */
package th.co.fensalia.android.dtacone.view.fragment.activate_dol

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.adapter.SimRListAdapter
import th.co.fensalia.android.dtacone.model.SimRCollection
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.presenter.activate_dol.DolRequestOtpPresenter
import th.co.fensalia.android.dtacone.view.activity.activate_dol.ActivateDOLActivity
import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.DolActivationView

class DolSimRListFragment : BaseFragment(), SimRListAdapter.SimRSelectListener, DolRequestOtpPresenter.DolRequestOtpView {

    lateinit var presenter: DolRequestOtpPresenter

    @BindView(R.id.recycler_view_sim_list)
    lateinit var recyclerViewSimList: RecyclerView

    /**
     * Called by the adapter for the tapped row, and every tap builds a new request from that
     * number.
     */
    override fun onSimSelected(phoneNumber: String) {
        presenter.requestOtp(RequestOtpBody(phoneNumber, "ACTIVATE_DOL"))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The injector call has to come first, because attachView reads the lateinit presenter,
        // which throws if it is still unassigned.
        DependencyInjector.getComponent<DolActivationView>(activity, DolActivationView::class.java)
                .showSimRList(this)

        presenter.attachView(this)
    }

    fun setupRecyclerView() {
        val adapter = SimRListAdapter()

        recyclerViewSimList.setHasFixedSize(true)
        recyclerViewSimList.layoutManager = LinearLayoutManager(context)
        recyclerViewSimList.adapter = adapter

        // The collection and its inner list may both be null, and the value is passed on
        // unchanged.
        adapter.setSims(simRList?.simRList)
        adapter.setListener(this)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_activate_dol_sim_r_list, container, false)
        ButterKnife.bind(this, view)

        // This runs after ButterKnife.bind because setupRecyclerView reads the bound
        // recyclerViewSimList.
        setupRecyclerView()

        return view
    }
    val simRList: SimRCollection?
        get() {
            // This throws if the fragment was created without arguments, but newInstance always
            // sets them.
            val bundle = arguments!!
            return bundle.getParcelable("EXTRA_SIMR_LIST")
        }


    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    override fun showOtp(phoneNumber: String, requestOtpResponse: RequestOtpResponse) {
        // The cast throws ClassCastException when the fragment is hosted by any other activity.
        val hostActivity = activity as ActivateDOLActivity
        hostActivity.showVerifyFragment(phoneNumber, requestOtpResponse)
    }


    override fun getScreenName(): String =
        "Activate DOL : SIMR List"

    companion object {
        fun newInstance(simRList: SimRCollection): DolSimRListFragment {
            val fragment = DolSimRListFragment()
            val args = Bundle()
            args.putParcelable("EXTRA_SIMR_LIST", simRList)
            fragment.arguments = args
            return fragment
        }
    }
}
