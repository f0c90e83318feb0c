/*
 * Runs a multi-step flow inside one fragment container, where every screen shares one
 * MrtrMnpViewModel and one TemporaryCache session. onCreate has to inject dependencies before it
 * builds the view model, because the factory is an injected field. After that it finds the views,
 * sets up the toolbar and shows the first screen. Fragments navigate by calling the add and
 * replace helpers. They use the image helpers to count, name and remove the upload file names held
 * in the view model's uploadFiles, with FileUtil checking and deleting the files themselves.
 */
package th.co.fensalia.android.dtacone.view.activity.mrtr_mnp

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpViewModel
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ChooseServiceTypeFragment
import unnamed.ComponentProvider
import unnamed.FileUtil
import unnamed.MrtrMnpActivityInjector
import unnamed.MrtrMnpViewModelFactory
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment
import unnamed.TemporaryCache
import unnamed.getApplicationComponent

class MrtrMnpActivity : BaseActivity(), ComponentProvider<MrtrMnpActivityInjector> {

    private lateinit var toolbar: androidx.appcompat.widget.Toolbar
    private lateinit var tvToolbar: TextView
    private var component: MrtrMnpActivityInjector? = null
    /**
     * Renames the property's generated getter so it does not clash on the JVM with the explicit
     * getMrtrMnpViewModel function below.
     */
    @get:JvmName("mrtrMnpViewModelField")
    lateinit var mrtrMnpViewModel: MrtrMnpViewModel

    /** The flow's view model under the name the MNP consent screen asks for it. */
    fun getMrtrMnpViewModel(): MrtrMnpViewModel = mrtrMnpViewModel
    @Inject lateinit var mrtrMnpViewModelFactory: MrtrMnpViewModelFactory
    @Inject lateinit var temporaryCache: TemporaryCache
    @Inject lateinit var fileUtil: FileUtil
    override fun getScreenName(): String {
        return "Mrtr MNP : Contener"
    }

    override fun getComponent(): MrtrMnpActivityInjector {
        // Builds the injector on the first call and stores it in component, so every later call
        // returns that same instance.
        return component ?: getApplicationComponent(application).mrtrMnp(ActivityModule(this)).also { component = it }
    }

    fun initViewModel() {
        mrtrMnpViewModel = ViewModelProviders.of(this, mrtrMnpViewModelFactory).get(MrtrMnpViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mrtr)
        // Must run before initViewModel, because mrtrMnpViewModelFactory is a lateinit field set
        // only by this injection.
        getComponent().inject(this)
        initViewModel()
        findViews()
        setupToolbar()
        // On recreation the fragment manager restores the container itself, so adding the first
        // screen again would stack a duplicate on top.
        if (savedInstanceState == null) showHomeFragment()
        // Runs on every onCreate, recreation included, so each new activity instance starts a
        // fresh cache key.
        newCacheKey()
    }

    // Starts a new temporary cache session keyed by a random UUID
    override fun newCacheKey() {
        intent.extras
        temporaryCache.setKey(UUID.randomUUID().toString())
    }

    fun getImageCount(): Int{
        // Blocks the calling thread until the observable emits, and single() expects exactly one
        // emission. The result is the size of the list emitted for the view model's uploadFiles.
        return fileUtil.getExistingFiles(mrtrMnpViewModel.uploadFiles).toBlocking().single().size
    }

    fun getImageNames(listOfImage: List<String>): List<String>{
        // Uses the same blocking single-emission pattern as getImageCount and returns the emitted
        // list unchanged.
        return fileUtil.getImageNameNonExist(listOfImage).toBlocking().single()
    }

    fun findViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        toolbar = findViewById(R.id.toolbar)
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.choose_registration_method)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is routed through onBackPressed, so it obeys the same blocking rule as the
        // system back key. Every branch returns false.
        return when(item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                false
            }
            else -> false
        }
    }

    fun showHomeFragment() {
        // The first screen is not put on the back stack, so pressing back from it reaches
        // super.onBackPressed with an empty stack and finishes the activity.
        supportFragmentManager.beginTransaction()
                .add(R.id.containerFragment, ChooseServiceTypeFragment.newInstance())
                .commit()
    }

    /**
     * Uses add, so the previous fragment stays in the container underneath until this entry is
     * popped.
     */
    fun addFragmentWithBackStack(fragment: Fragment, backStackName: String?) {
        supportFragmentManager.beginTransaction()
                .add(R.id.containerFragment, fragment)
                .addToBackStack(backStackName)
                .commit()
    }

    /**
     * Has no back stack entry, so back cannot return to the fragment this one replaces.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.containerFragment, fragment)
                .commit()
    }

    fun replaceFragmentWithBackStack(fragment: Fragment, backStackName: String?) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.containerFragment, fragment)
                .addToBackStack(backStackName)
                .commit()
    }

    fun disableHomeUp(){
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(false)
            setHomeButtonEnabled(false)
        }
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.containerFragment)
        // Back navigation is blocked while the slide image screen is shown
        if (currentFragment is SlideImageFragment) {
            return
        }

        super.onBackPressed()
    }

    fun removeImage(imgName: String) {
        // Casts the view model's list to ArrayList, edits it in place and hands it back through
        // setPendingList. When uploadFiles is null, nothing happens and no file is deleted. remove
        // drops only the first match of a duplicated name.
        val newImageNameList = mrtrMnpViewModel.uploadFiles as ArrayList<String>?
        if (newImageNameList != null) {
            newImageNameList.remove(imgName)
            mrtrMnpViewModel.setPendingList(newImageNameList)
            if (fileUtil.hasFile(imgName)) {
                fileUtil.deleteFile(imgName)
            }
        }
    }

    companion object
}
