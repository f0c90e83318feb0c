/*
 * Shows one campaign passed in as a parcelable argument and lets the user opt in to it.
 * newInstance stores the campaign in the arguments, onAttach injects the image loader and join
 * presenter and attaches this fragment as the presenter's view, and onCreateView binds the views
 * and then fills them from the campaign. Tapping join opens a confirm dialog whose positive button
 * sends a JoinCampaignRequest through the presenter, which answers through showJoinSuccess or
 * showJoinError. On success, the OK button reports RESULT_OK with a reload flag to the target
 * fragment and pops the back stack. Tapping an image opens it full screen through the host
 * activity.
 */
package unnamed

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import th.co.fensalia.android.dtacone.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.makeramen.roundedimageview.RoundedImageView
import javax.inject.Inject
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import th.co.fensalia.android.dtacone.model.campaign.join.request.JoinCampaignRequest
import th.co.fensalia.android.dtacone.model.campaign.list.CampaignItem
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.presenter.campaign.join.JoinCampaignPresenter
import th.co.fensalia.android.dtacone.view.activity.campaign.CampaignActivity

class CampaignOptInFragment : BaseFragment(), View.OnClickListener,
    JoinCampaignPresenter.JoinCampaignView {
    /**
     * Every lateinit view is assigned in bindViews, so reading one before onCreateView has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bannerImage: ImageView
    lateinit var headerDetailLayout: LinearLayout
    lateinit var campaignHeaderLayout: RelativeLayout

    lateinit var nameText: TextView
    lateinit var detailText: TextView

    lateinit var periodLayout: RelativeLayout
    lateinit var periodTitleText: TextView
    lateinit var periodValueText: TextView

    lateinit var targetLayout: RelativeLayout
    lateinit var targetTitleText: TextView
    lateinit var targetValueText: TextView

    lateinit var joinLayout:RelativeLayout
    lateinit var joinPeriodTitleText: TextView
    lateinit var joinButton: Button
    lateinit var alreadyJoinLayout:RelativeLayout

    lateinit var rewardImage: RoundedImageView

    /**
     * Injected in onAttach, so both injected fields are usable only after attachment.
     */
    @Inject
    lateinit var loadImageUtil: ImageLoadUtil

    @Inject
    lateinit var joinCampaignPresenter: JoinCampaignPresenter

    override fun getScreenName(): String {
        return "CAMPAIGN : Campaign opt in detail"
    }

    companion object {
        /**
         * The campaign is stored under "EXTRA_CAMPAIGN", the same key the campaign getter reads,
         * so the two keys must stay identical.
         */
        fun newInstance(campaign: CampaignItem): CampaignOptInFragment {
            val bundle = Bundle()
            val fragment = CampaignOptInFragment()

            bundle.putParcelable("EXTRA_CAMPAIGN", campaign)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Reads the arguments again on each access; arguments!! throws if the fragment was made
     * without a bundle, while a missing key only yields null, which bindContent handles by leaving
     * the screen.
     */
    private val campaign: CampaignItem?
        get() = arguments!!.getParcelable("EXTRA_CAMPAIGN") as CampaignItem?

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must come before attachView because joinCampaignPresenter is lateinit and is
        // only set by this call.
        DependencyInjector
            .provider(activity, CampaignComponent::class.java)
            .inject(this)

        joinCampaignPresenter.attachView(this)
    }

    /**
     * The cast throws ClassCastException if the host is not a CampaignActivity; it is only reached
     * when an image is tapped.
     */
    private val campaignActivity: CampaignActivity
        get() = activity as CampaignActivity

    private fun bindViews(view: View) {
        bannerImage = view.findViewById(R.id.ivCampaignBanner)
        headerDetailLayout = view.findViewById(R.id.layoutHeaderDetail)
        campaignHeaderLayout = view.findViewById(R.id.layoutCampaignHeader)

        nameText = view.findViewById(R.id.tvCampaignName)
        detailText = view.findViewById(R.id.tvCampaignDetail)

        periodLayout = view.findViewById(R.id.layoutCampaignPeriod)
        periodTitleText = view.findViewById(R.id.tvCampaignPeriodTitle)
        periodValueText = view.findViewById(R.id.tvCampaignPeriodValue)

        targetLayout = view.findViewById(R.id.layoutCampaignTarget)
        targetTitleText = view.findViewById(R.id.tvCampaignTargetTitle)
        targetValueText = view.findViewById(R.id.tvCampaignTargetValue)

        joinLayout = view.findViewById(R.id.layoutCampaignJoin)
        joinPeriodTitleText = view.findViewById(R.id.tvCampaignJoinPeriodTitle)
        joinButton = view.findViewById(R.id.btnJoinCampaign)
        alreadyJoinLayout = view.findViewById(R.id.layoutCampaignAlreadyJoin)

        rewardImage = view.findViewById(R.id.ivReward)
    }

    private fun bindContent() {
        joinButton.setOnClickListener(this)

        // All three sections start visible; bindCampaignText then hides the target or join section
        // from the campaign's flags, so with no campaign they stay visible while the screen
        // closes.
        periodLayout.visibility = View.VISIBLE
        targetLayout.visibility = View.VISIBLE
        joinLayout.visibility = View.VISIBLE

        if (campaign != null) {
            val campaign = campaign

            if (campaign != null) {
                var name = campaign.campaignName ?: ""

                var periodTitle = campaign.displayCampaignPeriodLabel ?: ""
                var periodValue = campaign.displayCampaignPeriod ?: ""

                var targetTitle = campaign.targetByMonthLabel ?: ""
                var targetValue = campaign.targetByMonth ?: ""

                var joinPeriodTitle = campaign.displayOptInPeriod ?: ""

                // Only a template id of "1" (any case) shows the target row; "2" or null give
                // false, since String?.equals returns false for null.
                val hasTarget = campaign.displayTemplateId.equals("1", ignoreCase = true)
                // An opt-in status of "1" means already joined: the already-joined layout is shown
                // and the join layout is hidden.
                val hasJoined = campaign.optInStatus.equals("1", ignoreCase = true)

                // A missing image id becomes "", which makes loadCampaignImage show the default
                // drawable and leaves that view without a click listener.
                val bannerImageUrl = campaign.campaignImageId ?: ""
                val rewardImageUrl = campaign.campaignCatalogImageId ?: ""

                bindCampaignText(name, periodTitle, periodValue, targetTitle, targetValue, joinPeriodTitle, hasTarget, hasJoined)
                loadImages(bannerImageUrl, rewardImageUrl)
                // The criteria image has no view of its own; it opens when the header layout is
                // tapped.
                setImageClickListeners(bannerImageUrl, campaign.campaignCriteriaImageId ?: "", rewardImageUrl)
            }

        } else {
            // With no campaign there is nothing to show, so the fragment leaves through the
            // activity's back press; activity!! throws if the fragment is already detached.
            activity!!.onBackPressed()
        }
    }

    /**
     * The request is sent only from the positive button, and its outcome comes back through
     * showJoinSuccess or showJoinError.
     */
    private fun showJoinConfirmDialog() {
        val message = getString(2131886314)
        val confirm = getString(R.string.confirm_text)
        val cancel = getString(R.string.cancel_text)

        // 1 is the dialog type passed to the dialog helper
        DialogHelper.newConfirmDialog(1,
            message,
            confirm,
            cancel,
            true,
            object : DialogHelper.Listener {
                override fun onPositive(dialog: DialogFragment) {
                    dialog.dismiss()
                    // The campaign is read from the arguments again at tap time, and a missing
                    // campaign or id is passed to the request as null.
                    joinCampaignPresenter.joinCampaign(JoinCampaignRequest(campaign?.campaignId))
                }

                override fun onNegative(dialog: DialogFragment) {
                    dialog.dismiss()
                }
            }).show(activity!!.supportFragmentManager, "confirm_dialog")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_campaign_opt_in, container, false)

        // bindViews must run first, because bindContent writes to the lateinit views it assigns.
        bindViews(view)
        bindContent()

        return view
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnJoinCampaign -> {
                // The join button is the only view that has this fragment as its listener, and the
                // dialog opens only while a campaign is present.
                if (campaign != null) showJoinConfirmDialog()
            }
        }
    }

    override fun showJoinSuccess() {
        showJoinSuccessDialog()
    }

    /**
     * A null ErrorCollection still shows the dialog, with null message and code.
     */
    override fun showJoinError(errorMessage: ErrorCollection?) {
        val dialog = ErrorDialog(activity)
        dialog.message = errorMessage?.desc
        dialog.code = errorMessage?.code
        dialog.show()
    }

    /**
     * Confirming tells the fragment that set this one as its target to reload its campaign list,
     * then pops back to it; with no target fragment, the back stack is still popped.
     */
    private fun showJoinSuccessDialog() {
        val message = getString(2131886320)
        val ok = getString(R.string.ok)

        // 2 is the dialog type passed to the dialog helper
        DialogHelper.newIconDialog(2,
            message,
            ok,
            R.drawable.ic_campaign_illustration,
            true,
            object : DialogHelper.Listener {
                    override fun onPositive(dialog: DialogFragment) {
                        dialog.dismiss()

                        // Set result to reload campaign
                        targetFragment?.onActivityResult(
                            targetRequestCode,
                            Activity.RESULT_OK,
                            Intent().putExtra("EXTRA_RELOAD_CAMPAIGN_LIST", true))

                        // Return to the previous fragment
                        activity?.supportFragmentManager?.popBackStack()
                    }

                    override fun onNegative(dialog: DialogFragment) {
                        dialog.dismiss()
                    }
                })
            .show(activity!!.supportFragmentManager, "success_dialog")
    }

    /**
     * The parameters share names with the view fields, so the fields are reached through this.
     */
    private fun bindCampaignText(nameText:String,
                                 periodTitleText: String,
                                 periodValueText: String,
                                 targetTitleText:String,
                                 targetValueText:String,
                                 joinPeriodText:String,
                                 hasTarget:Boolean,
                                 hasJoined:Boolean) {

        this.nameText.text = nameText

        this.periodTitleText.text = periodTitleText
        this.periodValueText.text = periodValueText

        this.targetTitleText.text = targetTitleText
        this.targetValueText.text = targetValueText

        joinPeriodTitleText.text = joinPeriodText

        targetLayout.visibility = if (hasTarget) View.VISIBLE else View.GONE
        // The already-joined and join layouts are set opposite to each other, so exactly one of
        // them is visible.
        alreadyJoinLayout.visibility = if (hasJoined) View.VISIBLE else View.GONE
        joinLayout.visibility = if (hasJoined) View.GONE else View.VISIBLE
    }

    /**
     * The banner is drawn with square corners and the reward image with rounded corners.
     */
    private fun loadImages(bannerUrl:String, rewardUrl:String) {
        loadCampaignImage(bannerUrl, bannerImage, false)
        loadCampaignImage(rewardUrl, rewardImage, true)
    }

    /**
     * Each load first clears any earlier request on the view, so a late result cannot overwrite
     * it. An empty URL shows the bundled default drawable without a network call. Otherwise the id
     * is turned into a URL by loadImageUtil and loaded with a cross-fade, skipping the memory
     * cache and keeping only the fetched source data on disk, with the default drawable shown on
     * error. The rounded variant also shows it as a placeholder on API 21 and above.
     */
    private fun loadCampaignImage(
        imgUrl: String,
        imgView: ImageView,
        needcornerImg: Boolean
    ) {
        val cornerRadius = 8f
        val replaceImage = R.drawable.bg_default_image_campaign

        Glide.with(context!!).clear(imgView)

        if (imgUrl.isEmpty()) {
            Glide.with(context!!)
                .load(replaceImage)
                .into(imgView)
        } else if (needcornerImg) {
            val sortUtils = Glide.with(context!!)
                .load(loadImageUtil.getImageUrl(imgUrl))
                .skipMemoryCache(true)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    ContextCompat.getDrawable(
                        context!!,
                        replaceImage
                    )
                else null)
                .error(ContextCompat.getDrawable(context!!, replaceImage))
                .transform(
                    RoundedCornersTransformation(
                        DensityUtils.dpToPx(context!!, cornerRadius).toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )
                .diskCacheStrategy(DiskCacheStrategy.DATA)

            sortUtils.into(imgView)

        } else {
            val sortUtils = Glide.with(context!!)
                .load(loadImageUtil.getImageUrl(imgUrl))
                .skipMemoryCache(true)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(ContextCompat.getDrawable(context!!, replaceImage))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
            sortUtils.into(imgView)
        }

    }

    private fun openCampaignImage(imageUrl: String) {
        // The full-image screen replaces this fragment through the host activity.
        campaignActivity.replaceFragment(
            CampaignImageFragment.newInstance(
                imageUrl,
                true
            )
        )
    }

    /**
     * A listener is set only for a non-empty URL, so views without an image do nothing when
     * tapped.
     */
    private fun setImageClickListeners(bannerUrl:String, headerImg:String, rewardUrl:String) {
        if (bannerUrl.isNotEmpty()) {
            bannerImage.setOnClickListener {
                openCampaignImage(bannerUrl)
            }
        }

        if (headerImg.isNotEmpty()) {
            campaignHeaderLayout.setOnClickListener {
                openCampaignImage(headerImg)
            }
        }

        if (rewardUrl.isNotEmpty()) {
            rewardImage.setOnClickListener {
                openCampaignImage(rewardUrl)
            }
        }
    }
}
