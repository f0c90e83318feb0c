package th.co.fensalia.android.dtacone.model.take_photo

import android.graphics.Bitmap

/**
 * The photos being taken: the [items], the index of the one being taken ([currentIndex]), the
 * picture just captured for it and not yet confirmed ([getCurrentBitmap]), and the [paths] of the
 * items that still have no image (submitting is allowed once it is empty).
 */
class PhotoDataStore {
    @get:JvmName("itemList") var items: MutableList<PhotoItem> = mutableListOf()
        private set
    val paths: MutableList<String> = mutableListOf()
    var currentIndex = 0
        private set
    private var currentBitmap: Bitmap? = null

    fun getItems(): List<PhotoItem> = items

    fun setPhotos(photos: List<PhotoItem>) {
        items = photos.toMutableList()
        clear()
    }

    /** Drops every image and the captured picture; every item is missing again. */
    fun clear() {
        items.forEach { it.image = null }
        paths.clear()
        items.forEach { paths.add(it.path) }
        currentBitmap = null
        currentIndex = 0
    }

    /** Sets (or with null, clears) the image of the item at index and returns its path. */
    fun updateImage(index: Int, image: Bitmap?): String? {
        val item = items.getOrNull(index) ?: return null
        item.image = image
        return item.path
    }

    /** Drops the captured, unconfirmed picture and makes index the item being taken. */
    fun delete(index: Int) {
        currentBitmap = null
        currentIndex = index
    }

    fun getCurrentBitmap(): Bitmap? = currentBitmap

    fun setCurrentBitmap(bitmap: Bitmap?) {
        currentBitmap = bitmap
    }
}
