package unnamed

/**
 * Pre2PostActivity's component as its summary and the shared slide-image screen ask for it (DaggerAppComponent.Pre2PostComponentImpl; th.co.fensalia.android.dtacone.di.PreviewComponent is the one the choose-device step asks for). Its screens are not in the build yet: each adds its
 * inject method here (the name the screen calls) when it joins, and the component implements it.
 */
interface PreviewComponent {
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostSummaryFragment)
    fun inject(fragment: ConsentNonTelcoFragment3)
}
