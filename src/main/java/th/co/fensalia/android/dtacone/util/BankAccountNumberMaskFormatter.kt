/*
 * Holds a mask pattern and builds its MaskFormatter lazily, on first use only.
 */
package th.co.fensalia.android.dtacone.util

import unnamed.MaskFormatter

class BankAccountNumberMaskFormatter(private val format: String) {

    val formatter by lazy {
        MaskFormatter(format)
    }
}
