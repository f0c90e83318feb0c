/*
 * Deletes image files through DatabaseFiles off the calling thread, either a fixed set when the
 * observed lifecycle owner is destroyed or a caller-given list. Both paths share one
 * fire-and-forget stream, so callers get no result or completion signal.
 */
package th.co.fensalia.android.dtacone.life_cycle.file

import androidx.lifecycle.Lifecycle
import unnamed.DatabaseFiles
import unnamed.ThreadService
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Flowable

class ClearFileObserver constructor(private val fileUtil: DatabaseFiles,
                                    private val threadService: ThreadService)
    : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clearFile() {
        deleteFiles(imageNameFiles = listOf(
            "barcode.jpg",
            "rtr_profile.jpg",
            "compare.jpg",
            "idcard.jpg",
            "idcard_crop.jpg",
            "idcard_with_watermark.jpg",
            "face.jpg",
            "merge.jpg",
            "signature.jpg",
            "signature_pure.png"
        ))
    }

    fun clearFiles(imageNameFiles: List<String>) {
        deleteFiles(imageNameFiles)
    }

    private fun deleteFiles(imageNameFiles: List<String>) {
        // Only names that hasFile reports present are deleted. Any error ends the stream with
        // false rather than reaching subscribe, so files after the failing one are skipped.
        Flowable.fromIterable(imageNameFiles)
            .filter { name -> fileUtil.hasFile(name) }
            .map { fileUtil.deleteFile(it) }
            .compose(threadService.applySchedulers())
            .onErrorReturn { false }
            .subscribe()
    }
}
