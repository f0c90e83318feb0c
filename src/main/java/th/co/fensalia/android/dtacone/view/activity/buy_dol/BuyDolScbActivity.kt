/*
 * Opens a web view fragment with an opener URL and optional post parameters, both taken from the
 * launching intent. Unlike the other activities, it extends AppCompatActivity directly, with no
 * injection or view binding. setupToolbar finds the toolbar views by ViewIds, which only works
 * after setContentView has run. It then installs the toolbar with an up button that triggers back.
 */
package th.co.fensalia.android.dtacone.view.activity.buy_dol

import android.os.Bundle
import android.view.MenuItem
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.buy_dol.ResponseSaveBuyDolDirectAccount
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacToolbar
import unnamed.ScbWebViewFragment
import unnamed.ViewIds
import androidx.appcompat.app.AppCompatActivity

class BuyDolScbActivity : AppCompatActivity() {

    fun getOpenerUrl(): String {
        // The URL extra is required, and the assertion throws if it is absent.
        return intent.getStringExtra("EXTRA_OPENNER_URL")!!
    }

    /**
     * The post data may be missing, and in that case null goes to the fragment.
     */
    fun getPostParams(): ResponseSaveBuyDolDirectAccount.PostParams? =
            intent.getParcelableExtra("EXTRA_POST_DATA")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_dol_scb)
        setupToolbar()
        addScbWebViewFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    fun addScbWebViewFragment() {
        // Replace keeps a fragment restored after recreation from being stacked under a new one.
        supportFragmentManager.beginTransaction()
                .replace(
                        R.id.fl_container,
                        ScbWebViewFragment.newInstance(getOpenerUrl(), getPostParams()))
                .commit()
    }

    fun setupToolbar() {
        findViewById<DtacFontTextView>(ViewIds.tvToolbar).text = getString(R.string.buy_dol)
        setSupportActionBar(findViewById<DtacToolbar>(ViewIds.toolbar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    companion object {}
}
