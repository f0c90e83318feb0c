/*
 * Collects a new staff member's name, phone number and password twice, validates them locally and
 * hands them to an injected AddNewStaffPresenter. onCreate injects, attaches the activity as the
 * presenter's view, inflates and binds the layout, installs a phone text watcher and creates the
 * single AddNewStaffCollection that every OK tap refills. A validation failure shows an error
 * dialog and clears both password fields. A successful creation arrives through onStaffCreated,
 * which closes the screen, and the presenter is cleared in onStop.
 */
package th.co.fensalia.android.dtacone.view.activity.staff

import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.staff.AddNewStaffCollection
import unnamed.ActivityModule
import unnamed.AddNewStaffActivityInjector
import unnamed.AddNewStaffPresenter
import unnamed.AddNewStaffValidator
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.DialogUtils
import unnamed.ErrorDialog
import unnamed.PhoneNumberFormatter
import unnamed.PhoneNumberFormatter2
import unnamed.TemporaryCache
import unnamed.getApplicationComponent
import unnamed.getTrimmedText

class AddNewStaffActivity : BaseActivity(), AddNewStaffPresenter.View,
        ComponentProvider<AddNewStaffActivityInjector> {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tv_toolbar_title)
    lateinit var tvToolbarTitle: TextView

    @Inject
    lateinit var temporaryCache: TemporaryCache


    @BindView(R.id.textViewPasswordHelper)
    lateinit var passwordHelper: TextView

    @Inject
    lateinit var presenter: AddNewStaffPresenter
    /**
     * Created once in onCreate, and each OK tap overwrites its four fields rather than building a
     * new object.
     */
    var newStaffCollection: AddNewStaffCollection? = null

    @BindView(R.id.edtName)
    lateinit var vEdtName: EditText

    @BindView(R.id.edtPhoneNumber)
    lateinit var vEdtPhoneNumber: EditText


    @BindView(R.id.edtNewPassword)
    lateinit var vEdtNewPassword: EditText

    @BindView(R.id.edtConfirmNewPassword)
    lateinit var vEdtConfirmNewPassword: EditText

    override fun getScreenName(): String {
        return "Staff : Add"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getComponent().inject(this)
        presenter.attachView(this)

        setContentView(R.layout.activity_add_new_staff)
        // Has to follow setContentView, since the bound views are looked up in the inflated
        // layout, and setupToolbar and the watcher below need them.
        ButterKnife.bind(this)
        setupToolbar()
        // Attached as a text watcher on the phone field, and onClickCreateNewStaff passes the
        // field's text through PhoneNumberFormatter.removeFormat before storing it as userId.
        vEdtPhoneNumber.addTextChangedListener(PhoneNumberFormatter2(vEdtPhoneNumber))
        newStaffCollection = AddNewStaffCollection()


        generateCacheKey()
    }


    fun setupToolbar() {
        setSupportActionBar(toolbar)
        tvToolbarTitle.text = getString(R.string.create_staff_title)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return false
    }

    protected override fun onStop() {
        super.onStop()
        // Clears the presenter whenever the screen stops, not only when it is destroyed.
        presenter.onCleared()
    }

    override fun getComponent(): AddNewStaffActivityInjector {
        return getApplicationComponent(application).addNewStaffComponent(ActivityModule(this))
    }

    override fun onStaffCreated(addNewStaffCollection: AddNewStaffCollection) {
        finish()
    }

    override fun start3() {
        DialogUtils.hideLoading(this)
    }

    override fun stop() {
        DialogUtils.showLoading(this)
    }

    fun clearPasswordFields() {
        vEdtNewPassword.setText("")
        vEdtConfirmNewPassword.setText("")
    }

    @OnClick(R.id.rootLayout)
    fun onClickHideKeyboard() {
        // A tap on the background closes the soft keyboard through the phone field's window token,
        // and imManager is injected in onCreate even though it is declared further down.
        imManager.hideSoftInputFromWindow(vEdtPhoneNumber.windowToken, 0)
    }

    @OnClick(R.id.btnOk)
    fun onClickCreateNewStaff() {
        newStaffCollection?.name = vEdtName.getTrimmedText()
        newStaffCollection?.userId = PhoneNumberFormatter.removeFormat(vEdtPhoneNumber.getTrimmedText())
        newStaffCollection?.password = vEdtNewPassword.getTrimmedText()
        newStaffCollection?.token = vEdtConfirmNewPassword.getTrimmedText()

        // validate throws ValidatedRuleException when a rule is broken, so createStaff is reached
        // only when validate returns normally.
        try {
            //Validate data
            AddNewStaffValidator().validate(newStaffCollection)

            presenter.createStaff(newStaffCollection)
        } catch (e: ValidatedRuleException) {
            val dialog = ErrorDialog(this)
            dialog.setMessageRes(e.resId)
            dialog.show()
            // Name and phone stay filled, so the user only has to retype the passwords.
            clearPasswordFields()
        }
    }

    @Inject
    lateinit var imManager: InputMethodManager

    // Stores a new random key in the temporary cache
    fun generateCacheKey() {
        temporaryCache.setCacheKey(UUID.randomUUID().toString())
    }
}
