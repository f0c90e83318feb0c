package unnamed

/**
 * ImagePreviewPresenter under the name the consent, compare and summary screens inject: it loads
 * saved photos (one, or the ID card and the face to compare) and hands their bytes to the screen's
 * showImages. PreviewCallback is its PreviewImageView.
 */
class PreviewImagePresenter(
    threadService: ThreadService,
    bitmapUtil: BitmapUtil,
    drawBitmap: IdCardWatermarker
) : ImagePreviewPresenter(threadService, bitmapUtil, drawBitmap) {

    interface PreviewCallback : ImagePreviewPresenter.PreviewImageView
}
