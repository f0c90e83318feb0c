/*
 * Collects the retailer profile fields that Gson maps to JSON under the keys in their
 * SerializedName annotations. Some keys differ from the property names; for example, preSimRtr
 * uses the key preSIMRTR. Every property is a var, so callers can fill the object in step by step
 * before it is serialized.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, null properties are left out of the JSON, so unset strings and
 * partnerAddress are not written. partnerErefillSim, partnerOwner and partnerContact start as new
 * instances, so they are written unless set to null. retailBusinessType is sent as PERSONAL unless
 * it is changed.
 */
data class MrtrOnlineRegisterCreateRetailerProfile (

    @SerializedName("rtrCode")
    var rtrCode: String? = null,

    @SerializedName("clusterCode")
    var clusterCode: String? = null,

    @SerializedName("partnerBusinessType")
    var partnerBusinessType: String? = null,


    @SerializedName("partnerAddress")
    var partnerAddress: List<PartnerAddressItem>? = null,

    @SerializedName("partnerName")
    var partnerName: String? = null,

    @SerializedName("salesCode")
    var salesCode: String? = null,

    @SerializedName("companyName")
    var companyName: String? = null,

    @SerializedName("partnerErefillSim")
    var partnerErefillSim: PartnerErefillSim? = PartnerErefillSim(),

    @SerializedName("physiclLoctnId")
    var physiclLoctnId: String? = null,

    @SerializedName("partnerOwner")
    var partnerOwner: PartnerOwner? = PartnerOwner(),

    @SerializedName("businessTypeCode")
    var businessTypeCode: String? = null,

    @SerializedName("simFlag")
    var simFlag: String? = null,

    @SerializedName("dolFlag")
    var dolFlag: String? = null,

    @SerializedName("preSIMRTR")
    var preSimRtr: String? = null,

    @SerializedName("password")
    var password: String? = null,

    @SerializedName("partnerDocumentCompleteDocList")
    var partnerDocumentCompleteDocList: String? = null,

    @SerializedName("partnerContact")
    var partnerContact: PartnerContact? = PartnerContact(),

    @SerializedName("parentPartnerId")
    var parentPartnerId: Int? = null,

    @SerializedName("comsnPaymntType")
    var comsnPaymntType: String? = null,

    @SerializedName("retailBusinessType")
    var retailBusinessType: String? = "PERSONAL",

    @SerializedName("comsnMsisdn")
    var comsnMsisdn: String? = null
)
