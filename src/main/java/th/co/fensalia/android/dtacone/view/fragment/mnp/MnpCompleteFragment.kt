/*
 * Shows the last port-in screen, and its button opens HomeActivity in a new task. The home Intent
 * is built once in onCreateView. The repository it reads is supplied earlier by injection in
 * onAttach, so the click handler only logs the screen and starts the Intent.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import unnamed.BaseFragment
import th.co.fensalia.android.dtacone.di.DependencyInjector
import unnamed.MnpSubcomponent
import unnamed.RtrRepository

class MnpCompleteFragment : BaseFragment() {

    @Inject
    lateinit var repository: RtrRepository

    private lateinit var intentServiceHome: Intent

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreateView, because prepareHomeIntent reads the injected repository.
        DependencyInjector.get(activity, MnpSubcomponent::class.java).inject(this)
    }

    private fun prepareHomeIntent() {
        intentServiceHome = Intent(context, HomeActivity::class.java)
        val sessionEntity = repository.getSession()
        // The session id is put under "retailerNumberDummy". When getSession returns null, the
        // extra is still added, with a null value.
        intentServiceHome.putExtra(
            "retailerNumberDummy",
            sessionEntity?.sessionId
        )
        // NEW_TASK with CLEAR_TASK clears every activity in the current task, including this flow,
        // so Back from home cannot return here.
        intentServiceHome.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }

    override fun getScreenName(): String {
        return "Portin : Success"
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_mnp_complete, container, false)
        ButterKnife.bind(this, rootView)
        prepareHomeIntent()
        return rootView
    }

    @OnClick(R.id.button_complete_portin)
    fun onCompletePortin(){
        trackScreenName(getScreenName())
        startActivity(intentServiceHome)
    }
}
