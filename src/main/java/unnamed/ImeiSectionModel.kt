/*
 * Immutable value holder pairing an IMEI string with a brand and model label.
 */
package unnamed

data class ImeiSectionModel constructor(
        val imei: String,
        val brandModel: String
)
