package unnamed

import th.co.fensalia.android.dtacone.di.PreviewComponent
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostFormFragment
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostIdCardFormFragment
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostOtherCardFormFragment
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostPassportFormFragment

/**
 * The component ApplicationComponent.activityComponent(ActivityModule) builds for an activity,
 * which the activity hands its screens (Pre2Post, sign-in, force-change-password, online
 * registration, re-registration, ...): one inject method per screen it fills,
 * `fun inject(target: X)`. The files that call it ActivityComponent with no type argument import
 * it under that name (ActivityComponent<T> is the per-activity subcomponent base). Each screen's
 * line is added here when that screen joins the build (an inject method can only name a class
 * that is compiled).
 */
interface FragmentComponent : PreviewComponent {
    fun inject(activity: Pre2PostActivity)
    fun inject(fragment: Pre2PostFormFragment)
    fun injectIdCardForm(fragment: Pre2PostIdCardFormFragment)
    fun inject(fragment: Pre2PostPassportFormFragment)
    fun injectOtherCardForm(fragment: Pre2PostOtherCardFormFragment)
}
