/*
 * Shows one news feed post in full. onCreate injects dependencies, binds views, sets up the
 * toolbar with an up arrow, copies the post's values from the launching intent's extras and then
 * fills the views. The full text, the banner image and the link box are made visible only when
 * their value is non-null. Tapping the banner opens PostMoreImageDetailActivity with the image URL
 * and the text. Tapping the link box opens the URL in a custom tab, and the home button goes back.
 */
package th.co.fensalia.android.dtacone.view.activity.newsfeed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.util.date.DateUtil;

import unnamed.FragmentComponent;
import unnamed.ActivityHelper;
import unnamed.BaseActivity;
import unnamed.ComponentProvider;
import androidx.core.content.ContextCompat;
import unnamed.CustomTabsOpener;
import unnamed.DrawableRequestOptions;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.Injector;
import unnamed.TemporaryCache;

public class PostMoreDetailActivity extends BaseActivity implements ComponentProvider<FragmentComponent> {

    @BindView(R.id.iv_banner) public ImageView ivBanner;
    @BindView(R.id.iv_profile) public ImageView ivProfile;

    @BindView(R.id.tv_username) public TextView tvUsername;
    @BindView(R.id.tv_link) public TextView tvLink;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.tv_toolbar) public TextView tvToolbarTitle;
    @BindView(R.id.tv_date_time) public TextView tvDateTime;
    @BindView(R.id.tv_full_content) public TextView tvFullContent;

    @BindView(R.id.link_box) public LinearLayout linkBox;

    /**
     * Opens contentUrl in a custom tab when the link box is tapped; nothing in this class assigns
     * it.
     */
    public CustomTabsOpener webLinkOpener;

    public TemporaryCache presenter;

    /**
     * readIntentExtras copies these six values from intent extras, and any absent extra leaves its
     * field null.
     */
    public String profileUrl;
    public String username;
    public String imageUrl;
    public String contentUrl;
    public String contentDetail;
    public String date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds views in it. bind must in
        // turn come before setSupportActionBar, because toolbar stays null until bind runs.
        setContentView(R.layout.component_create_more_detal);

        getComponent().inject(this);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar colour.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.black));
        }
        tvToolbarTitle.setText(getString(R.string.toolbar_title_newsfeed_create_more_detail));
        // readIntentExtras must run before bindData, which reads the string fields that it fills.
        readIntentExtras();

        bindData();
    }

    @Override
    public String getScreenName() {
        return "News Feed : Details";
    }

    /**
     * username and the profile image are always applied. The full text, banner and link are shown
     * only for non-null values, so the views for absent parts keep the visibility the layout gives
     * them.
     */
    public final void bindData() {
        //set text user name, date timet
        tvUsername.setText(username);
        // The raw date string goes to DateUtil together with the pattern "yyyy-MM-dd HH:mm" and
        // the Thai locale th_TH.
        tvDateTime.setText(DateUtil.formatDate(date, "yyyy-MM-dd HH:mm", new Locale("th", "TH")));

        ImageLoader.with(this)
                .load(profileUrl)
                .transition(DrawableRequestOptions.createDefault())
                .apply(ImageOptions.PROFILE_IMAGE)
                .into(ivProfile);

        if(contentDetail != null) {
            showFullContent();
        }

        if(imageUrl != null) {
            loadBannerImage();
        }

        // A non-null but empty contentUrl still shows the link box here, but onClickOpenWebView
        // ignores taps on it.
        if(contentUrl != null) {
            showContentLink();
        }
    }

    @OnClick(R.id.iv_banner)
    public void onClickImageView(){
        // This needs a non-empty URL, unlike bindData, so a tap on a visible but empty banner does
        // nothing. The detail text is passed on under "NewsFeed.EXTRA_CONTENT_DETAIL".
        if(imageUrl != null && !imageUrl.isEmpty()){
            Intent intent = new Intent(this, PostMoreImageDetailActivity.class);
            intent.putExtra("NewsFeed.EXTRA_CONTENT_DETAIL", contentDetail);
            intent.putExtra("NewsFeed.EXTRA_IMAGE_URL", imageUrl);
            startActivity(intent);
        }
    }

    @OnClick(R.id.link_box)
    public void onClickOpenWebView(){
        // A null or empty URL makes the tap do nothing.
        if(contentUrl != null && !contentUrl.isEmpty()){
            webLinkOpener.openInCustomTab(this, contentUrl);
        }
    }

    public final void showFullContent() {
        showView(tvFullContent);
        tvFullContent.setText(contentDetail);
    }

    public final void showContentLink() {
        showView(linkBox);
        tvLink.setText(contentUrl);
    }

    /**
     * Extras are read under fixed string keys. onClickImageView reuses the same content-detail and
     * image-URL keys when it forwards to PostMoreImageDetailActivity.
     */
    public final void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        contentDetail = bundle.getString("NewsFeed.EXTRA_CONTENT_DETAIL");
        profileUrl = bundle.getString("NewsFeed.EXTRA_PROFILE_URL");
        username = bundle.getString("NewsFeed.EXTRA_USERNAME");
        imageUrl = bundle.getString("NewsFeed.EXTRA_IMAGE_URL");
        contentUrl = bundle.getString("NewsFeed.EXTRA_CONTENT_URL");
        date = bundle.getString("NewsFeed.EXTRA_DATE");
    }

    public final void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The banner view is made visible first, and the image request with the banner options then
     * loads into it.
     */
    public final void loadBannerImage(){
        showView(ivBanner);
        ImageLoader.with(this)
                .load(imageUrl)
                .transition(DrawableRequestOptions.createDefault())
                .apply(ImageOptions.BANNER_IMAGE)
                .into(ivBanner);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        // Only the toolbar's home/up item is handled, by going back; any other item returns false.
        switch(menuItem.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }


    /**
     * Each call asks the application's Injector to create a component tied to this activity
     * through ActivityHelper; onCreate calls it once, for injection.
     */
    @Override
    public FragmentComponent getComponent() {
        return Injector.getInstance(getApplication())
                .createComponent(new ActivityHelper(this));
    }
}
