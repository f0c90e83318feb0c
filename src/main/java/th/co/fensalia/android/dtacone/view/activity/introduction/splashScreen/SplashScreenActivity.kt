package th.co.fensalia.android.dtacone.view.activity.introduction.splashScreen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.Injector
import unnamed.SplashScreenInjector
import unnamed.TemporaryCache

/**
 * Shows the splash layout for two seconds, then opens sign-in.
 */
class SplashScreenActivity : BaseActivity(), ComponentProvider<SplashScreenInjector> {

    //region 1) Property
    private val handler : Handler = Handler()

    @Inject
    lateinit var temporaryCache: TemporaryCache
    //endregion

    //region 2) Step Pattern
    private fun scheduleSignin(){
        // The delay is 2000 ms. The posted block holds a reference to this activity until it runs
        // or the activity is destroyed.
        handler.postDelayed({ navigateToSignin(this) }, 2000)
    }
    //endregion

    //region 3) Components
    override fun getScreenName(): String {
        return "First page"
    }
    //endregion

    //region 4) Dependency Injection
    override fun getComponent(): SplashScreenInjector {
        return Injector.getApplicationComponent(application).splashComponent(ActivityModule(this))
    }
    //endregion

    //region 5) View Controller
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        component.inject(this)
        scheduleSignin()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    //endregion

    //region 6) Go to Other Screen
    private fun navigateToSignin(activity: SplashScreenActivity) {
        // Any exception from starting sign-in is only printed. The splash then stays open, because
        // finish is skipped.
        try {
            activity.startActivity(Intent(activity, SigninActivity::class.java))
            // Finishing after the start keeps Back on the sign-in screen from returning to the
            // splash.
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //endregion
}
