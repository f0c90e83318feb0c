package unnamed

/**
 * The with-device calls (RetailerApi getWithDeviceCampaign, getUssdInputFields, getUssdDiscount,
 * submitWithDeviceSaleOrder) sit under the path of the flow that opened WithDeviceActivity
 * (EXTRA_FLOW). These give that path, already percent-safe, for the flow names the starters use.
 */
object FlowTokenProvider {
    private val paths = mapOf(
            "postpaid-with-device" to "postpaid-registration",
            "postpaid-blacklist" to "postpaid-registration/blacklist",
            "pre2post-with-devic" to "pre2post",
            "saleorder-with-devic" to "saleorder")

    /** Path of the flow's sale-order calls (USSD fields, discount, submit). */
    @JvmStatic
    fun accessToken(flow: String): String =
            paths[flow] ?: throw IllegalArgumentException("Unknown with-device flow: $flow")

    /** Path of the flow's campaign look-up (IMEI to campaigns). */
    @JvmStatic
    fun campaignToken(flow: String): String = accessToken(flow)
}
