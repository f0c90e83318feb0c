package th.co.fensalia.android.dtacone.model.blacklist

/** Retailer API model (payload), with the fields its callers set or read. */
class GetExtraAdvanceMasterResponse(var extraAdvanceList: List<ExtraAdvanceMasterInformation> = emptyList()) {
    val extraAdvances: List<ExtraAdvanceMasterInformation> get() = extraAdvanceList
}
