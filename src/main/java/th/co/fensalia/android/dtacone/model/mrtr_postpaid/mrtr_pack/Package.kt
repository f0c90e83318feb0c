/*
 * Package entry holding a nullable code and name, both defaulting to empty strings.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

data class Package(
    val code: String? = "",
    val name: String? = ""
)
