/*
 * Builds an expandable card whose header shows a title, a count and a subtitle, and whose body
 * holds a RecyclerView of MultiSubscriber rows. Tapping the header calls toggleExpand. That method
 * animates the content layout between a fixed 50dp collapsed height and its full measured height,
 * and rotates the arrow at the same time. setSubscribers installs a fresh SubscriberAdapter and
 * refreshes the arrow. getItemCount reads that adapter, and both the arrow's visibility and
 * toggleExpand's early return depend on it. The expanded flag is the only state the toggle keeps
 * between taps.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.dtac_recycler_expand_subscriber_result_view.view.*
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.MultiSubscriber
import th.co.fensalia.android.dtacone.util.enum_.ViewTypeList
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import unnamed.HeightAnimation
import unnamed.SubscriberAdapter
import unnamed.gone
import unnamed.visible

@SuppressLint("CustomViewStyleable")
class DtacRecyclerExpandResultSubList @JvmOverloads constructor(context: Context, attrs: AttributeSet? , defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The lazy block is first run inside init and recycled at the end of init, so it must not be
     * read after construction.
     */
    private val typedArray: TypedArray by lazy {
        context.obtainStyledAttributes(attrs, R.styleable.DtacRecyclerExpandResultSubListView, 0, 0)
    }
    /**
     * Inflating with this as the parent attaches the layout to this FrameLayout, which the
     * synthetic child lookups below depend on.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.dtac_recycler_expand_subscriber_result_view, this)
    private val textTitle: DtacFontTextView = rootView.text_title
    private val textCount: DtacFontTextView = rootView.text_count

    val textSubtitle: DtacFontTextView = rootView.text_subtitle
    private val cardView: CardView = rootView.cv_content
    private val contentLayout: LinearLayoutCompat = rootView.ll_content
    private val headerLayout: LinearLayoutCompat = rootView.ll_header
    private val bodyLayout: LinearLayoutCompat = rootView.ll_body
    private val recyclerView: RecyclerView = rootView.recycler_view
    private val arrowIcon: ImageView = rootView.icon_arrow
    private val dividerLine: View = rootView.divider_line

    /**
     * Only toggleExpand flips this flag while it animates, so setting it from outside would leave
     * the arrow and height out of step with it.
     */
    var expanded = false
    init {
        if (typedArray.hasValue(R.styleable.DtacRecyclerExpandResultSubListView_lb_text_title)) {
            setTextTitle(typedArray.getString(R.styleable.DtacRecyclerExpandResultSubListView_lb_text_title))
        }
        if (typedArray.hasValue(R.styleable.DtacRecyclerExpandResultSubListView_lb_text_count)) {
            setTextCount(typedArray.getString(R.styleable.DtacRecyclerExpandResultSubListView_lb_text_count))
        }
        if (typedArray.hasValue(R.styleable.DtacRecyclerExpandResultSubListView_lb_text_color)) {
            setLabelColor(typedArray.getColor(R.styleable.DtacRecyclerExpandResultSubListView_lb_text_color, Color.TRANSPARENT))
        }
        typedArray.recycle()
        // Callers that replace the header's click listener through getLayoutHeader drop this
        // toggle.
        headerLayout.setOnClickListener { v -> toggleExpand(context) }
    }

    /**
     * Despite its name, the argument is a resolved color int, not a resource id; it recolors the
     * count and subtitle but not the title.
     */
    private fun setLabelColor(resId: Int) {
        textCount.setTextColor(resId)
        textSubtitle.setTextColor(resId)
    }

    fun updateArrow() {
        // Tying the arrow to the item count means an empty list shows no expand cue, which matches
        // toggleExpand ignoring taps when there are no items.
        if (getItemCount() > 0) arrowIcon.visible() else arrowIcon.gone()
    }

    fun toggleExpand(context: Context) {
        // With no adapter or zero items, the tap does nothing and the flag stays unchanged.
        if (getItemCount() == 0) return
        // The direction comes from the state before the flip at the end of the method, so the
        // divider appears while expanding and hides while collapsing.
        if (expanded) dividerLine.gone() else dividerLine.visible()
        val initialHeight = contentLayout.height
        // To expand, the layout is set to wrap_content and measured at its exact width with
        // unbounded height to get its natural height. To collapse, 50dp is converted to pixels: at
        // density 2.0 that is 100px, and at 2.625 it is 131.25, which truncates to 131.
        val targetHeight : Int = if(!expanded) {
            contentLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            contentLayout.measure(
                View.MeasureSpec.makeMeasureSpec(contentLayout.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            contentLayout.measuredHeight
        } else {
            (50 * context.resources.displayMetrics.density).toInt()
        }

        val heightAnimation: Animation = HeightAnimation(contentLayout, initialHeight, targetHeight)
        heightAnimation.duration = 300

        // The arrow animation is chosen from the old state, so rotate_180 plays when expanding and
        // rotate_0 when collapsing. fillAfter keeps the final angle after the animation ends.
        val rotate: Animation = if(expanded){
            AnimationUtils.loadAnimation(context, R.anim.rotate_0)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.rotate_180)
        }
        rotate.duration = 300
        rotate.repeatCount = 0
        rotate.fillAfter = true
        rotate.isFillEnabled = true

        // The flag must flip only after the divider, the target height and the rotation are
        // chosen; flipping it earlier would reverse all three.
        expanded = !expanded

        arrowIcon.startAnimation(rotate)
        contentLayout.startAnimation(heightAnimation)
    }

    /**
     * Each call replaces both the layout manager and the adapter rather than updating the existing
     * list. It then refreshes the arrow so it reflects the new count.
     */
    fun setSubscribers(activity: MrtrPrepaidMultiSimActivity, listSubscriber: MutableList<MultiSubscriber>, viewTypeList: ViewTypeList) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter =
            SubscriberAdapter(
                activity,
                listSubscriber,
                viewTypeList
            )
        updateArrow()
    }

    /**
     * Returns 0 before setSubscribers has installed an adapter.
     */
    public fun getItemCount(): Int = recyclerView.adapter?.itemCount ?: 0

    fun getLayoutHeader(): LinearLayoutCompat {
        return headerLayout
    }

    fun setTextCount(text: String?) {
        // A null argument leaves the current text in place.
        text?.let { textCount.text = it }
    }

    fun setTextTitle(text: String?) {
        text?.let { textTitle.text = it }
    }
}
