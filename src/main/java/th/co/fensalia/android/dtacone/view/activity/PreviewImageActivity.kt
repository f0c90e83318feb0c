/*
 * Shows a zoomable preview of the image file whose path arrives in the EXTRA_IMAGE intent extra.
 * onCreate injects BitmapUtil and binds the ImageView before calling loadImage. loadImage decodes
 * the file, attaches PhotoViewAttacher for zooming and shows a Tiny-compressed copy, falling back
 * to Glide with the decoded bitmap when compression fails. The attacher is cleaned up in
 * onDestroy, and tapping the close icon finishes the activity.
 */
package th.co.fensalia.android.dtacone.view.activity

import android.os.Bundle
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.zxy.tiny.Tiny
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.BitmapUtil
import unnamed.ComponentProvider
import unnamed.Injector
import unnamed.PreviewImageComponent
import uk.co.senab.photoview.PhotoViewAttacher
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide

class PreviewImageActivity : BaseActivity(), ComponentProvider<PreviewImageComponent> {

    @BindView(R.id.iv_card)
    lateinit var ivCard: ImageView

    private val imagePath: String
        get() = intent.getStringExtra("EXTRA_IMAGE")!!

    @Inject
    lateinit var bitmapUtil: BitmapUtil

    lateinit var photoViewAttacher: PhotoViewAttacher

    override fun getComponent(): PreviewImageComponent {
        return Injector.getApplicationComponent(application).createPreviewImageComponent(ActivityModule(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_image)
        component.inject(this)
        ButterKnife.bind(this)
        loadImage(imagePath)
    }

    private fun loadImage(imagePath: String) {
        val bitmap = bitmapUtil.decodeBitmap(imagePath)
        // The attacher is created before compression starts, so it exists for onDestroy's cleanup
        // once loadImage has run.
        photoViewAttacher = PhotoViewAttacher(ivCard).also {
            it.setZoomable(true)
        }

        Tiny
                .getInstance()
                .source(bitmap)
                .asBitmap()
                .compress { isSuccess, resizeBitmap, t ->
                    if (isSuccess) {
                        // On success the compressed bitmap is shown directly. Otherwise
                        // the decoded bitmap goes through the chain below.
                        ivCard.setImageBitmap(resizeBitmap)
                    } else {
                        // Glide loads the uncompressed decoded bitmap into the same view, with a
                        // cross-fade.
                        Glide
                                .with(this@PreviewImageActivity)
                                .load(bitmap)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(ivCard)
                    }
                }
    }

    override fun onDestroy() {
        photoViewAttacher.cleanup()
        super.onDestroy()
    }

    override fun getScreenName(): String {
        return "Preview: Image"
    }

    @OnClick(R.id.iv_close)
    fun onCloseMoreImage(ivClose: ImageView) {
        ivClose.animate()
                .setDuration(1000)
                .rotationX(5000f).start()

        // finish is called right after the 1000 ms rotation starts, without waiting for it to end.
        finish()
    }

    companion object
}
