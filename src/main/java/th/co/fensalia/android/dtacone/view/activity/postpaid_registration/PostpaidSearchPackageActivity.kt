/*
 * Lets the user search service plans by name and hands the chosen plan back to the calling screen.
 * onCreate injects the adapter and presenter, reads the launch extras, then wires the list, the
 * search box and the toolbar. Typed text is debounced and sent to the presenter, whose replies all
 * pass through showPackages2 into the adapter. A tapped row comes back through onValue, which
 * returns it as a RESULT_OK extra; back and up return RESULT_CANCELED instead.
 */
package th.co.fensalia.android.dtacone.view.activity.postpaid_registration

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.recyclerview.widget.LinearLayoutManager

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_postpaid_package.*

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidComposeScanSimPackageData
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackage
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackageName
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackagePaginate
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidPackageNamePresenter

import unnamed.FragmentComponent
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.BottomSpacingDecoration
import unnamed.ComponentProvider
import unnamed.CompositeDisposable2
import unnamed.PostpaidPackageAdapter
import unnamed.SchedulerProvider
import com.jakewharton.rxbinding2.widget.RxTextView
import unnamed.TypefaceCache
import unnamed.ValueCallback2
import unnamed.adjustDefaultPadding
import unnamed.getApplicationComponent
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setToClearOnRightDrawable

class PostpaidSearchPackageActivity : BaseActivity(), PostpaidPackageNamePresenter.View, ComponentProvider<FragmentComponent>, ValueCallback2<PostpaidSearchPackageName> {

    @Inject
    lateinit var packageAdapter: PostpaidPackageAdapter

    @Inject
    lateinit var presenter: PostpaidPackageNamePresenter

    /**
     * Holds the search-box subscription so that onDestroy can stop it.
     */
    private val disposables = CompositeDisposable2()

    /**
     * Launch extras read once in readIntentExtras; they default to false, 0 and the empty string
     * until then.
     */
    private var withDevice = false
    private var withDtacAtHome = false
    private var minPrice: Int = 0
    private var scanSimPackageData: PostpaidComposeScanSimPackageData? = null
    private var simType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_postpaid_package)

        // Injection must run before attachView and setupRecyclerView, because both use lateinit
        // fields that are only set here.
        getComponent().inject(this)
        presenter.attachView(this)

        progressBar.makeGone()

        // readIntentExtras must come before bindNiceNumber, which reads scanSimPackageData.
        readIntentExtras()
        setupClickListeners()

        setupRecyclerView()
        setupSearchBox()
        setupToolbar()
        bindNiceNumber()
    }

    override fun onDestroy() {
        // Disposing the subscription first stops a debounced query from reaching the presenter
        // while the screen is being torn down.
        disposables.dispose()
        presenter.dispose()
        super.onDestroy()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        ui_toolbar_title.text = resources.getText(R.string.ui_postpaid_ss_service_plan)
    }

    /**
     * Builds a new component from the application component each time it is called, scoped to this
     * activity through ActivityModule.
     */
    override fun getComponent(): FragmentComponent =
        getApplicationComponent(application).postpaidSearchPackage(ActivityModule(this))

    override fun getScreenName(): String {
        return "Postpaid Regis : Packages"
    }

    /**
     * Shows the spinner; every presenter reply hides it again through showPackages2.
     */
    override fun onStepComplete() {
        progressBar.makeVisible()
    }

    override fun onStepCancelled() {
        progressBar.makeGone()
    }

    /**
     * Wraps the message in an empty result (no packages, paginate 0 and 0) so the adapter shows it
     * in place of the list.
     */
    override fun showMessage(message: String) {
        showPackages2(PostpaidSearchPackage(
                packages = arrayListOf(),
                paginate = PostpaidSearchPackagePaginate(0, 0),
                message = message
        ))
    }

    override fun showPackages(packages: PostpaidSearchPackage) {
        showPackages2(packages)
    }

    override fun showPaginatedPackages(packages: PostpaidSearchPackage) {
        showPackages2(packages)
    }

    /**
     * Called by the adapter, which gets this activity as its listener in setupRecyclerView; the
     * item is returned under "EXTRA_PACKAGE".
     */
    override fun onValue(item: PostpaidSearchPackageName?) {
        val data = Intent()
        data.putExtra("EXTRA_PACKAGE", item)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        cancelAndFinish()
        return true
    }

    /**
     * Plain, paginated and message replies all end here, so each one hides the spinner and redraws
     * the whole list.
     */
    private fun showPackages2(packages: PostpaidSearchPackage) {
        onStepCancelled()
        packageAdapter.setPackages(packages)
        packageAdapter.notifyDataSetChanged()
    }

    private fun setupClickListeners() {
        ui_button_back.setOnClickListener { cancelAndFinish() }
    }

    private fun setupSearchBox() {
        edtSearchBox.adjustDefaultPadding()
        // Clearing the text emits an empty string, which the length filter below drops, so the
        // shown list stays as it was.
        edtSearchBox.setToClearOnRightDrawable { it.text.clear() }
        edtSearchBox.typeface = TypefaceCache.getTypeface(this)
        edtSearchBox.clearFocus()

        // Typing "abc" quickly emits once, 500 ms after the last key. "ab" is never sent. debounce
        // delivers on a background scheduler, so observeOn moves the result back to the main
        // thread before the presenter is called.
        disposables.add(
                RxTextView.textChanges(edtSearchBox)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .map { it.toString() }
                        .filter { it.length >= 3 }
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(
                                { searchPackages(it) },
                                { }
                        )
        )
    }

    private fun searchPackages(query: String) {
        // the third parameter (the timeout) keeps its default value; the others fill the
        // presenter's parameters in their order
        presenter.searchPackage(query, simType, isPostpaidPlus = withDevice, isNextPage = withDtacAtHome, offset = minPrice)
    }

    fun cancelAndFinish() {
        // Sends back the intent this activity was started with, unchanged, as the cancel result.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        package_recycler.addItemDecoration(BottomSpacingDecoration())
        // Marks the RecyclerView's size as fixed, so changes to the adapter's data are not
        // expected to resize it.
        package_recycler.setHasFixedSize(true)
        package_recycler.layoutManager = layoutManager
        package_recycler.adapter = packageAdapter

        packageAdapter.setListener(this)
    }

    private fun readIntentExtras() {
        minPrice = intent.getIntExtra("MIN_PRICE", 0)
        withDevice = intent.getBooleanExtra("EXTRA_WITH_DEVICE", false)
        withDtacAtHome = intent.getBooleanExtra("EXTRA_WITH_DTAC_AT_HOME", false)
        // The caller must supply EXTRA_SIM_TYPE. If it is missing, the !! throws and the screen
        // fails in onCreate.
        simType = intent.getStringExtra("EXTRA_SIM_TYPE")!!
        scanSimPackageData = intent.getParcelableExtra("EXTRA_PACKAGE")
    }

    @SuppressLint("SetTextI18n")
    private fun bindNiceNumber() {
        // Does nothing, and leaves the nice-number bar as the layout sets it, when any part of the
        // chain is null.
        scanSimPackageData?.simCardResponse?.niceNumber?.let {
            bar_nicenumber.makeVisible()

            val priceOriginalText = "${it.minPriceText1.orEmpty()} ${it.minPriceText2} ${it.minPriceText3}"
            val spannable = SpannableString(priceOriginalText)

            // The span colours only the second text. With minPriceText1 "From" (4) and
            // minPriceText2 "599" (3), the text is "From 599 …", so the span runs from 5 to 8 and
            // covers "599". A null first text becomes "", which starts the span at 1.
            spannable.setSpan(
                ForegroundColorSpan(Color.rgb(255, 217, 0)),
                (it.minPriceText1?.length?: 0) + 1,
                (it.minPriceText1?.length?: 0) + (it.minPriceText2?.length?: 0) + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            postpaid_support_pack.text = spannable
        }
    }

    companion object

}
