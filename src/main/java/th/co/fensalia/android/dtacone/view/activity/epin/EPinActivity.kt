/*
 * Shows the E-PIN price list and launches the buying and contact-picking screens that follow from
 * it. onCreate binds views, injects dependencies and sets up the toolbar. It then reads an integer
 * list from the launching intent under extraEpin and places an EPinPriceListFragment in the
 * container, ending by storing a fresh random key in temporaryCache. Screens started from here
 * return through onActivityResult: an OK BuyDol result with data relaunches BuyDolActivity with
 * the returned extras, and an OK phone-book pick writes the chosen number into the EditText
 * remembered by openPhoneBook.
 */
package th.co.fensalia.android.dtacone.view.activity.epin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import java.util.UUID
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceListSimR
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity
import th.co.fensalia.android.dtacone.view.fragment.epin.EPinPriceListFragment
import unnamed.ActivityHelper
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.EPinComponent
import unnamed.Injector
import unnamed.TemporaryCache

class EPinActivity : BaseActivity(), ComponentProvider<EPinComponent> {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tv_toolbar_title)
    lateinit var tvToolbarTitle: TextView

    lateinit var temporaryCache: TemporaryCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_epin)
        ButterKnife.bind(this)
        // Binding and injection come first because the toolbar, title view and temporaryCache are
        // lateinit and would throw if read before being set.
        getComponent().inject(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        this.tvToolbarTitle.text = getString(R.string.toolbar_e_pin)

        // A launch without extras, or without an integer list under extraEpin, throws here, so
        // callers must supply the list.
        val extras = intent.extras!!
        val priceList = extras.getIntegerArrayList(extraEpin)!!
        val fragment = EPinPriceListFragment.newInstance(priceList)
        // Replace adds no back stack entry, so Back leaves the activity; fragments pushed later
        // through addFragment are popped by Back first.
        replaceFragment(fragment)

        saveNewCacheKey()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == BUY_DOL_REQUEST_CODE) {
            if (data != null) {
                startBuyDolWithExtras(data)
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == PHONE_BOOK_REQUEST_CODE) fillPickedNumber(data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return false
    }

    private fun startBuyDolWithExtras(extras: Intent) {
        val intent = Intent(this, BuyDolActivity::class.java)
        intent.putExtras(extras)
        overridePendingTransition(0, 0)
        startActivityForResult(intent, BUY_DOL_REQUEST_CODE)
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    open fun saveNewCacheKey() {
        // A new random key is stored on every onCreate, including a recreation after a
        // configuration change.
        temporaryCache.setKey(UUID.randomUUID().toString())
    }

    /**
     * Remembers which field to fill between openPhoneBook and its result; while it is null, a
     * picked number is dropped.
     */
    private var phoneBookTarget: android.widget.EditText? = null

    /** The phone field's contacts icon: the number picked from the phone book fills [target]. */
    fun openPhoneBook(target: android.widget.EditText) {
        phoneBookTarget = target
        startActivityForResult(Intent(Intent.ACTION_PICK, android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PHONE_BOOK_REQUEST_CODE)
    }

    private fun fillPickedNumber(data: Intent?) {
        // With no returned URI there is nothing to fill. Only the NUMBER column is queried, so the
        // number sits at index 0; use closes the cursor, and an empty cursor leaves the field as
        // it was.
        val uri = data?.data ?: return
        contentResolver.query(uri, arrayOf(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) phoneBookTarget?.setText(cursor.getString(0))
        }
    }

    fun openBuyDol(buyDolPriceListSimR: BuyDolPriceListSimR) {
        val intent = BuyDolActivity().newIntent(buyDolPriceListSimR, this)
        startActivityForResult(intent, BUY_DOL_REQUEST_CODE)
    }

    companion object {
        const val extraEpin: String = "EXTRA_EPIN"
        private val BUY_DOL_REQUEST_CODE = 101
        private const val PHONE_BOOK_REQUEST_CODE = 102
    }

    override fun getComponent(): EPinComponent =
        Injector.getApplicationComponent(this.application).plusEPinComponent(ActivityHelper(this))

    override fun getScreenName(): String = "E-PIN : E-PIN"
}
