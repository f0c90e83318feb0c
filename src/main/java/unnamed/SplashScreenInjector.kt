/*
 * Binds the ActivityComponent contract to SplashScreenActivity and adds no members of its own.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.introduction.splashScreen.SplashScreenActivity

interface SplashScreenInjector : ActivityComponent<SplashScreenActivity>
