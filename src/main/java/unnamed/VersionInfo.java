package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 *  {@code VersionInfo} provides basic version details.
 */
public final class VersionInfo {

  /**
   * Returns a version string. The value may be {@code null} if the version info could not be
   * determined.
   */
  public static String getVersionString() {
    try {
      return BuildInfo.version.toString();
    } catch (NoClassDefFoundError ignored) {
      return null;
    }
  }

  /** The app's version name (its package's versionName), or "" when the package can't be read. */
  public static String getVersionName(Context context) {
    try {
      String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      return name != null ? name : "";
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }
}
