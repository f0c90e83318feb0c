/*
 * Supplies the SessionManager from FirebasePerformanceModule: get and the static
 * provideSessionManager both call providesSessionManager, and create simply wraps the constructor.
 */
package unnamed;

import javax.inject.Provider;

import com.google.firebase.perf.injection.modules.FirebasePerformanceModule;
import com.google.firebase.perf.session.SessionManager;

import dagger.internal.Preconditions;

public final class SessionManagerFactory
    implements Provider {
  public final FirebasePerformanceModule module;

  public SessionManagerFactory(FirebasePerformanceModule module) {
    this.module = module;
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(module);
  }

  public static SessionManagerFactory create(FirebasePerformanceModule module) {
    return new SessionManagerFactory(module);
  }

  public static SessionManager provideSessionManager(FirebasePerformanceModule module) {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(module.providesSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
