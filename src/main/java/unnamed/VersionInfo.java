package unnamed;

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
}
