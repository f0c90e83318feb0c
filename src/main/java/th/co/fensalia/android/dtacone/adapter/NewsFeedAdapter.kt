/*
 * Turns a mutable list of posts into a feed whose row count is the posts plus one footer row while
 * the footer flag is set, and that footer always sits at index items.size. Binding a row asks the
 * presenter which parts to show, and every tap looks the post up by its current position before
 * calling the listener. A like tap starts the listener's loading state and passes PAYLOAD_LIKE
 * along. When the caller answers with updateItem, the loading state ends and only the like views
 * are rebound.
 */
package th.co.fensalia.android.dtacone.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.newsfeed.list.response.NewsItem
import unnamed.NewsFeedPresenter

/**
 * The news feed: each post with its author, date, title, text, picture, link and likes (the parts
 * a post lacks are hidden, as the presenter judges), and an end-of-feed row while [setLoadingVisible]
 * is on. Taps go to the listener; a like tap shows the loading state until [updateItem] brings the
 * new like state.
 */
class NewsFeedAdapter(
    context: Context,
    private val presenter: NewsFeedPresenter,
    private val items: MutableList<NewsItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taps are dropped while no listener has been set through setOnLoadMoreListener.
     */
    interface Listener {
        fun onPostClick(item: NewsItem)
        fun onLinkClick(item: NewsItem)
        fun onImageClick(item: NewsItem)
        fun onLikeClick(item: NewsItem, position: Int, payload: Any?)
        fun onShowLoading()
        fun onHideLoading()
    }

    private val inflater = LayoutInflater.from(context)
    private var listener: Listener? = null
    /**
     * Whether the extra footer row at index items.size is counted.
     */
    private var footerVisible = false

    fun setOnLoadMoreListener(listener: Listener) {
        this.listener = listener
    }

    /** Shows or hides the end-of-feed row. */
    fun setLoadingVisible(visible: Boolean) {
        // Skipping a repeat keeps notifications in step with getItemCount, since showing twice
        // would announce a second insert for one row. Example: with 10 posts, the first call with
        // true inserts position 10 and the count becomes 11.
        if (footerVisible == visible) return
        footerVisible = visible
        if (visible) notifyItemInserted(items.size) else notifyItemRemoved(items.size)
    }

    fun resetLoadingState() {
        // Clears the flag without notifying, so the caller has to refresh the list itself for the
        // footer row to go.
        footerVisible = false
    }

    /** Puts the post's new state in place and redraws only what payload names (the like). */
    fun updateItem(item: NewsItem, position: Int, payload: Any?) {
        // A position outside the posts, such as the footer's or one from a list that has since
        // shrunk, is ignored.
        if (position !in items.indices) return
        items[position] = item
        listener?.onHideLoading()
        // With PAYLOAD_LIKE as the payload, the partial onBindViewHolder below redraws only the
        // like icon and count.
        notifyItemChanged(position, payload)
    }

    override fun getItemCount() = items.size + if (footerVisible) 1 else 0

    /**
     * Any position past the posts is the footer.
     */
    override fun getItemViewType(position: Int) = if (position < items.size) TYPE_POST else TYPE_FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_POST) PostHolder(inflater.inflate(R.layout.item_news_feed, parent, false))
        else FooterHolder(inflater.inflate(R.layout.item_news_feed_footer, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A like-only change rebinds the heart and the count and leaves text, images and click
        // listeners as they are. Any other or empty payload falls back to the full bind.
        if (holder is PostHolder && payloads.contains(PAYLOAD_LIKE)) {
            bindLike(holder, items[position])
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer row has nothing to fill.
        if (holder !is PostHolder) return
        val item = items[position]
        holder.author.text = item.createdByName
        holder.date.text = item.createdDate
        Glide.with(holder.itemView).load(item.createdByImg).into(holder.authorImage)

        // Visibility is set on every bind because holders are recycled and would otherwise keep
        // the previous post's state.
        holder.title.visibility = if (presenter.hasTitle(item)) View.VISIBLE else View.GONE
        holder.title.text = item.getContentPreview()
        holder.detail.visibility = if (presenter.hasDetailOnly(item)) View.VISIBLE else View.GONE
        holder.detail.text = item.getContentSnippet()

        if (presenter.hasImageUrl(item)) {
            holder.image.visibility = View.VISIBLE
            Glide.with(holder.itemView).load(item.screenshot).into(holder.image)
        } else {
            holder.image.visibility = View.GONE
        }
        holder.link.visibility = if (presenter.hasLink(item)) View.VISIBLE else View.GONE
        holder.link.text = item.uri
        bindLike(holder, item)

        // getOrNull on the current position ignores a tap on a row that is being removed, whose
        // position is NO_POSITION (-1).
        holder.itemView.setOnClickListener { items.getOrNull(holder.adapterPosition)?.let { listener?.onPostClick(it) } }
        holder.detail.setOnClickListener { items.getOrNull(holder.adapterPosition)?.let { listener?.onPostClick(it) } }
        holder.image.setOnClickListener { items.getOrNull(holder.adapterPosition)?.let { listener?.onImageClick(it) } }
        holder.link.setOnClickListener { items.getOrNull(holder.adapterPosition)?.let { listener?.onLinkClick(it) } }
        holder.like.setOnClickListener {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                // onShowLoading comes before onLikeClick, and the loading state ends in
                // updateItem.
                listener?.onShowLoading()
                listener?.onLikeClick(items[current], current, PAYLOAD_LIKE)
            }
        }
    }

    private fun bindLike(holder: PostHolder, item: NewsItem) {
        // A null isLike counts as not liked, and a null like count is shown as 0.
        holder.like.isSelected = item.isLike == true
        holder.likeCount.text = holder.itemView.context.getString(R.string.news_feed_like_count, item.liked ?: 0)
    }

    class PostHolder(view: View) : RecyclerView.ViewHolder(view) {
        val authorImage: ImageView = view.findViewById(R.id.ivNewsAuthor)
        val author: TextView = view.findViewById(R.id.tvNewsAuthor)
        val date: TextView = view.findViewById(R.id.tvNewsDate)
        val title: TextView = view.findViewById(R.id.tvNewsTitle)
        val detail: TextView = view.findViewById(R.id.tvNewsDetail)
        val image: ImageView = view.findViewById(R.id.ivNewsImage)
        val link: TextView = view.findViewById(R.id.tvNewsLink)
        val like: ImageView = view.findViewById(R.id.ivNewsLike)
        val likeCount: TextView = view.findViewById(R.id.tvNewsLikeCount)
    }

    class FooterHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private const val TYPE_POST = 0
        private const val TYPE_FOOTER = 1
        /**
         * Public so the listener can hand it back to updateItem as the payload.
         */
        const val PAYLOAD_LIKE = "like"
    }
}
