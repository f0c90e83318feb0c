package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidPreviewCameraFragment;

/**
 * Members injector DaggerAppComponent calls for PrepaidPreviewCameraFragment's injected fields, written in
 * the generated style (PrepaidPreviewCameraFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidPreviewCameraFragmentMembersInjector {
  private PrepaidPreviewCameraFragmentMembersInjector() {
  }

  public static void injectViewModelFactory(PrepaidPreviewCameraFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMixpanelTrackerPresenter(PrepaidPreviewCameraFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }

  public static void injectConcatPresenter(PrepaidPreviewCameraFragment instance, MergeImagePresenter concatPresenter) {
    instance.concatPresenter = concatPresenter;
  }
}
