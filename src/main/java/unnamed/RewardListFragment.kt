/*
 * Renders a campaign's reward section from fragment arguments: a current-reward block, a
 * next-reward block, an empty-state block and an all-rewards button. newInstance packs the reward,
 * the all-reward id and a silver flag into the arguments, and the allRewardId and reward
 * properties read them back on each access. onAttach injects the image helper, onCreateView
 * inflates the layout, and onViewCreated then calls bindRewards, which needs both the injected
 * helper and the created view. bindRewards sets visibilities, fills two RecyclerViews through
 * RewardAdapter, loads images by id and wires clicks that route through openAllRewards to swap in
 * a CampaignImageFragment in the host activity.
 */
package unnamed

import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.ContextCompat
import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import javax.inject.Inject
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.RewardList
import th.co.fensalia.android.dtacone.view.activity.campaign.CampaignActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class RewardListFragment : BaseFragment() {

    /**
     * Set in onAttach, which runs before onViewCreated, so it is ready when bindRewards reaches
     * loadRewardImage.
     */
    @Inject
    lateinit var loadImageUtil: ImageLoadUtil

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (Injector.get(activity, CampaignComponent::class.java)).inject(this)
    }

    /**
     * bindRewards is called here rather than in onCreateView because every lookup in it goes
     * through requireView(), which throws until the view has been returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindRewards()
    }

    /**
     * requireArguments() throws if the fragment has no arguments, so the fragment must be created
     * through newInstance. A missing key yields null.
     */
    val allRewardId: String?
        get() = requireArguments().getString("EXTRA_ALL_REWARD_ID")

    val reward: RewardList?
        get() = requireArguments().getParcelable("EXTRA_REWARD")

    /**
     * The cast throws if the fragment is hosted by any other activity, and openAllRewards depends
     * on it.
     */
    val campaignActivity: CampaignActivity
        get() = activity as CampaignActivity

    companion object {
        /**
         * The keys here must match the strings read by allRewardId and reward.
         */
        fun newInstance(reward: RewardList, allRewardId: String, isSilver: Boolean): RewardListFragment {
            val args = Bundle()
            val fragment = RewardListFragment()
            args.putParcelable("EXTRA_REWARD", reward)
            args.putString("EXTRA_ALL_REWARD_ID", allRewardId)
            args.putBoolean("EXTRA_IS_SILVER", isSilver)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName(): String {
        return "CAMPAIGN : My campaign detail reward section"
    }

    /**
     * The sequence argument is whichever id bindClickListener captured: a current reward, a next
     * reward or the all-reward id.
     */
    fun openAllRewards(sequence: String) {
        campaignActivity.replaceFragment(
            CampaignImageFragment.newInstance(sequence, true)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_campaign_my_campaign_detail_reward_list_container, container, false)

        ButterKnife.bind(this, rootView)

        return rootView
    }

    fun bindRewards() {
        // A present current reward shows its blocks and hides the empty state for now. The check
        // at the end may show the empty state again.
        if (reward?.displayCurrentReward != null) {
            requireView().findViewById<RelativeLayout>(R.id.relative_current_reward_layout).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.relative_no_reward_layout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.linear_current_rewards_layout).visibility = View.VISIBLE
            // A null label falls back to the string resource.
            requireView().findViewById<DtacFontTextView>(R.id.text_view_current_reward_title).text = reward?.displayCurrentReward?.currRewardLabel ?: getString(R.string.my_campaign_detial_rewards_my_rewards_title)

            val currentRewardId = reward?.displayCurrentReward?.currRewardId
            // With a null id, no image is loaded and no click is bound on ivCurrentReward.
            if (currentRewardId != null) {
                loadRewardImage(currentRewardId, requireView().findViewById(R.id.ivCurrentReward))

                bindClickListener(
                    currentRewardId,
                    requireView().findViewById(R.id.ivCurrentReward)
                )
            }

            // A null reward list becomes an empty ArrayList, so the adapter shows no rows instead
            // of failing.
            val currentRewardAdapter = RewardAdapter(
                requireActivity(),
                reward?.displayCurrentReward?.currReward ?: ArrayList()
            )

            val currentRewardLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.current_reward_recycler_view).layoutManager = currentRewardLayoutManager
            requireView().findViewById<RecyclerView>(R.id.current_reward_recycler_view).itemAnimator = ListItemAnimator()
            // Nested scrolling is turned off so this list does not take part in nested scrolling
            // with its parent.
            requireView().findViewById<RecyclerView>(R.id.current_reward_recycler_view).isNestedScrollingEnabled = false
            requireView().findViewById<RecyclerView>(R.id.current_reward_recycler_view).adapter = currentRewardAdapter

        } else {
            // All three current-reward layouts are hidden, including the empty state. Whether to
            // show it is decided after both sections are handled.
            requireView().findViewById<LinearLayout>(R.id.linear_current_rewards_layout).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.relative_current_reward_layout).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.relative_no_reward_layout).visibility = View.GONE
        }

        // This follows the same pattern as the current reward, using the next-reward views, label,
        // id and list.
        if (reward?.displayNextReward != null) {
            requireView().findViewById<LinearLayout>(R.id.linear_next_rewards_layout).visibility = View.VISIBLE
            requireView().findViewById<DtacFontTextView>(R.id.text_view_next_rewards_title).text = reward?.displayNextReward?.nextRewardLabel ?: getString(R.string.my_campaign_detail_reward_list_next_reward_title)
            requireView().findViewById<RelativeLayout>(R.id.relative_next_reward_layout).visibility = View.VISIBLE
            val nextRewardId = reward?.displayNextReward?.nextRewardId
            if (nextRewardId != null) {
                loadRewardImage(nextRewardId, requireView().findViewById(R.id.ivNextReward))

                bindClickListener(
                    nextRewardId,
                    requireView().findViewById(R.id.ivNextReward)
                )

            }

            val nextRewardadapter = RewardAdapter(
                requireActivity(),
                reward?.displayNextReward?.nextReward ?: ArrayList()
            )

            val nextRewardlayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.next_reward_recycler_view).layoutManager = nextRewardlayoutManager
            requireView().findViewById<RecyclerView>(R.id.next_reward_recycler_view).itemAnimator = ListItemAnimator()
            requireView().findViewById<RecyclerView>(R.id.next_reward_recycler_view).isNestedScrollingEnabled = false
            requireView().findViewById<RecyclerView>(R.id.next_reward_recycler_view).adapter = nextRewardadapter

        } else {
            requireView().findViewById<RelativeLayout>(R.id.relative_next_reward_layout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.linear_next_rewards_layout).visibility = View.GONE
        }

        // The empty state shows only when neither section exists. For example, a null current
        // reward with a non-null next reward leaves it hidden.
        if (reward == null || (reward?.displayCurrentReward == null && reward?.displayNextReward == null)
        ) {
            requireView().findViewById<RelativeLayout>(R.id.relative_no_reward_layout).visibility = View.VISIBLE
        }

        // A null or empty id hides the button. Otherwise a click opens the all-reward id through
        // openAllRewards.
        if (allRewardId == null || allRewardId!!.isEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.btnAllReward).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.btnAllReward).visibility = View.VISIBLE
            bindClickListener(
                allRewardId!!,
                requireView().findViewById(R.id.btnAllReward)
            )
        }
    }

    /**
     * The view is cleared first so a new load starts on an empty ImageView.
     */
    fun loadRewardImage(id: String, imageView: ImageView) {
        ImageLoader.with(requireContext()).clear(imageView)
        // The memory cache is skipped while the disk cache keeps everything
        // (DiskCacheStrategy.ALL). The placeholder shows until the image arrives.
        val load = ImageLoader.with(requireContext()).load(loadImageUtil.getImageUrl(id))
            .skipMemoryCache(true)
            .transition(DrawableRequestOptions.createDefault())
            .placeholder(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_campaign_my_campaign_detail_rewards_list_default_image
                )
            )
        // The radius is 8 dp converted by DensityUtils.dpToPx. toInt() truncates, so a result of
        // 16.8 becomes 16.
        val radius = DensityUtils.dpToPx(requireContext(), 8f)
            .toInt()
        // A margin of 0 with CornerType.ALL rounds all four corners at the image edge.
        load.transform(
            RoundedCornersTransformation(
                radius,
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * One handler serves the image views and the all-rewards button. The captured id is passed to
     * openAllRewards when the view is clicked.
     */
    fun bindClickListener(id: String, imageView: View) {
        imageView.setOnClickListener {
            openAllRewards(id)
        }
    }
}
