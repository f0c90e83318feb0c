/*
 * Hosts the prepaid update flow, starting on an OTP request fragment built from the config passed
 * in the intent. Fragments use its helpers to swap screens, upload and track images through
 * imagePresenter, delete bitmaps, submit the update and images, and confirm leaving through a
 * dialog. onCreate sets the layout, injects, binds views, sets up the toolbar, shows the first
 * fragment and stores a new request id, in that order. imagePresenter is disposed on every onStop.
 */
package th.co.fensalia.android.dtacone.view.activity.update_prepaid;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdateImageResponse;
import th.co.fensalia.android.dtacone.model.updateprepaid.config.UpdatePrepaidConfigResponse;
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidRequestOtpFragment;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm;

import unnamed.ActivityHelper;
import unnamed.BaseActivity;
import unnamed.ComponentProvider;
import unnamed.Injector;
import unnamed.FileUtil;
import unnamed.ImageTask;
import unnamed.TemporaryCache;
import unnamed.UpdateImagePresenter;
import unnamed.UpdatePrepaidFragmentInjector;

public class UpdatePrepaidActivity extends BaseActivity implements ComponentProvider<UpdatePrepaidFragmentInjector>, CustomDialogBoxConfirm.ConfirmListener<Void>, DeleteBitmapPresenter.DeleteBitmapView {

    private static final String EXTRA_UPDATE_PREPAID_CONFIG = "EXTRA_UPDATE_PREPAID_CONFIG";

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tv_toolbar)
    public TextView tvToolbarTitle;

    public TemporaryCache temporaryCache;

    public FileUtil fileUtil;


    @Override
    public UpdatePrepaidFragmentInjector getComponent() {
        // Each call builds a new activity component from the application component; the one used
        // in onCreate is not kept.
        return Injector.getApplicationComponent(getApplication()).plusActivityComponent(new ActivityHelper(this));
    }

    public UpdateImagePresenter imagePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_prepaid);

        // None of temporaryCache, fileUtil, imagePresenter or deleteBitmapPresenter is assigned
        // elsewhere in this class, so they depend on this step, and it must come before
        // generateRequestId below.
        getComponent().inject(this);

        // Binding needs the content view set above and must come before setupToolbar, which
        // dereferences toolbar and tvToolbarTitle.
        ButterKnife.bind(this);
        setupToolbar();
        // This transaction is not added to the back stack, so pressing back on the first OTP
        // screen leaves the activity instead of showing an empty container.
        showOtpFragment(UpdatePrepaidRequestOtpFragment.newInstance(getPrepaidConfig()));
        // onCreate also runs when the activity is recreated, which replaces the stored request id
        // with a new one.
        generateRequestId();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return false;
    }

    @Override
    public void onStop() {
        imagePresenter.dispose();
        super.onStop();
    }

    //region Upload
    public int counter = 0;

    public int uploadCount = 0;

    /**
     * Adds count as given, with no bounds check. For example, adding 3 then 2 gives 5 until
     * resetPendingCount sets it back to 0.
     */
    public void addPendingCount(int count) {
        this.uploadCount += count;
    }

    public void resetPendingCount() {
        this.uploadCount = 0;
    }

    public int getPendingCount() {
        return uploadCount;
    }

    public void cancelUpload(String imagePath) {
        imagePresenter.cancelUpload(imagePath);
    }

    public void removeUpload(String imagePath) {
        imagePresenter.removeUpload(imagePath);
    }

    public void uploadImage(String imagePath, ImageTask<UpdateImageResponse> imageTask) {
        imagePresenter.uploadImage(imagePath, imageTask);
    }

    public ImageTask<UpdateImageResponse> getUploadStatus(String imagePath) {
        return imagePresenter.getUploadTask(imagePath);
    }

    public Collection<ImageTask<UpdateImageResponse>> getUploadResponses() {
        return imagePresenter.getUploadTasks();
    }
    //endregion

    //region Bitmap
    public DeleteBitmapPresenter deleteBitmapPresenter;

    public void loadBitmaps(List<String> imagePath) {
        deleteBitmapPresenter.deleteWatermarkBitmaps(imagePath);
    }

    public void deleteBitmaps(List<String> imagePath) {
        deleteBitmapPresenter.deleteBitmaps(imagePath);

    }
    //endregion

    //region UpdatePrepaid
    public final UpdatePrepaidConfigResponse getPrepaidConfig() {
        // getParcelableExtra returns null when the intent has no such extra, and that null is
        // passed on to the OTP fragment in onCreate.
        return getIntent().getParcelableExtra(EXTRA_UPDATE_PREPAID_CONFIG);
    }
    //endregion

    //region FragmentManager
    public void replaceFragment(Fragment fragment) {
        // Unlike addFragment, replace removes the fragments already in the container. Both record
        // the step on the back stack, so back restores the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).addToBackStack(null).commit();
    }

    public void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).addToBackStack(null).commit();
    }

    public void showOtpFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
    }
    //endregion

    //region DialogBox
    public void showConfirmDialog() {
        new CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder().setLayout(R.layout.dialog_upload_documents).setMessage(R.string.error_sub_message).setIcon(R.drawable.ic_documents).build().show(getSupportFragmentManager(), null);
    }


    @Override
    public void onDialogConfirm(int requestCode, Void response) {
        // Ignores requestCode and response and finishes the activity on any confirm.
        finish();
    }

    @Override
    public void onDialogDismiss(int requestCode) {
    }
    //endregion

    //region RequestId
    public void generateRequestId() {
        // A random UUID, fresh on each call, overwrites any id already in temporaryCache.
        temporaryCache.setRequestId(UUID.randomUUID().toString());
    }

    public void submitUpdate(String requestId, String reason, String serialNo) {
        imagePresenter.submitUpdate(requestId, reason, serialNo);
    }

    public void submitImages(String requestId, String msisdn, String iccid) {
        imagePresenter.submitImages(requestId, msisdn, iccid);
    }

    /**
     * toBlocking makes the calling thread wait for the first list emitted by getExistingFiles. If
     * the stream completes without emitting, an empty ArrayList is returned.
     */
    public List<String> transformList(List<String> exception) {
        return fileUtil.getExistingFiles(exception)
                .toBlocking()
                .firstOrDefault(new ArrayList<>());
    }
    //endregion

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tvToolbarTitle.setText(getString(R.string.update_prepaid_title));
    }

    @Override
    public String getScreenName() {
        return "Update Prepaid : Update Prepaid";
    }

}
