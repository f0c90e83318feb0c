/*
 * A mutable code and description pair with defaults, so it can be built without arguments.
 */
package unnamed

data class SelectedPackage(
        var code: String = "",
        var description: String = ""
)
