/*
 * Shows the postpaid eSIM package groups held by an activity-scoped ESimPostpaidPackagesViewModel
 * and turns a user's pick into a selected Package before moving on to the mailing screen. Setup
 * runs in lifecycle order: onAttach hands the fragment to the navigator, onCreate gets the view
 * model from the injected factory, onCreateView binds the views, and onViewCreated wires up the
 * list and the LiveData observers. Package groups reach the list through onPackageGroupsLoaded. A
 * pick can come from the list or from the search activity, and both paths go through
 * selectPackage. The activity's search icon is shown only while this fragment is resumed.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedViewAllPackageGroupResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroups
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimPostpaidSearchPackageActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.customer_info.ESimPostpaidMailingFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.DependencyInjector
import androidx.recyclerview.widget.DividerItemDecoration
import unnamed.ESimNavigator
import unnamed.ESimPostpaidPackagesViewModelFactory
import unnamed.StringListAdapter
import unnamed.makeGone
import unnamed.makeVisible

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so that a pull on the list calls onRefresh,
 * which reloads packages through the view model.
 */
class ESimPostpaidDxAllPackageFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var packageListView: RecyclerView
    private lateinit var bar_nicenumber: ConstraintLayout
    private lateinit var min_price_value1: DtacFontTextView
    private lateinit var tvWarningMessage: DtacFontTextView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * onCreate reads this factory, so it must already be injected by then or the lateinit access
     * throws.
     */
    @Inject
    lateinit var factoryViewModelPackages: ESimPostpaidPackagesViewModelFactory
    /**
     * Assigned in onCreate only when the activity is non-null; every later use assumes that
     * assignment happened.
     */
    private lateinit var viewModelPackages: ESimPostpaidPackagesViewModel

    /**
     * The safe cast yields null under any other host activity, so every call through it becomes a
     * no-op there.
     */
    private val eSimActivity: ESimActivity?
        get() = activity as? ESimActivity


    companion object {
        fun newInstance(): ESimPostpaidDxAllPackageFragment {
            val fragment = ESimPostpaidDxAllPackageFragment()
            // An empty Bundle is set, and nothing in this fragment reads arguments back.
            fragment.arguments = Bundle()
            return fragment
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSearchButton()

        // Registers this fragment as the refresh listener, so a pull calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this)
        packageListView.layoutManager = LinearLayoutManager(activity)
        packageListView.addItemDecoration(DividerItemDecoration(packageListView.context, RecyclerView.VERTICAL))
        packageListView.setHasFixedSize(true)

        // Observe LiveData
        viewModelPackages.packageGroupsLiveData.observe(viewLifecycleOwner) { resource ->
            onPackageGroupsLoaded(resource)

        }

        // The status stream is handled separately from package data and only drives the
        // BaseFragment hooks in handleStatus.
        viewModelPackages.statusLiveData.observe(viewLifecycleOwner) { status ->
            handleStatus(status)

        }
    }

    override fun getScreenName(): String {
        // Uses the fully qualified class name as the screen name.
        return ESimPostpaidDxAllPackageFragment::class.java.name
    }

    override fun onRefresh() {
        // A reload is possible only after a validate-SIM response is stored, and it reuses that
        // same response.
        viewModelPackages.validateSimBarcodeResponse?.let {
            swipeRefreshLayout.isRefreshing = true
            viewModelPackages.loadPackages(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so the shared search icon is visible only while this screen is in
        // front.
        eSimActivity?.setSearchIconVisible(true)
    }

    override fun onPause() {
        super.onPause()
        eSimActivity?.setSearchIconVisible(false)
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode,resultCode, data)
        // 14 = request code used when opening the package search screen
        if (requestCode == 14 && resultCode == Activity.RESULT_OK && data != null) {
            // The fields are mapped the same way as in onPackageSelected, so a search result and a
            // list tap yield equal Package values.
            val packageSearch = data.getParcelableExtra<PackageGroups>("EXTRA_PACKAGE")
            val package1 = Package(
                code = packageSearch?.packageGroupCode.toString(),
                name = packageSearch?.packageGroupDescription.toString(),
                description = packageSearch?.packageGroupDescription.toString(),
                switchOnReasonCode = packageSearch?.switchOnReasonCode.toString()
            )
            selectPackage(package1)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // The navigator is looked up from the host activity through DependencyInjector and is
        // given this fragment.
        val navigator: ESimNavigator =
            DependencyInjector.get(activity, ESimNavigator::class.java)

        navigator.showPostpaidDxAllPackage(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize ViewModel
        activity?.let {
            // Using the activity as the owner means the view model, and the package selected in
            // it, is shared with other fragments of the same activity.
            viewModelPackages = androidx.lifecycle.ViewModelProvider(it, factoryViewModelPackages)
                .get(ESimPostpaidPackagesViewModel::class.java)
        }
    }

    /**
     * Click ค้นหา
     */
    private fun setupSearchButton() {
        // Sets the listener on the activity's icon and replaces any earlier one, so the click
        // always targets the latest fragment view.
        eSimActivity?.icSearch?.setOnClickListener {
            val intent = Intent(requireContext(), ESimPostpaidSearchPackageActivity::class.java)
            // Request code 14 is the value that onActivityResult checks to accept the returned
            // package.
            startActivityForResult(intent, 14)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view itself; the container
        // only provides layout params.
        val view = inflater.inflate(
            R.layout.fragment_postpaid_list_all_package,
            container,
            false
        )
        bindViews(view)
        return view
    }

    /**
     * ผูก View
     */
    private fun bindViews(view: View) {
        // Every lateinit view field is assigned here, before onViewCreated and onStart use them.
        packageListView = view.findViewById(R.id.packageListView)
        bar_nicenumber = view.findViewById(R.id.bar_nicenumber)
        min_price_value1 = view.findViewById(R.id.min_price_value1)
        tvWarningMessage = view.findViewById(R.id.warningMessage)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
    }

    /**
     * The group description fills both name and description, since PackageGroups has no separate
     * name.
     */
    private fun onPackageSelected(pkgGroup: PackageGroups, i: Int) {
        // แปลง PackageGroups → Package
        val packageItem = Package(
            code = pkgGroup.packageGroupCode.toString(),
            name = pkgGroup.packageGroupDescription.toString(),
            description = pkgGroup.packageGroupDescription.toString(),
            switchOnReasonCode = pkgGroup.switchOnReasonCode.toString()
        )
        selectPackage(packageItem)

    }

    fun selectPackage(pack: Package) {
        // เก็บแพ็กเกจที่เลือกไว้ใน ViewModel ไม่ว่าจะมาจาก search หรือ list
        viewModelPackages.selectPackage(pack)
        // Adding the transaction to the back stack lets Back return to this list.
        eSimActivity?.replaceFragmentWithBackStack(ESimPostpaidMailingFragment.create(), null)

    }


    /**
     * จัดการสถานะ (Loading/Dismiss)
     */
    private fun handleStatus(status: StatusResource?) {
        when (status) {
            // Only LOADING and DISMISS trigger a hook; null and every other status are ignored.
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> {}
        }
    }

    /**
     * อัปเดต UI เมื่อได้ข้อมูล PackageGroup
     */
    private fun onPackageGroupsLoaded(
        resource: Resource<MrtrBrandedViewAllPackageGroupResponse>?
    ) {
        // A null resource changes nothing, including the refresh indicator.
        if (resource == null) return
        // statusResource hands the content out once, so it is read a single time here.
        val status = resource.statusResource?.status
        // Any status other than LOADING stops the refresh indicator.
        if (status != StatusResource.LOADING) {
            swipeRefreshLayout.isRefreshing = false
        }
        // Only SUCCESS with data updates the list and the warning; any other status leaves both
        // as they were.
        if (status == StatusResource.SUCCESS) {
            val response = resource.data
            response?.let { res ->
                // แสดงรายการ Package
                res.packageGroups?.let { showPackageList(it) }

                // แสดง/ซ่อนข้อความเตือน
                if (res.totalPackages > 50) {
                    makeVisible(tvWarningMessage)
                    tvWarningMessage.text = res.warningText
                } else {
                    makeGone(tvWarningMessage)
                }

                // หยุด swipe refresh
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * แสดง Bar Number
     */
    private fun showBarNicenumber(validateSimResponse: MrtrPostpaidValidateSimBarcodeResponse) {
        makeVisible(bar_nicenumber)
        // For example, a count of 599 gives countText "599 บ.", which is embedded in fullText.
        val countText = "${validateSimResponse.nicenumberCount} บ."
        val fullText = "เบอร์สวยของท่าน สามารถสมัครแพ็กเกจมูลค่า $countText ขึ้นไป "
        val spannable = SpannableString(fullText)
        // countText is built into fullText, so indexOf should find it; the guard keeps setSpan
        // from getting a negative start.
        val startIndex = fullText.indexOf(countText)
        if (startIndex >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(Color.rgb(0xFF, 0xD9, 0x00)),
                startIndex,
                startIndex + countText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        min_price_value1.text = spannable
    }

    /**
     * แสดงรายการแพ็กเกจใน RecyclerView
     */
    private fun showPackageList(packageGroups: List<PackageGroups>) {
        // Each row reads "[code]", then a newline, then the description; for example, code A1
        // gives "[A1]" on the first line.
        val packageTexts = packageGroups.map { pkg ->
            "[" + pkg.packageGroupCode + "]" + "\n" + pkg.packageGroupDescription
        }.toMutableList()
        // Texts are built in the same order as packageGroups, so an adapter position indexes
        // straight back into that list.
        val adapter = StringListAdapter(packageTexts) { position ->
            onPackageSelected(packageGroups[position], position)
        }

        packageListView.adapter = adapter

    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, but it only ever shows the banner; nothing here hides it again
        // when the flag is false.
        val validateSimResponse = viewModelPackages.validateSimBarcodeResponse

        if (validateSimResponse?.isBarNumberValid == true) {
            showBarNicenumber(validateSimResponse)
        }
    }
}
