package unnamed;

import android.app.Activity;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory DaggerAppComponent calls for ErrorService2 (ErrorService2 is Kotlin, and Kotlin
 * classes get no generated factory here). Builds a ErrorService2 on the component's activity. The
 * component's other providers handed to create are the bindings of the original constructor;
 * ErrorService2 needs only the activity.
 */
public final class ErrorService2Factory implements Factory<ErrorService2> {
  private final Provider<? extends Activity> activityProvider;

  public ErrorService2Factory(Provider<? extends Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ErrorService2 get() {
    return new ErrorService2(activityProvider.get());
  }

  public static ErrorService2Factory create(Provider<? extends Activity> activityProvider, Provider<?>... others) {
    return new ErrorService2Factory(activityProvider);
  }
}
