/*
 * Sets two view-model factory fields on an MrtrPostpaidInputSimFragment directly: injectSecondary
 * fills factory, and injectPrimary fills factoryViewModelPackages.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidInputSimFragment;

public final class InputSimFragmentInjector {


  public static void injectSecondary(
      MrtrPostpaidInputSimFragment fragment,
      MrtrPostpaidValidateBarcodeViewModelFactory factory
  ) {
    fragment.factory = factory;
  }

  public static void injectPrimary(
      MrtrPostpaidInputSimFragment fragment,
      MrtrPostpaidPackagesViewModelFactory viewModel
  ) {
    fragment.factoryViewModelPackages = viewModel;
  }

}
