/*
 * Reads the app's mobile configuration, a flat map of string keys to string values, and turns
 * single entries into typed settings. fetchMobileConfig gets the map from ApiService and hands it
 * to cacheMobileConfig, which saves it through RtrRx2Repository.saveConfigs. Every getter then
 * looks its key up in rtrRx2Repository.getConfigs() on each call, so this class holds no copy of
 * its own. Each getter has a fixed fallback for an absent key. Numbers go through
 * FileNameUtils.parseIntOrDefault and switches through parseBooleanOrDefault; the rest come back
 * as raw strings.
 */
package unnamed

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/** The screens that read the mobile configuration take it under this name. */
typealias MobileConfigStore = ConfigurationRepository

/**
 * Scoped as a singleton, so screens injected from the same component share one instance and, with
 * it, one repository.
 */
@Singleton
class ConfigurationRepository @Inject constructor(
    private val api: ApiService,
    private val rtrRx2Repository: RtrRx2Repository
) {
    fun cacheMobileConfig(config: Map<String, String>): Map<String, String> {
        // Kept where the getters read it; returns the input unchanged.
        rtrRx2Repository.saveConfigs(config)
        return config
    }

    /**
     * Nothing is requested until the Single is subscribed. On success the map is saved before it
     * is emitted, so the save has already happened when the subscriber receives the map. On error
     * nothing is saved and the error reaches the subscriber unchanged.
     */
    fun fetchMobileConfig(): Single<Map<String, String>> {
        return api.getMobileConfig().map { config ->
            cacheMobileConfig(config)
        }
    }

    /**
     * This is the pattern of the Int getters: a missing key becomes the default's text, so a
     * missing key here parses "5" to 5. The same 5 is also passed as parseIntOrDefault's fallback
     * for a value that is present.
     */
    fun getMnpPostpaidRefDocMax(): Int {
        return FileNameUtils.parseIntOrDefault(
            rtrRx2Repository.getConfigs()["mnpPostpaid.ReferenceDoc.max"] ?: "5", 5)
    }

    fun getMnpPrepaidRefDocMax(): Int {

        return FileNameUtils.parseIntOrDefault(
            rtrRx2Repository.getConfigs()["mnpPrepaid.ReferenceDoc.max"] ?: "5", 5)

    }

    fun getMultiplePrepaidRefDocMax(): Int {

        return FileNameUtils.parseIntOrDefault(
            rtrRx2Repository.getConfigs()["multiplePrepaidRegistration.referenceDoc.max"] ?: "5", 5)
    }

    /**
     * Unlike the Int getters this returns the stored text unparsed, so a missing key gives the
     * string "20" and callers must convert it themselves.
     */
    fun getMultiplePrepaidNoOfSimMax(): String {

        return rtrRx2Repository.getConfigs()["multiplePrepaidRegistration.noOfSim.max"] ?: "20"
    }

    fun getPostpaidRegRefDocMax(): Int {

        return FileNameUtils.parseIntOrDefault(
            rtrRx2Repository.getConfigs()["postpaidRegistration.referenceDoc.max"] ?: "5", 5)
    }

    fun getPrepaidToPostpaidFaceDetectionMax(): Int {

        return FileNameUtils.parseIntOrDefault(
            rtrRx2Repository.getConfigs()["prepaidToPostpaid.faceDetection.attempt.max"] ?: "3", 3)
    }

    fun getPrepaidToPostpaidRefDocMax(): Int {

        return FileNameUtils.parseIntOrDefault(
            rtrRx2Repository.getConfigs()["prepaidToPostpaid.referenceDoc.max"] ?: "5", 5)
    }

    fun getFaceRecognitionAttemptMax(): Int {

        return FileNameUtils.parseIntOrDefault(
            rtrRx2Repository.getConfigs()["faceRecognition.attempt.max"] ?: "5", 5)
    }

    fun getPrepaidReRegRefDocMax(): Int {

        return FileNameUtils.parseIntOrDefault(
            rtrRx2Repository.getConfigs()["prepaidReRegistration.referenceDoc.max"] ?: "5", 5)
    }

    /**
     * Also returned as raw text with a string fallback; no parsing happens here.
     */
    fun getPnpActivateHold(): String {

        return rtrRx2Repository.getConfigs()["prepaidRegistration.pnp.activate.hold"] ?: "6500"
    }

    fun getPrepaidRegRefDocMax(): Int {

        return FileNameUtils.parseIntOrDefault(
            rtrRx2Repository.getConfigs()["prepaidRegistration.referenceDoc.max"] ?: "5", 5)
    }

    fun getPrepaidRegValidateMsisdnMax(): Int {

        return FileNameUtils.parseIntOrDefault(
            rtrRx2Repository.getConfigs()["prepaidRegistration.validateMsisdn.max"] ?: "3", 3)
    }

    /**
     * The campaign getters come in groups of four per sale type (name code, type, code, name), and
     * each group reads its keys under one shared prefix. The result is declared nullable, but the
     * elvis fallback means a missing key yields the fixed text, never null.
     */
    fun getChangeSimCampaignNameCode(): String? {

        return rtrRx2Repository.getConfigs()["simStock.changeSIM.campaignDiscount.free.campaignNameCode"]
            ?: "Camp1"
    }

    fun getChangeSimCampaignType(): String? {

        return rtrRx2Repository.getConfigs()["simStock.changeSIM.campaignDiscount.free.campaignType"]
            ?: "CampType1"
    }

    fun getChangeSimCampaignCode(): String? {

        return rtrRx2Repository.getConfigs()["simStock.changeSIM.campaignDiscount.free.code"] ?: "Disc1"
    }

    fun getChangeSimCampaignName(): String? {

        return rtrRx2Repository.getConfigs()["simStock.changeSIM.campaignDiscount.free.name"] ?: "Disc1"
    }

    fun getSimStockMnpCampaignNameCode(): String? {

        return rtrRx2Repository.getConfigs()["simStock.mnp.campaignDiscount.free.campaignNameCode"]
            ?: "Camp Free Replacemen"
    }

    fun getSimStockMnpCampaignType(): String? {

        return rtrRx2Repository.getConfigs()["simStock.mnp.campaignDiscount.free.campaignType"]
            ?: "POS Promotion"
    }

    fun getSimStockMnpCampaignCode(): String? {

        return rtrRx2Repository.getConfigs()["simStock.mnp.campaignDiscount.free.code"]
            ?: "CampFreeReplacement"
    }

    fun getSimStockMnpCampaignName(): String? {

        return rtrRx2Repository.getConfigs()["simStock.mnp.campaignDiscount.free.name"]
            ?: "Camp Free Replacement Promo"
    }

    fun getSimStockPostpaidCampaignNameCode(): String? {

        return rtrRx2Repository.getConfigs()["simStock.postpaidRegist.campaignDiscount.free.campaignNameCode"]
            ?: "Camp1"
    }

    fun getSimStockPostpaidCampaignType(): String? {

        return rtrRx2Repository.getConfigs()["simStock.postpaidRegist.campaignDiscount.free.campaignType"]
            ?: "CampType1"
    }

    fun getSimStockPostpaidCampaignCode(): String? {

        return rtrRx2Repository.getConfigs()["simStock.postpaidRegist.campaignDiscount.free.code"]
            ?: "Disc1"
    }

    fun getSimStockPostpaidCampaignName(): String? {

        return rtrRx2Repository.getConfigs()["simStock.postpaidRegist.campaignDiscount.free.name"]
            ?: "Disc1"
    }

    /** Whether retailers may run change-SIM operations (eSIM swap) themselves; default false. */
    fun getRtrOperation(): Boolean {
        // This is the switch pattern: the key's text goes to parseBooleanOrDefault, with "false"
        // put in its place when the key is missing, so an absent key reads as false.
        return FileNameUtils.parseBooleanOrDefault(
            rtrRx2Repository.getConfigs()["changeSIM.rtrOperation"] ?: "false", false)
    }

    fun getESimReasonCodes(): List<String?>? {
        // A missing key is passed to the parser as an empty string, with an empty fallback list.
        val eSimChangeReasonCodes = rtrRx2Repository.getConfigs()["changeSIM.ESIMReasonCode"]
        val eSimReasonCodesString = (eSimChangeReasonCodes ?: "")
        return FileNameUtils.parseListOrDefault(
            eSimReasonCodesString, emptyList())
    }

    /**
     * Returned as text rather than a Boolean; a missing key gives the string "false", which
     * callers must compare themselves.
     */
    fun getTogglePostpaidEnable(): String? {

        return rtrRx2Repository.getConfigs()["togglePostpaidEnable"] ?: "false"
    }

    fun getChargedCode(): String? {

        // Returned as text, so the fallback's leading zeros are kept; parsing it as an Int would
        // drop them.
        return rtrRx2Repository.getConfigs()["changeSIM.charged"] ?: "0028"
    }

    fun isOmrToggleEnabled(): Boolean {

        return FileNameUtils.parseBooleanOrDefault(
            rtrRx2Repository.getConfigs()["toggle.postpaidRegister.enableOmrToggle"] ?: "false",
            false
        )
    }

    fun getChangeSimRefDocMax(): Int {

        return FileNameUtils.parseIntOrDefault(
            rtrRx2Repository.getConfigs()["changeSIM.referenceDoc.max"] ?: "5", 5)
    }

    /**
     * Same form as getTogglePostpaidEnable: the raw text, or "false" when the key is missing.
     */
    fun getTogglePrepaidEnable(): String? {

        return rtrRx2Repository.getConfigs()["togglePrepaidEnable"] ?: "false"
    }

    /**
     * getEncryptKey returns this same value; a missing key gives the fixed fallback text instead
     * of null.
     */
    fun getAESKey(): String? {

        return rtrRx2Repository.getConfigs()["dataPrivacy.encryption.aes256cbc.key"]
            ?: "REPLACE_WITH_AES256_KEY_32_CHARS"
    }

    /**
     * The eSIM campaign getters use the same fallbacks as the change-SIM and postpaid groups
     * above; only the key prefix differs.
     */
    fun getESimChangeSimCampaignNameCode(): String? {

        return rtrRx2Repository.getConfigs()["eSimStock.changeSIM.campaignDiscount.free.campaignNameCode"]
            ?: "Camp1"
    }

    fun getESimChangeSimCampaignType(): String? {

        return rtrRx2Repository.getConfigs()["eSimStock.changeSIM.campaignDiscount.free.campaignType"]
            ?: "CampType1"
    }

    fun getESimChangeSimCampaignCode(): String? {

        return rtrRx2Repository.getConfigs()["eSimStock.changeSIM.campaignDiscount.free.code"] ?: "Disc1"
    }

    fun getESimChangeSimCampaignName(): String? {

        return rtrRx2Repository.getConfigs()["eSimStock.changeSIM.campaignDiscount.free.name"] ?: "Disc1"
    }

    fun getESimPostpaidCampaignNameCode(): String? {

        return rtrRx2Repository.getConfigs()["eSimStock.postpaidRegist.campaignDiscount.free.campaignNameCode"]
            ?: "Camp1"
    }

    fun getESimPostpaidCampaignType(): String? {

        return rtrRx2Repository.getConfigs()["eSimStock.postpaidRegist.campaignDiscount.free.campaignType"]
            ?: "CampType1"
    }

    fun getESimPostpaidCampaignCode(): String? {

        return rtrRx2Repository.getConfigs()["eSimStock.postpaidRegist.campaignDiscount.free.code"]
            ?: "Disc1"
    }

    fun getESimPostpaidCampaignName(): String? {

        return rtrRx2Repository.getConfigs()["eSimStock.postpaidRegist.campaignDiscount.free.name"]
            ?: "Disc1"
    }

    fun isChangeSimFaceRecogEnabled(): Boolean {

        return FileNameUtils.parseBooleanOrDefault(
            rtrRx2Repository.getConfigs()["toggle.changeSIM.enable.facerecog"] ?: "false",
            false
        )
    }

    /**
     * Whether the pre-to-post recommendation's offer views and interests are tracked ("true" /
     * "false"); a missing key gives null.
     */
    fun getOfferTrackingFlag(): String? = rtrRx2Repository.getConfigs()["toggle.prepaidToPostpaid.offerTracking"]

    fun isPrepaidToPostpaidFaceRecogEnabled(): Boolean {

        return FileNameUtils.parseBooleanOrDefault(
            rtrRx2Repository.getConfigs()["toggle.prepaidToPostpaid.enable.faceRecognition"] ?: "false",
            false)
    }

    /**
     * Each merge switch below reads its own toggle key and falls back to false. They share no
     * state, so one sale type can be switched on without touching the others.
     */
    fun isChangeSimMergeEnabled(): Boolean {

        return FileNameUtils.parseBooleanOrDefault(
            rtrRx2Repository.getConfigs()["toggle.changeSIM.enable.merge"] ?: "false", false
        )
    }

    fun isMnpMergeEnabled(): Boolean {

        return FileNameUtils.parseBooleanOrDefault(
            rtrRx2Repository.getConfigs()["toggle.MNP.enable.merge"] ?: "false", false
        )
    }

    fun isPostpaidRegMergeEnabled(): Boolean {

        return FileNameUtils.parseBooleanOrDefault(
            rtrRx2Repository.getConfigs()["toggle.postpaidRegistration.enable.merge"] ?: "false", false
        )
    }

    fun isPrepaidToPostpaidMergeEnabled(): Boolean {

        return FileNameUtils.parseBooleanOrDefault(
            rtrRx2Repository.getConfigs()["toggle.prepaidToPostpaid.enable.merge"] ?: "false", false
        )
    }

    fun isPrepaidRegMergeEnabled(): Boolean {

        return FileNameUtils.parseBooleanOrDefault(
            rtrRx2Repository.getConfigs()["toggle.prepaidRegistration.enable.merge"] ?: "false", false
        )
    }

    fun isPrepaidReRegMergeEnabled(): Boolean {

        return FileNameUtils.parseBooleanOrDefault(
            rtrRx2Repository.getConfigs()["toggle.prepaidReRegistration.enable.merge"] ?: "false", false
        )
    }

    fun isSalesOrderMergeEnabled(): Boolean {

        return FileNameUtils.parseBooleanOrDefault(
            rtrRx2Repository.getConfigs()["toggle.salesOrder.enable.merge"] ?: "false", false
        )
    }

    /**
     * Reads the same key with the same fallback as getFaceDetectionAttemptLimit, so both always
     * return the same number, and changing that key affects both.
     */
    fun getFaceDetectionAttemptMax(): Int {

        return FileNameUtils.parseIntOrDefault(
            rtrRx2Repository.getConfigs()["faceDetection.attempt.max"] ?: "3", 3)
    }

    fun getFamilySimRefDocMax(): Int {

        return FileNameUtils.parseIntOrDefault(
            rtrRx2Repository.getConfigs()["familySimPrepaid.ReferenceDoc.max"] ?: "5", 5)
    }

    fun getFaceDetectionAttemptLimit(): Int {

        return FileNameUtils.parseIntOrDefault(
            rtrRx2Repository.getConfigs()["faceDetection.attempt.max"] ?: "3", 3)
    }
    // The eSIM sale's values (ESimViewModel).
    fun getEncryptKey(): String? = getAESKey()

    /**
     * Shared by the eSIM Int getters, it turns the default into its text for a missing key. So
     * eSimInt("eSim.assignPooling.timeout", 60000) with no such key parses "60000" back to 60000.
     * The same default is also parseIntOrDefault's fallback.
     */
    private fun eSimInt(key: String, default: Int): Int =
        FileNameUtils.parseIntOrDefault(rtrRx2Repository.getConfigs()[key] ?: default.toString(), default)

    fun getFaceNotFoundCount(): Int = eSimInt("eSim.faceNotFound.count", 3)

    /**
     * maxPhotoCount returns this value, so both follow the eSim.referenceDoc.max key.
     */
    fun getOptionalImageCount(): Int = eSimInt("eSim.referenceDoc.max", 3)

    /**
     * The default is itself looked up. With no eSim key and faceRecognition.attempt.max set to
     * "4", the result is 4; with neither key it is 5.
     */
    fun getFaceRecognitionByPass(): Int = eSimInt("eSim.faceRecognition.attempt.max", getFaceRecognitionAttemptMax())

    fun getAssignPoolingTimeout(): Int = eSimInt("eSim.assignPooling.timeout", 60000)

    /**
     * Splits on commas and trims each part, so " jpg, png " gives [jpg, png], while a missing key
     * gives [jpg].
     */
    fun getImageTypes(): List<String> =
        (rtrRx2Repository.getConfigs()["eSim.imageTypes"] ?: "jpg").split(",").map { it.trim() }

    /**
     * The four discount getters fall back to an empty string rather than null, so callers never
     * receive null from them.
     */
    fun getDiscountCode(): String = rtrRx2Repository.getConfigs()["eSim.discount.code"] ?: ""

    fun getDiscountName(): String = rtrRx2Repository.getConfigs()["eSim.discount.name"] ?: ""

    fun getDiscountType(): String = rtrRx2Repository.getConfigs()["eSim.discount.type"] ?: ""

    fun getDiscountRemark(): String = rtrRx2Repository.getConfigs()["eSim.discount.remark"] ?: ""

    /** The eSIM postpaid sale sends the id card photo only while this is off. */
    val isSkipIdCardImage: Boolean get() = rtrRx2Repository.getConfigs()["eSim.skipIdCardImage"] == "true"

    /** How many optional photos the eSIM postpaid sale takes at most. */
    val maxPhotoCount: Int get() = getOptionalImageCount()
}
