package th.co.fensalia.android.dtacone.model.change_pack

/** What the confirm dialog of a package change shows. */
data class ConfirmPackageDialog(
    val subscriberNumber: String,
    val startDate: String,
    val packageGroupName: String,
    val telephoneType: String,
    val isPrepaidImmediate: Boolean,
    val amount: String
)
