package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel

class LoadPreviewImageViewModelFactory(
    private val threadService: ThreadService,
    private val bitmapUtil: BitmapUtil,
    private val drawBitmap: IdCardWatermarker
) : ViewModelProvider.Factory {

    /**
     * Creates a new instance of the given `Class`.
     *
     * @param modelClass    a `Class` whose instance is requested
     * @param T             The type parameter for the ViewModel.
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true when modelClass is LoadPreviewImageViewModel or one of its supertypes, so
        // the unchecked cast below cannot fail.
        if (modelClass.isAssignableFrom(LoadPreviewImageViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoadPreviewImageViewModel(threadService, bitmapUtil, drawBitmap) as T
        }
        // Any other requested type is rejected.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
