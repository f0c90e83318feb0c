package unnamed

import javax.inject.Inject

/**
 * Builds the addresses of the images the campaign screens show: campaign banners, catalogue and
 * reward images by id, and the ID-card images an image screen can also open. They are served under
 * the backend's address (NetworkModule).
 */
class ImageLoadUtil @Inject constructor(private val networkModule: NetworkModule) {

    /** A campaign, reward or point-type image by its id. */
    fun getImageUrl(imageId: String?): String = networkModule.provideBaseUrl() + "cms/image/" + (imageId ?: "")

    /** A campaign image (detail or criteria) by its name. */
    fun campaignUrl(name: String): String = networkModule.provideBaseUrl() + "cms/campaign/image/" + name

    /** An ID-card image by its name. */
    fun idCardUrl(name: String): String = networkModule.provideBaseUrl() + "cms/idcard/image/" + name
}
