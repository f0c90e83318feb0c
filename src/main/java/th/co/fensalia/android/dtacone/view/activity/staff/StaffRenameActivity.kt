/*
 * Lets the user rename one staff member passed in through the launching intent. onCreate injects,
 * attaches the activity as the StaffRenamePresenter's view, binds the layout, tints the back
 * arrow, fills the phone and name fields from the StaffCollection extra and asks for the keyboard.
 * Tapping OK sends the staff id, the typed name and the loaded name to the presenter. The
 * presenter answers through showStaffName, which finishes with the new name in the result intent,
 * or through the loading and error callbacks, and it is cleared in onStop.
 */
package th.co.fensalia.android.dtacone.view.activity.staff

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.staff.StaffCollection
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.DialogUtils
import unnamed.PhoneNumberFormatter
import unnamed.StaffRenamePresenter
import unnamed.StaffRenameView
import unnamed.TemporaryCache
import unnamed.getApplicationComponent

class StaffRenameActivity : BaseActivity(), ComponentProvider<StaffRenameView>,
        StaffRenamePresenter.View2 {

    companion object {
        /**
         * Key under which showStaffName puts the new name into the result intent.
         */
        const val EXTRA_RESULT_STAFF_NAME = "StaffRenameActivity.EXTRA_RESULT_STAFF_NAME"
    }

    @BindView(R.id.tvStaffPhoneNumber)
    lateinit var tvStaffPhoneNumber: EditText

    @BindView(R.id.edtStaffName)
    lateinit var edtStaffName: EditText

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.btnOk)
    lateinit var btnOk: Button

    @Inject
    lateinit var renamePresenter: StaffRenamePresenter

    @Inject
    lateinit var imManager: InputMethodManager

    @Inject
    lateinit var temporaryCache: TemporaryCache

    private var staffCollection: StaffCollection? = null


    override fun getScreenName(): String {
        return "Staff : Details : Staff rename"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent().inject(this)
        renamePresenter.attachView(this)
        setContentView(R.layout.activity_staff_rename)
        ButterKnife.bind(this)
        // Must come before setupBackButton, which configures supportActionBar only once one has
        // been set.
        setSupportActionBar(toolbar)
        setupBackButton()
        loadStaffDetails()
        imManager.showSoftInput(edtStaffName, InputMethodManager.SHOW_IMPLICIT)


        generateCacheKey()
    }

    fun setupBackButton() {

        val drawableBack = ContextCompat.getDrawable(this, R.drawable.ic_back_action_bar)
        if (drawableBack != null){
            // SRC_ATOP paints the color over only the icon's opaque pixels, so the arrow keeps its
            // shape.
            drawableBack.setColorFilter(ContextCompat.getColor(this, R.color.black_333333), PorterDuff.Mode.SRC_ATOP)
        }

        // Add Back Button
        supportActionBar?.apply {
            // Add back button
            setHomeAsUpIndicator(drawableBack)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    @OnClick(R.id.rootLayout)
    fun onClickRootLayout() {
        imManager.hideSoftInputFromWindow(edtStaffName.windowToken, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else false
    }

    fun loadStaffDetails() {
        // If the extras are missing, or nothing is stored under this key, staffCollection stays
        // null, so the fields show no phone and an empty name, and onConfirmClick sends a null id.
        staffCollection = if (intent.extras != null) {
            intent.extras!!.getParcelable("StaffDetail.EXTRA_STAFF_DETAIL") as StaffCollection?
        } else null
        var phoneNumber: String? = null
        if (staffCollection != null) {
            val phone: String? = staffCollection!!.userId
            // Formatting is applied only when a userId is present, and otherwise the phone field
            // is set to null text.
            if (phone != null) phoneNumber = PhoneNumberFormatter.format(phone)
        }
        tvStaffPhoneNumber.setText(phoneNumber)
        edtStaffName.setText(staffCollection?.name)
        btnOk.text = getString(R.string.ok)
    }

    override fun getComponent(): StaffRenameView {
        return getApplicationComponent(application).staffRenameComponent(ActivityModule(this))

    }

    @OnClick(R.id.btnOk)
    fun onConfirmClick() {
        val id = staffCollection?.id
        var name: String? = null
        if (edtStaffName != null) {
            name = edtStaffName!!.text.toString()
        }
        // orEmpty turns a null name into an empty string, and the third argument is the name
        // loaded from the intent, or null when there was none.
        renamePresenter.renameStaff(id, name.orEmpty(), staffCollection?.name)
    }

    override fun showStaffName(newName: String) {
        val intent = Intent()
        intent.putExtra(EXTRA_RESULT_STAFF_NAME, newName)
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    override fun showError(errorMsg: String?) {
        edtStaffName!!.setText(errorMsg)
    }

    override fun start3() {
        DialogUtils.hideLoading(this)
    }


    override fun stop() {
        DialogUtils.showLoading(this)
    }

    override fun onStop() {
        hideLoading()
        // Runs on every stop, so the presenter is cleared even when the screen is only sent to the
        // background.
        renamePresenter.onCleared()
        super.onStop()
    }

    // Stores a new random key in the temporary cache
    fun generateCacheKey() {
        temporaryCache.setCacheKey(UUID.randomUUID().toString())
    }

}
