package th.co.fensalia.android.dtacone.model.p2post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The invoice address chosen on the shared mailing-address step (CommonMailingAddressFragment) and
 * handed to the postpaid summary: the address typed or the one on the ID card (addressType OTHER /
 * ID_CARD), the e-mail, and how the invoice is sent (EMAIL, MAIL or SMS).
 */
@Parcelize
data class CustomAddressCollection(
    val houseNo: String?,
    val province: String?,
    val amphur: String?,
    val subDistrict: String?,
    val postCode: String?,
    val email: String?,
    val addressType: String?,
    val sentInvoiceType: String?
) : Parcelable
