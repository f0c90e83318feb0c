/*
 * Shows the package step of a postpaid registration flow. The package choice is kept in a
 * MrtrPostpaidPackagesViewModel scoped to the host activity. On each start, it fills the main
 * package item from a SIM-barcode package or a special package. If there is neither, it opens the
 * all-packages screen once. Tapping the main item, or getting a result back from the search
 * screen, writes a Package into the view model and then replaces this fragment with the mailing
 * screen. The activity's search icon is shown only while this fragment is resumed.
 */
package unnamed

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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroups
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidSearchPackageActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.mailing.MrtrPostpaidMailingFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages.MrtrPostpaidDxAllPackageFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class MrtrPostpaidPackageFragment2 : BaseFragment() {

    companion object

    @Inject
    lateinit var factoryViewModelPackages: MrtrPostpaidPackagesViewModelFactory

    private lateinit var allPackageBox: LinearLayout
    private lateinit var packageBox: LinearLayoutCompat
    private lateinit var viewModelPackages: MrtrPostpaidPackagesViewModel
    private lateinit var packageMainItemTextView: TextView
    private lateinit var bar_nicenumber: ConstraintLayout
    private lateinit var min_price_value1: DtacFontTextView
    /**
     * Makes onStart open the all-packages screen only once for each fragment instance. It is not
     * saved in savedInstanceState, so a recreated fragment starts at false again.
     */
    private var allPackagesOpened = false


    override fun onResume() {
        super.onResume()
        // Works with onPause so the search icon, which bindSearchButton wires up, is visible only
        // while this fragment is resumed.
        registrationActivity?.setSearchIconVisible(true)
    }

    override fun onPause() {
        super.onPause()
        registrationActivity?.setSearchIconVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews must run first, because the click listeners and onStart use the lateinit views
        // it assigns.
        bindViews(view)
        bindClickListeners()
        bindSearchButton()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mrtr_postpaid_package2, container, false)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // onAttach runs before onCreate, and onCreate reads the injected factoryViewModelPackages,
        // so this component lookup has to happen here.
        Injector.getComponent(activity, MrtrPostpaidRegistrationView::class.java)
            .showPackageFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity means other fragments asking the same activity for this class
        // get the same instance. If there is no activity, viewModelPackages stays unset, and every
        // later use assumes it was set.
        activity?.let { activity ->
            viewModelPackages = ViewModelProviders.of(activity, factoryViewModelPackages)
                .get(MrtrPostpaidPackagesViewModel::class.java)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 14 is the request code of the package search screen
        if (requestCode == 14 && resultCode == Activity.RESULT_OK && data != null) {
            // Null when the result has no EXTRA_PACKAGE.
            val extra: PackageGroups? = data.getParcelableExtra("EXTRA_PACKAGE")
            // orEmpty() turns a null value into an empty string. If the extra is missing, every
            // field becomes an empty string.
            val selectedPackage = Package(
                extra?.packageGroupCode?.toString().orEmpty(),
                extra?.packageGroupDescription.orEmpty(),
                extra?.packageGroupDescription.orEmpty(),
                extra?.switchOnReasonCode?.toString().orEmpty()
            )
            // The selection is stored in the view model before the mailing screen replaces this
            // fragment.
            selectPackage(selectedPackage)
            openMailing()


        }
    }

    override fun onStart() {
        super.onStart()
        //Set package on package main item
        with(viewModelPackages) {
            // The checks run in order: a barcode package comes first, then a special package, and
            // only when there is neither is the all-packages screen opened automatically.
            if (isSimBarcodePackage()) {
                simBarcodeResponse()?.let {
                    // Code 123 with name Basic shows "[123]" on one line and "Basic" on the next.
                    packageMainItemTextView.text = "[${it.packageCode}]\n${it.packageName}"
                    if (it.isNiceNumber) {
                        showNiceNumber(it)
                    }
                    if (viewModelPackages.isSpecialPackage()) {
                        requireView().findViewById<DtacFontTextView>(R.id.tvWarningSpecialPack).makeVisible()
                    }
                }
            } else if (isSpecialPackage()) {
                specialPackageItem()?.let {
                    packageMainItemTextView.text = "[${it.packageCode}]\n${it.packageName}"
                }
            } else if (!allPackagesOpened) {
                // The flag is set before navigating, so when back navigation restarts this
                // fragment, onStart does not open the list again.
                allPackagesOpened = true
                openAllPackages()
            }


            // onStart runs every time the fragment becomes visible. Without this removal, each
            // visit would add another observer, and handleStatus would run several times per
            // change.
            status().removeObservers(this@MrtrPostpaidPackageFragment2.viewLifecycleOwner)
            status().observe(this@MrtrPostpaidPackageFragment2.viewLifecycleOwner) {
                handleStatus(it)
            }

        }
    }

    private fun bindViews(view: View) {
        allPackageBox = view.findViewById(R.id.allPackageBox)
        packageBox = view.findViewById(R.id.package_box)
        packageMainItemTextView = view.findViewById(R.id.packageMainItemTextView)
        bar_nicenumber = view.findViewById(R.id.bar_nicenumber)
        min_price_value1 = view.findViewById(R.id.min_price_value1)
    }

    private fun bindClickListeners() {
        allPackageBox.setOnClickListener {
            openAllPackages()
        }


        // This mirrors onStart. The package shown in the main item is the one that gets stored
        // when it is tapped.
        packageBox.setOnClickListener {
            with(viewModelPackages) {

                if (isSimBarcodePackage()) {
                    simBarcodeResponse()?.let {
                        selectPackage(
                            Package(
                                it.packageCode.orEmpty(),
                                it.packageName.orEmpty(),
                                it.packageName.orEmpty(),
                                it.switchOnReasonCode.orEmpty()
                            )
                        )
                    }
                } else if (isSpecialPackage()) {
                    specialPackageItem()?.let {
                        val selectedPackage = Package(
                            code = it.packageCode.orEmpty(),
                            name = it.packageName.orEmpty(),
                            description = it.packageName.orEmpty(),
                            switchOnReasonCode = it.switchOnReasonCode.orEmpty()
                        )
                        selectPackage(selectedPackage)
                    }
                } else {
                }
            }
            // This runs in every branch, including the empty else. In that case, mailing opens
            // without a new selection being written.
            openMailing()

        }
    }

    private fun bindSearchButton() {
        registrationActivity?.icSearch?.setOnClickListener {
            val intent = Intent(requireContext(), MrtrPostpaidSearchPackageActivity::class.java)
            // The result comes back through onActivityResult, which matches it on the same request
            // code.
            startActivityForResult(
                intent,
                14
            )
        }
    }

    /**
     * The safe cast gives null when the host is not MrtrPostpaidRegistrationActivity or the
     * fragment is detached. Every ?. use then does nothing.
     */
    private val registrationActivity
        get() = activity as? MrtrPostpaidRegistrationActivity


    private fun openAllPackages() {
        // Adding to the back stack lets Back return to this fragment, which runs onStart again.
        registrationActivity?.replaceFragmentWithBackStack(
            MrtrPostpaidDxAllPackageFragment.newInstance(),
            null
        )
    }

    private fun openMailing() {
        registrationActivity?.replaceFragmentWithBackStack(
            MrtrPostpaidMailingFragment.newInstance(),
            null
        )
    }

    private fun handleStatus(status: StatusResource?) {
        // Null and any other status fall through to Unit and do nothing.
        when (status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> Unit
        }
    }

    private fun selectPackage(selectedPackage: Package) {
        viewModelPackages.updateSelectedPackage(selectedPackage)
    }

    private fun showNiceNumber(it: MrtrPostpaidValidateSimBarcodeResponse) {

        bar_nicenumber.makeVisible()
        val niceNumberPrice =
            "${(it.minPrice)} บ."
        val text =
            "เบอร์สวยของท่าน สามารถสมัครแพ็กเกจมูลค่า $niceNumberPrice ขึ้นไป "
        val spannableString = SpannableString(text)
        // The span starts at index 41 and ends, exclusive, at 41 plus the length of
        // niceNumberPrice. For example, minPrice 599 gives "599 บ.", which is 6 characters, so the
        // colour covers indices 41 to 46.
        spannableString.setSpan(
            ForegroundColorSpan(Color.rgb(255,217,0)),
            41,
            40+niceNumberPrice.length+1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        min_price_value1.text = spannableString
    }

    override fun getScreenName(): String {
        return ""
    }

}
