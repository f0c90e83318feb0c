package th.co.fensalia.android.dtacone.model.take_photo

import android.graphics.Bitmap

/**
 * One photo of a TakePhotoModel: the server names it ([id], [name], [group], [type] "card",
 * "face" or "none", [path] the caption shown over the camera) and takes it back as [imageBase64].
 * [image] is the picture taken on the device and [isSelected] marks the item being taken; neither
 * is sent.
 */
data class PhotoItem(
    var id: String? = null,
    var name: String = "",
    var group: String? = null,
    var type: String? = null,
    var path: String = "",
    var imageBase64: String? = null
) {
    @Transient
    var image: Bitmap? = null

    @Transient
    var isSelected: Boolean = false
}
