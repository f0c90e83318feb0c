/*
 * Holds the photo step's model and store. setTakePhotoModel loads the server's photo list into
 * both, and the capture and update calls change images and the paths list. uploadPhotos encodes
 * the images into the model, stamps it with the session user and the time, and returns the submit
 * call.
 */
package unnamed

import android.graphics.Bitmap

import java.util.Date

import th.co.fensalia.android.dtacone.model.take_photo.GetPhotosMobileRequest
import th.co.fensalia.android.dtacone.model.take_photo.PhotoDataStore
import th.co.fensalia.android.dtacone.model.take_photo.TakePhotoModel

class TakePhotoPresenter(
    private val api: RetailerApi,
    private val imageConverter: ImageConverter,
    private val rtrRx2Repository: RtrRx2Repository
) {
    private var takePhotoModel = TakePhotoModel()
    var photoDataStore = PhotoDataStore()
        private set

    fun clearStore() {
        photoDataStore.clear()
    }

    /**
     * Replaces both objects, where clearStore only empties the current store.
     */
    fun resetState() {
        takePhotoModel = TakePhotoModel()
        photoDataStore = PhotoDataStore()
    }

    fun getCurrentIndex() = photoDataStore.currentIndex

    /**
     * Throws when the current index is outside the items list.
     */
    fun getCurrentPhotoName() = getPhotoItemsList()[getCurrentIndex()].name

    fun isCurrentPhotoSelected() = getPhotoItemsList()[getCurrentIndex()].isSelected

    fun getPhotoItems() = photoDataStore.items

    fun getPhotoItemsList() = photoDataStore.items

    fun fetchPhotos(hasNumber: String) =
        api.getPhotosByQrCode(
            GetPhotosMobileRequest(
                userLan = rtrRx2Repository.userSession.userLan,
                hasNumber = hasNumber
            )
        )

    fun getPhotoPaths() = photoDataStore.paths

    /**
     * Each store item is matched by id to a model photo; items without a match are skipped.
     * Example: an image whose quality-100 encoding is 350000 bytes is encoded again at 98, and
     * that result is kept whatever its size.
     */
    fun buildModelWithImages(): TakePhotoModel {
        for (inputItem in getPhotoItemsList()) {
            takePhotoModel.photos.firstOrNull {
                it.id == inputItem.id
            }?.apply {
                val base64 = imageConverter.toBase64(inputItem.image, 100)

                imageBase64 =
                    if (base64.toByteArray().size <= 300000) base64
                    // Compress further when the encoded image exceeds 300000 bytes
                    else imageConverter.toBase64(inputItem.image, 98)
            }
        }

        return takePhotoModel
    }

    fun hasImageAt(index: Int) = photoDataStore.items[index].image != null

    fun hasCurrentImage() = hasImageAt(getCurrentIndex())


    /**
     * The path that updateImage returns is added to the paths list; updatePhoto removes it again.
     */
    fun capturePhoto(): String? =
        photoDataStore.updateImage(getCurrentIndex(), null)
            ?.apply {
                getPhotoPaths().add(this)
            }

    fun updatePhoto(index: Int, image: Bitmap): String? =
        photoDataStore
                .updateImage(index, image)
                ?.apply {
                    getPhotoPaths().remove(this)
                }


    /** Drops the captured picture once every photo is stored; the stored photos stay for the upload. */
    fun resetPhotoData() {
        photoDataStore.setCurrentBitmap(null)
    }

    fun deleteStoredPhoto(index: Int) {
        photoDataStore.delete(index)
    }

    fun setCurrentItemUnchecked() {
        getPhotoItemsList()[getCurrentIndex()].isSelected = false
    }

    fun getTakePhotoModel() = takePhotoModel

    /**
     * After this call, photoList and photos refer to the same list.
     */
    fun setTakePhotoModel(takePhotoModel: TakePhotoModel) {
        this.takePhotoModel = takePhotoModel
        takePhotoModel.photos.also { list ->
            takePhotoModel.photoList = list
            photoDataStore.setPhotos(list)
        }
    }

    /**
     * buildModelWithImages returns the held model, so the stamped user and date stay on it after
     * the upload call is built.
     */
    fun uploadPhotos() =
        buildModelWithImages()
                .apply {
                    userLan = rtrRx2Repository.userSession.userLan
                    createDate = Date()
                    userName = rtrRx2Repository.userSession.userName
                }
                .let { takePhotoModel ->
                    api.submitTakePhoto(takePhotoModel)
                }
}
