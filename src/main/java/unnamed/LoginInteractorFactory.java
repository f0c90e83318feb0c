package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtr;

/**
 * Dagger factory DaggerAppComponent calls for the sign-in screens' login interactor (the slices
 * named this binding a session manager; its view models take it as LoginRepository / LoginInteractor,
 * which is Kotlin and gets no generated factory here). Each get() builds one interactor on the API,
 * the temporary cache and the retailer repository, with a new login model; the component keeps one
 * per activity (DoubleCheck). The module handed to create provides nothing to it.
 */
public final class LoginInteractorFactory implements Factory<LoginInteractor> {
  private final Provider<RetailerApi> apiProvider;
  private final Provider<TemporaryCache> temporaryCacheProvider;
  private final Provider<RtrRepository> rtrRepositoryProvider;

  public LoginInteractorFactory(Provider<RetailerApi> apiProvider, Provider<TemporaryCache> temporaryCacheProvider,
      Provider<RtrRepository> rtrRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.temporaryCacheProvider = temporaryCacheProvider;
    this.rtrRepositoryProvider = rtrRepositoryProvider;
  }

  @Override
  public LoginInteractor get() {
    return new LoginInteractor(apiProvider.get(), temporaryCacheProvider.get(), new LoginMrtr(), rtrRepositoryProvider.get());
  }

  public static LoginInteractorFactory create(Object module, Provider<RetailerApi> apiProvider,
      Provider<TemporaryCache> temporaryCacheProvider, Provider<RtrRepository> rtrRepositoryProvider) {
    return new LoginInteractorFactory(apiProvider, temporaryCacheProvider, rtrRepositoryProvider);
  }
}
