/*
 * Holds one discount line: a label with its count and value.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim

data class MultiSimDisCountItem(
    val name: String,
    val countNumber: Int,
    val countValue: Int
)
