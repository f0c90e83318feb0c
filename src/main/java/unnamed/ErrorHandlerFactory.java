package unnamed;

import android.app.Activity;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory DaggerAppComponent calls for ErrorHandler (ErrorHandler is Kotlin, and Kotlin
 * classes get no generated factory here). Builds the screen's ErrorHandler: an ErrorService (the
 * ErrorHandler the screens are given) on the component's activity. The component's other providers
 * handed to create are the bindings of the original constructor; ErrorService needs only the
 * activity.
 */
public final class ErrorHandlerFactory implements Factory<ErrorHandler> {
  private final Provider<? extends Activity> activityProvider;

  public ErrorHandlerFactory(Provider<? extends Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ErrorHandler get() {
    return new ErrorService(activityProvider.get());
  }

  public static ErrorHandlerFactory create(Provider<? extends Activity> activityProvider, Provider<?>... others) {
    return new ErrorHandlerFactory(activityProvider);
  }
}
