/*
 * Shows the package groups that the shared view model returns as a tappable list, then moves on to
 * the mailing step once one is picked, either from the list or from a separate search screen. The
 * fragment injects its factory on attach, takes the activity-scoped view model on create and binds
 * views on view creation. It listens to the view model only between onStart and onStop. Both ways
 * of picking turn a PackageGroups into a Package, store it through setRegistrationPackage and ask
 * the host activity to replace the current fragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroups
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetAllPackageGroupBrandedPre2PostByRefResponse
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostSearchPackageActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import androidx.recyclerview.widget.DividerItemDecoration
import unnamed.Injector
import unnamed.MrtrPre2PostComponent
import unnamed.PrePostViewModelFactory
import unnamed.StringListAdapter
import androidx.lifecycle.ViewModelProviders
import unnamed.makeGone
import unnamed.makeVisible

class MrtrPre2PostAllPackageUserLanFragment
    : BaseFragment() {

    // Filled by the injector in onAttach, which runs before onCreate needs it to build the view
    // model.
    @Inject
    lateinit var viewModelFactory: PrePostViewModelFactory
    // Taken from the activity's ViewModelProvider, so the same instance and its state are shared
    // with the other pre2post fragments hosted by that activity.
    private lateinit var viewModel: MrtrPre2PostViewModel

    // Null when the host is not MrtrPre2PostActivity, and every call made through it is then
    // skipped instead of throwing.
    private val pre2PostActivity: MrtrPre2PostActivity?
        get() = activity as? MrtrPre2PostActivity

    private lateinit var packageListView: RecyclerView
    // Shown only when the loaded response has a count above 50, and hidden for any other
    // successful load.
    private lateinit var tvWarningMessage: DtacFontTextView


    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, MrtrPre2PostComponent::class.java).inject(this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(MrtrPre2PostViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.mrtr_prepost_all_package_user_lan_fragment, container, false)
        // Views are bound here, before onViewCreated configures the list and before onStart can
        // write to the warning text.
        bindViews(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The shared search icon is visible only while this screen is started, and onStop hides it
        // again.
        pre2PostActivity?.setSearchIconVisible(true)
        // Observers are added on each start and removed on stop, so a restart does not stack
        // duplicate observers. Only content not yet handled is acted on; a null from
        // getContentIfNotHandled falls through to the else branch and does nothing.
        viewModel.getAllPackageGroupBrandedPre2PostByRefResponse.observe(viewLifecycleOwner) { result ->
            when (result?.getContentIfNotHandled()?.status) {

                StatusResource.SUCCESS -> {
                    hideLoading()
                    val data = result.data
                    // Missing packageGroups shows an empty list. For example, a count of 51 shows
                    // the response message, while a count of 50 hides the warning.
                    data?.let { response ->
                        showPackageList(response.packageGroups ?: emptyList())

                        // 🔽 Handle warning if count > 50
                        if (response.count > 50) {
                            tvWarningMessage.text = response.message
                            tvWarningMessage.makeVisible()
                        } else {
                            tvWarningMessage.makeGone()
                        }
                    }
                }

                StatusResource.LOADING -> {
                    showLoading()
                }

                StatusResource.ERROR -> {
                    hideLoading()
                }

                else -> Unit
            }
        }
        // A second source of loading state: LOADING shows the loader, DISMISS hides it, and other
        // values are ignored.
        viewModel.statusResource.observe(viewLifecycleOwner) {
            handleLoadingState(it)
        }
    }

    override fun onStop() {
        super.onStop()
        pre2PostActivity?.setSearchIconVisible(false)
        viewModel.getAllPackageGroupBrandedPre2PostByRefResponse.removeObservers(viewLifecycleOwner)
        viewModel.statusResource.removeObservers(viewLifecycleOwner)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchButton()

        // Layout, dividers and fixed size are set once here, and the adapter arrives later from
        // showPackageList when a load succeeds.
        packageListView.layoutManager = LinearLayoutManager(activity)
        packageListView.addItemDecoration(
            DividerItemDecoration(packageListView.context, DividerItemDecoration.VERTICAL)
        )
        packageListView.setHasFixedSize(true)
    }

    override fun getScreenName(): String {
        return "Pre2Post"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12 matches the request code sent from setupSearchButton. A cancelled result or one with
        // no data leaves the screen as it is.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null) {
            // The non-null assertion requires the result to carry a PackageGroups under
            // EXTRA_PACKAGE, and it throws if that extra is missing.
            val selectedPackage = data.getParcelableExtra<PackageGroups>(
                "EXTRA_PACKAGE"
            )!!

            // Each field goes through toString(), so a null field becomes the text "null". The
            // description fills both the second and the third argument.
            addPackageAndNavigate(
                Package(
                    selectedPackage.packageGroupCode.toString(),
                    selectedPackage.packageGroupDescription.toString(),
                    selectedPackage.packageGroupDescription.toString(),
                    selectedPackage.switchOnReasonCode.toString()
                )
            )

        }
    }

    private fun setupSearchButton() {
        // The listener is set on the activity's icon, so it is attached again for each new view of
        // this fragment.
        pre2PostActivity?.icSearch?.setOnClickListener {
            startActivityForResult(
                Intent(requireActivity(), MrtrPre2PostSearchPackageActivity::class.java),
                12 // request code
            )
        }
    }

    private fun bindViews(view: View) {
        packageListView = view.findViewById(R.id.packageListView)
        tvWarningMessage = view.findViewById(R.id.warningMessage)
    }

    private fun addPackageAndNavigate(selectedPackage: Package) {
        // The package is stored before the fragment is replaced, so the next screen can read it
        // from the shared view model.
        viewModel.setRegistrationPackage(selectedPackage)
        pre2PostActivity?.replaceFragment(
            MrtrPre2PostMailingFragment.newInstance(),
            MrtrPre2PostMailingFragment::class.simpleName
        )
    }

    private fun handleLoadingState(event: StatusResource?) {
        when (event) {
            StatusResource.LOADING -> {
                showLoading()
            }

            StatusResource.DISMISS -> {
                hideLoading()
            }

            else -> Unit
        }
    }


    private fun showPackageList(packages: List<PackageGroups>) {

        // Labels keep the order of packages, so a tapped index maps straight back to its group.
        // For example, code P1 and description Gold give "[P1]", a line break, then "Gold".
        val packageLabels = packages.map { item ->
            "[${item.packageGroupCode}]\n${item.packageGroupDescription}"
        }.toMutableList()

        // A new adapter is built on every successful load and replaces the previous one.
        val adapter = StringListAdapter(packageLabels) { index ->
            addPackageAndNavigate(
                Package(
                    packages[index].packageGroupCode.toString(),
                    packages[index].packageGroupDescription.toString(),
                    packages[index].packageGroupDescription.toString(),
                    packages[index].switchOnReasonCode.toString()
                )
            )
        }

        packageListView.adapter = adapter
    }
}
