package unnamed;

import android.app.Activity;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory DaggerAppComponent calls for ErrorService (ErrorService is Kotlin, and Kotlin
 * classes get no generated factory here). Builds a ErrorService on the component's activity. The
 * component's other providers handed to create are the bindings of the original constructor;
 * ErrorService needs only the activity.
 */
public final class ErrorServiceFactory implements Factory<ErrorService> {
  private final Provider<? extends Activity> activityProvider;

  public ErrorServiceFactory(Provider<? extends Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ErrorService get() {
    return new ErrorService(activityProvider.get());
  }

  public static ErrorServiceFactory create(Provider<? extends Activity> activityProvider, Provider<?>... others) {
    return new ErrorServiceFactory(activityProvider);
  }
}
