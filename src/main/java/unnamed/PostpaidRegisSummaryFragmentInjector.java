package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisSummaryFragment;

/**
 * Members injector for PostpaidRegisSummaryFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidRegisSummaryFragmentInjector {
    private PostpaidRegisSummaryFragmentInjector() {
    }

    public static void injectBitmapUtil(PostpaidRegisSummaryFragment instance, BitmapUtil bitmapUtil) {
        instance.bitmapUtil = bitmapUtil;
    }

    public static void injectFaceHelper(PostpaidRegisSummaryFragment instance, RtrRepository faceHelper) {
        instance.faceHelper = faceHelper;
    }

    public static void injectPostpaidRegisPresenter(PostpaidRegisSummaryFragment instance, CoursePresenter2 postpaidRegisPresenter) {
        instance.postpaidRegisPresenter = postpaidRegisPresenter;
    }

    public static void injectPresenter(PostpaidRegisSummaryFragment instance, SummaryPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSummaryHelper(PostpaidRegisSummaryFragment instance, UdidService summaryHelper) {
        instance.summaryHelper = summaryHelper;
    }
}
