package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.change_pack.ChangePackBaseFragment;

/**
 * Members injector DaggerAppComponent calls for the change-pack fragments (written in the generated
 * style: the Kotlin screens get none generated). Their one injected member is the shared base's
 * view-model factory.
 */
public final class ChangePackFragmentInjector {
  private ChangePackFragmentInjector() {
  }

  public static void injectChangePackViewModelFactory(ChangePackBaseFragment instance, ChangePackViewModelFactory changePackViewModelFactory) {
    instance.changePackViewModelFactory = changePackViewModelFactory;
  }
}
