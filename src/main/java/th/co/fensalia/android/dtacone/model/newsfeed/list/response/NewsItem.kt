/*
 * Gson-mapped newsfeed entry carrying topic, content, dates, counters, screenshot size and
 * CreatedBy records; isLike and liked are var, so they can be changed after parsing.
 * MAXIMUM_PREVIEW is a constructor property that defaults to 256 and takes part in equals and
 * hashCode. Both text helpers compare content length against it: getContentPreview returns the
 * full text only when content is long, and getContentSnippet cuts long content down to that
 * length.
 */
package th.co.fensalia.android.dtacone.model.newsfeed.list.response

import com.google.gson.annotations.SerializedName

data class NewsItem(
    @field:SerializedName("createdByName")
    val createdByName: String? = null,

    @field:SerializedName("isLike")
    var isLike: Boolean? = null,

    @field:SerializedName("saved")
    val saved: Int? = null,

    @field:SerializedName("effectiveTime")
    val effectiveTime: String? = null,

    @field:SerializedName("screenshotWidth")
    val screenshotWidth: Int? = null,

    @field:SerializedName("expiredDate")
    val expiredDate: String? = null,

    @field:SerializedName("updatedDate")
    val updatedDate: String? = null,

    @field:SerializedName("screenshot")
    val screenshot: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("content")
    val content: String? = null,

    @field:SerializedName("liked")
    var liked: Int? = null,

    @field:SerializedName("allowedRetailer")
    val allowedRetailer: Boolean? = null,

    @field:SerializedName("viewed")
    val viewed: Int? = null,

    @field:SerializedName("updatedBy")
    val updatedBy: CreatedBy? = null,

    @field:SerializedName("screenshotHeight")
    val screenshotHeight: Int? = null,

    @field:SerializedName("sentNotification")
    val sentNotification: Boolean? = null,

    @field:SerializedName("createdByImg")
    val createdByImg: String? = null,

    @field:SerializedName("uri")
    val uri: String? = null,

    @field:SerializedName("isSave")
    val isSave: Boolean? = null,

    @field:SerializedName("schedule_flag")
    val scheduleFlag: Boolean? = null,

    @field:SerializedName("newsId")
    val newsId: String? = null,

    @field:SerializedName("createdDate")
    val createdDate: String? = null,

    @field:SerializedName("createdBy")
    val createdBy: CreatedBy? = null,

    @field:SerializedName("topic")
    val topic: String? = null,

    @field:SerializedName("effectiveDate")
    val effectiveDate: String? = null,

    @field:SerializedName("status")
    val status: String? = null,

    private val MAXIMUM_PREVIEW: Int = 256
) {

    /**
     * String of content preview
     */
    fun getContentPreview(): String? {
        // Null content makes let yield null, and the elvis then returns content, so the result is
        // null.
        return content?.let {
            // Content of 256 characters or fewer gives an empty string; for example, 100
            // characters gives "" and 300 characters returns all 300 unchanged.
            if (it.length <= MAXIMUM_PREVIEW) ""
            else content
        } ?: content
    }

    /**
     * String of content snippet
     */
    fun getContentSnippet(): String? {
        // Unlike getContentPreview, null content gives an empty string through the trailing elvis
        // rather than null.
        return content?.let {
            when {
                // With the default limit of 256, a 300-character content yields its first 256
                // characters.
                it.length > MAXIMUM_PREVIEW -> {
                    // cut off the content on the limit preview text length
                    val text = content.substring(0, MAXIMUM_PREVIEW)
                    val lastWordIndex = text.indexOf(" ")
                    if (lastWordIndex == MAXIMUM_PREVIEW)
                        content.substring(0, lastWordIndex)
                    else
                        text
                }
                // Content of 1 to 256 characters is returned whole, and empty content falls
                // through to else and yields an empty string.
                content.isNotEmpty() -> content
                else -> ""
            }
        } ?: ""
    }
}
