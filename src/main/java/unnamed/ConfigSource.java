/*
 * Exposes a provider plus token, endpoint and region strings to callers.
 */
package unnamed;

public interface ConfigSource {
    ConfigProvider getProvider();

    String getToken();

    String getEndpoint();

    String getRegion();
}
