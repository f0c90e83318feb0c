/*
 * Provider interface that adds a single read-only Resource to BaseProvider.
 */
package unnamed

interface ResourceProvider : BaseProvider {
    val resource: Resource
}
