/*
 * Plain data holder for one extra image; only isHavePhoto can change after construction.
 */
package th.co.fensalia.android.dtacone.model.online_register.additional_image

data class AdditionalImageItem(
    val imageKey: String? = null,
    val imageName: String? = null,
    val imageNameTitle: String? = null,
    var isHavePhoto: Boolean = false //เช็คก่อนว่ามีการอัพรูปหรือยัง
)
