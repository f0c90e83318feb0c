package unnamed

import th.co.fensalia.android.dtacone.di.PreviewComponent
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostFormFragment
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostIdCardFormFragment
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostPassportFormFragment

/**
 * The component the Pre2Post activity hands its screens (also reached by the sign-in,
 * force-change-password and re-registration fragments through Injector): one inject method per
 * screen it fills, `fun inject(target: X)`. Each screen's line is added here when that screen
 * joins the build (an inject method can only name a class that is compiled); Pre2PostActivity
 * injects itself through it too.
 */
interface FragmentComponent : PreviewComponent {
    fun inject(activity: Pre2PostActivity)
    fun inject(fragment: Pre2PostFormFragment)
    fun injectIdCardForm(fragment: Pre2PostIdCardFormFragment)
    fun inject(fragment: Pre2PostPassportFormFragment)
}
