/*
 * Shows the package groups loaded for postpaid registration as a tappable list, and a search
 * screen can return a choice through the activity result. Both paths build a Package and pass it
 * to selectPackage, which saves it in a ViewModel scoped to the activity and moves on to the
 * mailing step. The ViewModel must exist by onCreate, before onStart subscribes the list, warning
 * text and status handling to its LiveData. Pull-to-refresh reloads packages for the stored SIM
 * barcode response, and the spinner stops only when a successful result arrives.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedViewAllPackageGroupResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroups
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidSearchPackageActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.mailing.MrtrPostpaidMailingFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.MrtrPostpaidRegistrationView
import unnamed.MrtrPostpaidPackagesViewModelFactory
import unnamed.StringListAdapter
import unnamed.ViewUtils

class MrtrPostpaidDxAllPackageFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null when the fragment is detached or hosted by another activity type, so every call made
     * through it is skipped.
     */
    private val registrationActivity: MrtrPostpaidRegistrationActivity?
        get() = getActivity() as? MrtrPostpaidRegistrationActivity

    private lateinit var viewModelPackages: MrtrPostpaidPackagesViewModel
    /**
     * Not assigned in this class, so it must be set before onCreate reads it; onAttach, which runs
     * first, hands this fragment to the injected registration view.
     */
    lateinit var factoryViewModelPackages: MrtrPostpaidPackagesViewModelFactory

    private lateinit var tvWarningMessage: DtacFontTextView
    private lateinit var packageListView: RecyclerView
    private lateinit var bar_nicenumber: ConstraintLayout
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var min_price_value1: DtacFontTextView

    /**
     * Paired with onPause so the activity's search icon shows only while this fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        registrationActivity?.setSearchIconVisible(true)
    }

    override fun onPause() {
        super.onPause()
        registrationActivity?.setSearchIconVisible(false)
    }

    companion object {
        fun newInstance(): MrtrPostpaidDxAllPackageFragment =
            MrtrPostpaidDxAllPackageFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBackButton()
        // The views used here were bound in onCreateView, which runs before this method.
        swipeRefreshLayout.setOnRefreshListener(this)
        packageListView.layoutManager = LinearLayoutManager(activity)
        packageListView.addItemDecoration(
            DividerItemDecoration(packageListView.context, DividerItemDecoration.VERTICAL)
        )
        packageListView.setHasFixedSize(true)
    }

    /**
     * Without a stored SIM barcode response nothing is reloaded. When one exists, the spinner is
     * cleared later by the success branch of the packageGroupsLiveData observer.
     */
    override fun onRefresh() {
        viewModelPackages.simBarcodeResponse?.let {
            swipeRefreshLayout.isRefreshing = true
            viewModelPackages.loadPackages(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 14 matches the one used when bindBackButton launches the search screen.
        if (requestCode == 14 && resultCode == Activity.RESULT_OK && data != null) {
            // Throws if the result Intent has no such extra.
            val packageResult = data.getParcelableExtra<PackageGroups>("EXTRA_PACKAGE")!!

            // String templates turn a null field into the text "null" rather than leaving it null.
            val pkg = Package(
                code = "${packageResult.packageGroupCode}",
                name = "${packageResult.packageGroupDescription}",
                description = "${packageResult.packageGroupDescription}",
                switchOnReasonCode = "${packageResult.switchOnReasonCode}"
            )
            selectPackage(pkg)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        DependencyInjector.get(activity, MrtrPostpaidRegistrationView::class.java)
            .showDxAllPackagesFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so other fragments of the same activity get this same instance.
        // If there is no activity, viewModelPackages stays uninitialized and later uses of it
        // throw.
        activity?.let { activity ->
            viewModelPackages =
                ViewModelProvider(activity, factoryViewModelPackages).get(MrtrPostpaidPackagesViewModel::class.java)
        }
    }

    override fun getScreenName(): String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_postpaid_dx_all_package, container, false)
        bindViews(view)
        return view
    }

    private fun bindViews(view: View) {
        packageListView = view.findViewById(R.id.packageListView)
        bar_nicenumber = view.findViewById(R.id.bar_nicenumber)
        min_price_value1 = view.findViewById(R.id.min_price_value1)
        tvWarningMessage = view.findViewById(R.id.warningMessage)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
    }

    private fun showNiceNumberBanner(simBarcodeResponse: MrtrPostpaidValidateSimBarcodeResponse) {
        ViewUtils.makeVisible(bar_nicenumber)

        // For a price of 599 this gives "599 บ.", which is 6 characters long.
        var price = "${simBarcodeResponse.price} บ."
        val messageStr = "เบอร์สวยของท่าน สามารถสมัครแพ็กเกจมูลค่า $price ขึ้นไป "

        // Highlight the price, which starts right after the 41-character prefix
        val spannableStr = SpannableString(messageStr)
        // The end index works out to 41 + price.length, so for "599 บ." the span covers indexes 41
        // to 47 and colours only the price text.
        spannableStr.setSpan(
            ForegroundColorSpan(Color.rgb(255, 217, 0)),
            41,
            40 + price.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        min_price_value1.text = spannableStr
    }

    /**
     * The adapter's click position indexes packageGroups directly. This works because map keeps
     * the list order, so item 2 shows "[code]\ndescription" for packageGroups[2].
     */
    private fun showPackageList(packageGroups: List<PackageGroups>) {
        val items = packageGroups.map { "[${it.packageGroupCode}]\n${it.packageGroupDescription}" }.toMutableList()
        val adapter = StringListAdapter(items) { position ->
            val packageResult = packageGroups[position]
            onPackageGroupSelected(packageResult, position)
        }
        packageListView.adapter = adapter
    }

    /**
     * Builds the same kind of Package as onActivityResult, so a tap and a search result lead to
     * identical saving and navigation.
     */
    private fun onPackageGroupSelected(
        packageGroups: PackageGroups,
        position: Int
    ) {
        selectPackage(
            Package(
                "${packageGroups.packageGroupCode}",
                "${packageGroups.packageGroupDescription}",
                "${packageGroups.packageGroupDescription}",
                "${packageGroups.switchOnReasonCode}"
            )
        )
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they stop once the fragment's view is
     * destroyed.
     */
    override fun onStart() {
        super.onStart()
        viewModelPackages.packageGroupsLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                // Only SUCCESS updates the list, so other statuses keep the current list and the
                // refresh spinner.
                if (it != null && it.status == StatusResource.SUCCESS) {
                    val response = it.data
                    response?.let {
                        it.packageGroups?.let { packageGroups ->
                            showPackageList(packageGroups)
                        }

                        // When the response reports more than 50 groups, the response's message is
                        // shown; with 50 or fewer the warning is hidden.
                        if (it.total > 50) {
                            ViewUtils.makeVisible(tvWarningMessage)
                            tvWarningMessage.text = it.message
                        } else {
                            ViewUtils.makeGone(tvWarningMessage)
                        }

                        swipeRefreshLayout.isRefreshing = false

                    }
                }
            }
        })
        // The nice-number banner depends only on the stored SIM barcode response, so it is not
        // redrawn when packages reload.
        viewModelPackages.simBarcodeResponse?.let {
            if (it.isNiceNumber) {
                showNiceNumberBanner(it)
            }
        }

        viewModelPackages.statusLiveData.observe(viewLifecycleOwner, Observer {
            onStatusChanged(it)
        })
    }

    /**
     * Attaches to the activity's search icon, which becomes visible only in onResume.
     */
    private fun bindBackButton() {
        registrationActivity?.icSearch?.setOnClickListener {
            // The result of this launch is handled in onActivityResult under the same request
            // code.
            startActivityForResult(Intent(activity!!, MrtrPostpaidSearchPackageActivity::class.java), 14)
        }
    }

    /**
     * The Package is saved before navigating, so the mailing fragment can read it from the shared
     * ViewModel.
     */
    fun selectPackage(pack: Package) {
        viewModelPackages.savePackage(pack)
        // Adds the mailing step to the back stack, so going back returns to this list.
        registrationActivity?.replaceFragmentWithBackStack(
            MrtrPostpaidMailingFragment.newInstance(),
            null
        )
    }

    /**
     * Statuses other than LOADING and DISMISS are ignored.
     */
    private fun onStatusChanged(statusRes: StatusResource?) {
        when (statusRes) {
            StatusResource.LOADING -> {
                onDismiss()
            }
            StatusResource.DISMISS -> {
                onAction()
            }
            else -> {
                // Do nothing.
            }
        }
    }

}
