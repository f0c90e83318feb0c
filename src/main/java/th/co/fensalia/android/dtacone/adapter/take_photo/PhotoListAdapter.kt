/*
 * Shows a fixed list of photo slots that it reads but never changes. A tap reports the slot's
 * position through two callbacks, first the scroll and then the selection. Whoever owns the list
 * must update isSelected and notify the adapter for the mark to move.
 */
package th.co.fensalia.android.dtacone.adapter.take_photo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.take_photo.PhotoItem

/**
 * The strip of photos to take: each shows its picture (or a blank frame) and caption, the one being
 * taken marked. Tapping one scrolls to it and hands its position to onSelect.
 */
class PhotoListAdapter(
    context: Context,
    private val items: List<PhotoItem>,
    private val scrollToPosition: (Int) -> Unit,
    private val onSelect: (Int) -> Unit
) : RecyclerView.Adapter<PhotoListAdapter.PhotoViewHolder>() {

    /**
     * Made once from the constructor's context and used for every row.
     */
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PhotoViewHolder(inflater.inflate(R.layout.item_take_photo, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val item = items[position]
        // Both branches set the image, so a recycled holder never keeps another slot's bitmap.
        if (item.image != null) {
            holder.photo.setImageBitmap(item.image)
        } else {
            holder.photo.setImageResource(R.drawable.bg_take_photo_empty)
        }
        holder.caption.text = item.path
        holder.itemView.isSelected = item.isSelected
        // INVISIBLE keeps the mark's space, so the layout stays the same whether the slot is
        // selected or not.
        holder.selectedMark.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            val current = holder.adapterPosition
            // A tap on a row that is being removed (NO_POSITION) is ignored.
            if (current != RecyclerView.NO_POSITION) {
                scrollToPosition(current)
                onSelect(current)
            }
        }
    }

    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ImageView = view.findViewById(R.id.imagePhotoItem)
        val caption: TextView = view.findViewById(R.id.textPhotoCaption)
        val selectedMark: View = view.findViewById(R.id.viewPhotoSelected)
    }
}
