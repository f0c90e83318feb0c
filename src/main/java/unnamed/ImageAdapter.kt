/*
 * Data comes in through setImages, which replaces the list and rebinds every cell.
 * onCreateViewHolder builds each cell in code, with no layout file, and onBindViewHolder chooses
 * between the photo and the title. The click handler set at bind time reads items, editable and
 * listener only when the tap happens, so later changes to them apply without a rebind.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import th.co.fensalia.android.dtacone.model.online_register.additional_image.AdditionalImageItem

/**
 * Grid of the additional registration photos: each cell shows its title, and its photo once
 * taken. A tap on an empty cell asks for the photo (onItemClick), on a taken one for a retake
 * (onItemRetake); a read-only grid (setEditable(false)) ignores taps. The list is kept by
 * reference, so the screen can swap an item and call notifyItemChanged.
 */
class ImageAdapter(private val context: Context, private val bitmapUtil: BitmapUtil) :
    RecyclerView.Adapter<ImageAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(additionalImageItem: AdditionalImageItem, position: Int)
        fun onItemRetake(additionalImageItem: AdditionalImageItem, position: Int)
    }

    private var items: List<AdditionalImageItem> = emptyList()
    private var listener: OnItemClickListener? = null
    private var editable = true

    fun setImages(images: List<AdditionalImageItem>) {
        items = images
        // Without this full refresh the RecyclerView would keep showing cells bound to the old
        // list.
        notifyDataSetChanged()
    }

    /**
     * Same as setImages.
     */
    fun setItems(images: List<AdditionalImageItem>) = setImages(images)

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * No refresh is needed: taps check this flag when they happen.
     */
    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // A fixed 120 dp cell height turned into pixels, truncated: density 2.0 gives 240 px and
        // density 1.5 gives 180 px.
        val size = (parent.resources.displayMetrics.density * 120).toInt()
        val cell = FrameLayout(parent.context)
        cell.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        // The light grey shows through while a cell has no photo.
        cell.setBackgroundColor(Color.rgb(238, 238, 238))
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        cell.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val title = TextView(parent.context)
        title.setTextColor(Color.DKGRAY)
        cell.addView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return Holder(cell, image, title)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.imageNameTitle
        val name = item.imageName
        // A photo is loaded only when the item is marked as having one and also names its file;
        // otherwise the cell falls back to its title.
        if (item.isHavePhoto && name != null) {
            holder.title.visibility = android.view.View.GONE
            // With both caches skipped, every bind reads the file again, so a file rewritten under
            // the same name shows its new content.
            Glide.with(context).load(bitmapUtil.getImage(name))
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image)
        } else {
            holder.title.visibility = android.view.View.VISIBLE
            // A recycled holder may still show, or be loading, the photo of its previous item;
            // clear cancels that load and empties the view.
            Glide.with(context).clear(holder.image)
        }
        holder.itemView.setOnClickListener {
            // The position is taken at tap time, because the bind-time position can be stale once
            // items move. It is NO_POSITION while the holder is being removed or its layout is
            // pending.
            val at = holder.adapterPosition
            if (!editable || at == RecyclerView.NO_POSITION) return@setOnClickListener
            val current = items[at]
            // With no listener set, the tap does nothing.
            if (current.isHavePhoto) listener?.onItemRetake(current, at) else listener?.onItemClick(current, at)
        }
    }

    /**
     * Holds direct references to the image and title, so binding never searches the view tree.
     */
    class Holder(view: FrameLayout, val image: ImageView, val title: TextView) : RecyclerView.ViewHolder(view)
}
