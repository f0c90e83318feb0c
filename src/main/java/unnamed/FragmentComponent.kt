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
 * registration, re-registration, postpaid package list, mailing address, ...): one inject method per
 * screen, `fun inject(target: X)` (not to be confused with ActivityComponent<T>, the base of the
 * per-activity subcomponents).
 *
 * It is shared: the screens of several activities all ask their activity's component for this one
 * type (`Injector.get(activity, FragmentComponent::class.java).inject(this)`), so each activity's
 * component implements it and overrides only the inject methods of the screens it hosts. The others
 * keep the default body (a real JVM default method: Kotlin compiles with -Xjvm-default=all, so the
 * Java components in DaggerAppComponent need not implement them), which fails loudly: a screen
 * shown in an activity whose component does not host it is a wiring fault. Each screen's line is
 * added here when that screen joins the build (an inject method can only name a compiled class).
 */
interface FragmentComponent : PreviewComponent, SignInFragmentInjections, MrtrOnlineInjections {
    override fun inject(fragment: ChooseDeviceFragment): Unit = notHosted(fragment)
    fun inject(activity: Pre2PostActivity): Unit = notHosted(activity)
    fun inject(activity: th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidSearchPackageActivity): Unit = notHosted(activity)
    fun inject(activity: th.co.fensalia.android.dtacone.view.activity.newsfeed.PostMoreImageDetailActivity): Unit = notHosted(activity)
    fun inject(activity: th.co.fensalia.android.dtacone.view.activity.newsfeed.PostMoreDetailActivity) = injectPostMoreDetailActivity(activity)
    fun injectPostMoreDetailActivity(activity: th.co.fensalia.android.dtacone.view.activity.newsfeed.PostMoreDetailActivity): Unit = notHosted(activity)
    fun inject(fragment: Pre2PostFormFragment): Unit = notHosted(fragment)
    fun injectIdCardForm(fragment: Pre2PostIdCardFormFragment): Unit = notHosted(fragment)
    fun inject(fragment: Pre2PostPassportFormFragment): Unit = notHosted(fragment)
    fun injectOtherCardForm(fragment: Pre2PostOtherCardFormFragment): Unit = notHosted(fragment)
    fun inject(fragment: ConsentTelcoFragment2): Unit = notHosted(fragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostFormAddressFragment): Unit = notHosted(fragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostPackageSetFragment): Unit = notHosted(fragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2postFaceRecognitionFragment): Unit = notHosted(fragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostIdCardCameraFragment): Unit = notHosted(fragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostPreviewCameraFragment): Unit = notHosted(fragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2postCustomerCameraFragment): Unit = notHosted(fragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.p2post.smart_card.Pre2PostReadIdCardFragment): Unit = notHosted(fragment)
    fun inject(fragment: Pre2PostOtpVerifyFragment): Unit = notHosted(fragment)
    fun inject(fragment: PreviewOptionalImageFragment): Unit = notHosted(fragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.postpaid.PostpaidPackageListFragment): Unit = notHosted(fragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mailing_address.CommonMailingAddressFragment): Unit = notHosted(fragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.widget.dialog.CustomDialogMailingAddress): Unit = notHosted(fragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistFormMrtrFragment): Unit = notHosted(fragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistVerifyOtpFragment): Unit = notHosted(fragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistFaceRecognitionFragment): Unit = notHosted(fragment)
    fun inject(activity: th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidSearchPackageActivity): Unit = notHosted(activity)
    fun inject(fragment: SignatureFragment): Unit = notHosted(fragment)
}

/** The default of every inject method: the screen's activity has no component that hosts it. */
internal fun notHosted(target: Any): Nothing =
    throw UnsupportedOperationException("${target.javaClass.name} is not hosted by this activity's component")
