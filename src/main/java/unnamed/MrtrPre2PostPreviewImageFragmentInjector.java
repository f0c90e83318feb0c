/*
 * Fills the three injected fields of MrtrPre2PostPreviewImageFragment, which are two view-model
 * factories and a watermark presenter, through one static setter each. The setters are independent
 * plain assignments, so their order does not matter. A null argument is stored unchanged, and
 * repeated calls keep only the last value.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostPreviewImageFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostPreviewImageFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostPreviewImageFragmentInjector {
  private MrtrPre2PostPreviewImageFragmentInjector() {
  }

  /**
   * The target field must be public, since the fragment is imported from another package and
   * assigned from this one.
   */
  public static void injectMrtrPre2PostViewModelFactory(MrtrPre2PostPreviewImageFragment instance, PrePostViewModelFactory mrtrPre2PostViewModelFactory) {
    instance.mrtrPre2PostViewModelFactory = mrtrPre2PostViewModelFactory;
  }

  public static void injectLoadPreviewImageFactory(MrtrPre2PostPreviewImageFragment instance, LoadPreviewImageViewModelFactory loadPreviewImageFactory) {
    instance.loadPreviewImageFactory = loadPreviewImageFactory;
  }

  public static void injectSaveBitmapWithWaterMarkPresenter(MrtrPre2PostPreviewImageFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
    instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
  }
}
