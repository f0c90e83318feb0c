package unnamed;

import android.app.Activity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory DaggerAppComponent calls for the activity's runtime-permission requester (the
 * RxPermissions CameraPermissionPresenter takes), made on the component's activity. The module
 * (ActivityHelper or ActivityModule) hands nothing more.
 */
public final class RxPermissionsFactory implements Factory<RxPermissions> {
  private final Provider<? extends Activity> activityProvider;

  public RxPermissionsFactory(Provider<? extends Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RxPermissions get() {
    return new RxPermissions(activityProvider.get());
  }

  public static RxPermissionsFactory create(ActivityHelper module, Provider<? extends Activity> activityProvider) {
    return new RxPermissionsFactory(activityProvider);
  }

  public static RxPermissionsFactory create(ActivityModule module, Provider<? extends Activity> activityProvider) {
    return new RxPermissionsFactory(activityProvider);
  }
}
