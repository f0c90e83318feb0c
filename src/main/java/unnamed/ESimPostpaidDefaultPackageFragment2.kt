/*
 * Shows the postpaid eSIM default-package screen inside ESimActivity. The package list and the
 * selection are kept in an activity-scoped ViewModel. When the scanned SIM has a default package,
 * the fragment shows it, and tapping it stores that package and moves on to the mailing form.
 * Otherwise it opens the all-packages list once. The toolbar search icon opens a search activity,
 * and a package returned from that search is stored the same way before the mailing form opens.
 * Injection in onAttach has to run before onCreate, because onCreate reads the injected factory.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroups
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimPostpaidSearchPackageActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.customer_info.ESimPostpaidMailingFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack.ESimPostpaidDxAllPackageFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class ESimPostpaidDefaultPackageFragment2 : BaseFragment() {

    companion object {

    }

    private lateinit var viewModelPackages: ESimPostpaidPackagesViewModel

    private lateinit var packageBox: LinearLayoutCompat

    private lateinit var packageMainItemTextView: TextView

    private lateinit var allPackageBox: LinearLayout

    /**
     * Set by the injector call in onAttach, so it is ready by the time onCreate builds the
     * ViewModel.
     */
    @Inject
    lateinit var factoryViewModelPackages: ESimPostpaidPackagesViewModelFactory

    private lateinit var minPriceValue1: DtacFontTextView

    private lateinit var barNiceNumber: ConstraintLayout

    /**
     * Lives on the fragment instance, so when the user comes back from the all-packages list,
     * onStart does not push that list again.
     */
    private var allPackagesOpened = false

    /**
     * The search icon belongs to the activity, so onPause hides it again.
     */
    override fun onResume() {
        super.onResume()
        getEsimActivity()?.setSearchIconVisible(true)
    }

    override fun onPause() {
        super.onPause()
        getEsimActivity()?.setSearchIconVisible(false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        bindClickListeners()
        bindToolbarClick()
    }

    override fun getScreenName(): String {
        return ESimPostpaidDefaultPackageFragment2::class.java.name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 14 is the same code bindToolbarClick uses to start the search activity; a
        // cancel or a missing intent is ignored.
        if (requestCode == 14
            && resultCode == Activity.RESULT_OK
            && data != null
        ) {

            val selectedPackages =
                data.getParcelableExtra("EXTRA_PACKAGE") as PackageGroups?

            val selectedPackagesString = Package(
                    selectedPackages?.packageGroupCode?.toString().orEmpty(),
                    selectedPackages?.packageGroupDescription.orEmpty(),
                    selectedPackages?.packageGroupDescription.orEmpty(),
                    selectedPackages?.switchOnReasonCode?.toString().orEmpty()
                )

            selectPackage(selectedPackagesString)
            openMailingForm()
        }

    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Registers this fragment with the injector so that factoryViewModelPackages is filled
        // before onCreate runs.
        Injector.getComponent(activity, ESimNavigator::class.java).showPostpaidDefaultPackage2(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activity?.let {
            // Scoping the ViewModel to the activity means that other fragments which ask the same
            // activity for this ViewModel class get the same instance, and with it the same
            // selected package.
            viewModelPackages =
                ViewModelProvider(it, factoryViewModelPackages).get(ESimPostpaidPackagesViewModel::class.java)
        }
    }

    private fun bindClickListeners() {
        allPackageBox.setOnClickListener {
            openAllPackages()
        }

        packageBox.setOnClickListener {
            // The default package comes from the SIM barcode validation response. The mailing form
            // opens even when nothing is selected here.
            if (viewModelPackages.hasDefaultPackage()) {
                val response = viewModelPackages.getValidateSimBarcodeResponse()
                response?.let {
                    val obj = Package(
                        it.packageCode ?: "",
                        it.packageDescription ?: "",
                        it.packageDescription ?: "",
                        it.switchOnReasonCode ?: ""
                    )
                    selectPackage(obj)
                }
            }
            openMailingForm()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_e_sim_postpaid_default_package, container, false)
    }

    private fun bindToolbarClick() {
        getEsimActivity()?.let {
            // This listener sits on the activity's icon, which onResume shows and onPause hides;
            // the search result comes back through onActivityResult.
            it.icSearch.setOnClickListener {
                val intent = Intent(requireContext(), ESimPostpaidSearchPackageActivity::class.java)
                startActivityForResult(intent, 14)
            }
        }
    }

    private fun getEsimActivity(): ESimActivity? {
        return this.activity as? ESimActivity
    }

    private fun openAllPackages() {
        getEsimActivity()?.replaceFragmentWithBackStack(
            ESimPostpaidDxAllPackageFragment.newInstance(),
            null
        )
    }

    private fun openMailingForm() {
        getEsimActivity()?.replaceFragmentWithBackStack(
            ESimPostpaidMailingFragment.create(),
            null
        )
    }

    /**
     * Only LOADING and DISMISS change what is shown; a null status or any other status is ignored.
     */
    private fun handleStatus(it: StatusResource?) {
        when (it) {
            StatusResource.LOADING -> {
                showLoading()
            }

            StatusResource.DISMISS -> {
                dismissLoading()
            }

            else -> {}
        }
    }

    private fun bindViews(view: View) {
        allPackageBox = view.findViewById(R.id.allPackageBox)

        packageBox = view.findViewById(R.id.package_box)
        packageMainItemTextView = view.findViewById(R.id.packageMainItemTextView)
        barNiceNumber = view.findViewById(R.id.bar_nicenumber)
        minPriceValue1 = view.findViewById(R.id.min_price_value1)
    }

    fun selectPackage(pack: Package) {
        viewModelPackages.setSelectedPackage(pack)
    }

    fun showNiceNumberPrice(item: MrtrPostpaidValidateSimBarcodeResponse) {
        // Shown only from onStart, when the validation response marks the number as a nice number.
        makeVisible(barNiceNumber)
        val price = ""+item.minPrice+" บ."
        val msg = "เบอร์สวยของท่าน สามารถสมัครแพ็กเกจมูลค่า $price ขึ้นไป "
        val spannableString = SpannableString(msg)
        // Highlights the price, which starts right after the fixed 41-character prefix
        spannableString.setSpan(
            ForegroundColorSpan(
                Color.rgb(255, 217, 0)
            ),
            41, 40+price.length+1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        minPriceValue1.setText(spannableString)
    }

    override fun onStart() {
        super.onStart()
        if (viewModelPackages.hasDefaultPackage()) {
            val response = viewModelPackages.getValidateSimBarcodeResponse()
            response?.let {
                // Writes the package code in brackets, then the description on the next line.
                packageMainItemTextView.text = "[${it.packageCode}]\n${it.packageDescription}"

                if (it.isNiceNumber == true) {
                    showNiceNumberPrice(it)
                }
            }

        } else if (!allPackagesOpened) {
            allPackagesOpened = true
            openAllPackages()
        }
        // onStart runs every time the fragment becomes visible. Removing the earlier observers
        // first stops handleStatus from being attached once for each start.
        viewModelPackages.getStatusResource().removeObservers(this.viewLifecycleOwner)
        viewModelPackages.getStatusResource().observe(this.viewLifecycleOwner, Observer {
            handleStatus(it)
        })
    }

}
