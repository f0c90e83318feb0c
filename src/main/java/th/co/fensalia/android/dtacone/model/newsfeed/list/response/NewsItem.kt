package th.co.fensalia.android.dtacone.model.newsfeed.list.response

import com.google.gson.annotations.SerializedName as nb5

/**
 * isLike and liked are var so they can be changed in place. MAXIMUM_PREVIEW (default 256) limits
 * both the preview and the snippet.
 */
data class NewsItem(
    @field:nb5("createdByName")
    val createdByName: String? = null,

    @field:nb5("isLike")
    var isLike: Boolean? = null,

    @field:nb5("saved")
    val saved: Int? = null,

    @field:nb5("effectiveTime")
    val effectiveTime: String? = null,

    @field:nb5("screenshotWidth")
    val screenshotWidth: Int? = null,

    @field:nb5("expiredDate")
    val expiredDate: String? = null,

    @field:nb5("updatedDate")
    val updatedDate: String? = null,

    @field:nb5("screenshot")
    val screenshot: String? = null,

    @field:nb5("type")
    val type: String? = null,

    @field:nb5("content")
    val content: String? = null,

    @field:nb5("liked")
    var liked: Int? = null,

    @field:nb5("allowedRetailer")
    val allowedRetailer: Boolean? = null,

    @field:nb5("viewed")
    val viewed: Int? = null,

    @field:nb5("updatedBy")
    val updatedBy: CreatedBy? = null,

    @field:nb5("screenshotHeight")
    val screenshotHeight: Int? = null,

    @field:nb5("sentNotification")
    val sentNotification: Boolean? = null,

    @field:nb5("createdByImg")
    val createdByImg: String? = null,

    @field:nb5("uri")
    val uri: String? = null,

    @field:nb5("isSave")
    val isSave: Boolean? = null,

    @field:nb5("schedule_flag")
    val scheduleFlag: Boolean? = null,

    @field:nb5("newsId")
    val newsId: String? = null,

    @field:nb5("createdDate")
    val createdDate: String? = null,

    @field:nb5("createdBy")
    val createdBy: CreatedBy? = null,

    @field:nb5("topic")
    val topic: String? = null,

    @field:nb5("effectiveDate")
    val effectiveDate: String? = null,

    @field:nb5("status")
    val status: String? = null,

    private val MAXIMUM_PREVIEW: Int = 256
) {

    /**
     * String of content preview
     */
    fun getContentPreview(): String? {
        // Returns "" when content has MAXIMUM_PREVIEW characters or fewer, the full content when
        // it is longer, and null when content is null.
        return content?.let {
            if (it.length <= MAXIMUM_PREVIEW) ""
            else content
        } ?: content
    }

    /**
     * String of content snippet
     */
    fun getContentSnippet(): String? {
        // Never returns null. Null content gives "", and content longer than MAXIMUM_PREVIEW is
        // cut to that length, so 300 characters becomes the first 256.
        return content?.let {
            when {
                it.length > MAXIMUM_PREVIEW -> {
                    // cut off the content on the limit preview text length
                    val text = content.substring(0, MAXIMUM_PREVIEW)
                    val lastWordIndex = text.indexOf(" ")
                    if (lastWordIndex == MAXIMUM_PREVIEW)
                        content.substring(0, lastWordIndex)
                    else
                        text
                }
                content.isNotEmpty() -> content
                else -> ""
            }
        } ?: ""
    }
}
