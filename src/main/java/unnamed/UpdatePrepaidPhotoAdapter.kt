package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidPhotoList

/** What the extra-photo list of the owner update tells its screen. */
interface UpdatePrepaidPhotoListener {
    /** The photo of this card type is to be taken. */
    fun onTakePhotoClick(cardType: String, position: Int)

    /** The saved photo is to be shown full size. */
    fun onPreviewClick(bitmapName: String)

    /** The saved photo is to be thrown away. */
    fun onDeleteClick(imageName: String, position: Int)
}

/**
 * The extra photos the owner update asks for (the optional-image config), one row per card type:
 * while its photo is not taken the row offers the camera; once taken (saved with its watermark as
 * "<card type>_watermark.jpg") the row shows it, opens it full size and offers to delete it.
 */
class UpdatePrepaidPhotoAdapter(private val fileUtil: FileUtil) :
    RecyclerView.Adapter<UpdatePrepaidPhotoAdapter.PhotoHolder>() {

    private var photos: List<UpdatePrepaidPhotoList> = emptyList()
    private var listener: UpdatePrepaidPhotoListener? = null

    fun bind(photos: List<UpdatePrepaidPhotoList>, listener: UpdatePrepaidPhotoListener) {
        this.photos = photos
        this.listener = listener
    }

    override fun getItemCount(): Int = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder =
        PhotoHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_update_prepaid_photo, parent, false))

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val cardType = photos[position].photoPath.orEmpty()
        val imageName = "${Utils.sanitizeName(cardType)}_watermark.jpg"
        val photo = fileUtil.getFile(imageName)
        holder.cardType.text = cardType
        holder.takePhoto.visibility = if (photo == null) View.VISIBLE else View.GONE
        holder.photo.visibility = if (photo == null) View.GONE else View.VISIBLE
        holder.delete.visibility = holder.photo.visibility
        if (photo != null) holder.photo.setImageURI(android.net.Uri.fromFile(photo))
        holder.takePhoto.setOnClickListener { listener?.onTakePhotoClick(cardType, holder.adapterPosition) }
        holder.photo.setOnClickListener { listener?.onPreviewClick(imageName) }
        holder.delete.setOnClickListener { listener?.onDeleteClick(imageName, holder.adapterPosition) }
    }

    class PhotoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardType: TextView = view.findViewById(R.id.tvPhotoCardType)
        val takePhoto: Button = view.findViewById(R.id.btnTakePhoto)
        val photo: ImageView = view.findViewById(R.id.ivPhoto)
        val delete: ImageView = view.findViewById(R.id.ivDeletePhoto)
    }
}
