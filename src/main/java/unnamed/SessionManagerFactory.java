package unnamed;

import javax.inject.Provider;

import com.google.firebase.perf.session.SessionManager;

/**
 * Each get() calls provideSessionManager again; this factory keeps no instance of its own.
 */
public final class SessionManagerFactory
    implements Provider {
  public final h65 module;

  public SessionManagerFactory(h65 module) {
    this.module = module;
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(module);
  }

  public static SessionManagerFactory create(h65 module) {
    return new SessionManagerFactory(module);
  }

  /**
   * The message passed along states that this provider must not return null.
   */
  public static SessionManager provideSessionManager(h65 module) {
    return x86.c(module.f(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
