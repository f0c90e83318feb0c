/*
 * Shared base for screens. onAttach sets up the tracker, the keyboard service, a progress dialog
 * and the window's decor view. onResume then reports the screen name that each subclass supplies
 * through getScreenName. The loading overlay is driven through start3 (hide) and stop (show), and
 * the show, hide and dismiss helpers, onPause and the message dialogs all route to those two.
 * Analytics takes two paths: events and screen views go through TrackerWrapper, and feature events
 * go through the Mixpanel handler. Other helpers build error dialogs, toggle the keyboard and send
 * the user to install Play services, relaunching the app if that install screen is cancelled.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import th.co.fensalia.android.dtacone.model.error.ErrorCollection;
import th.co.fensalia.android.dtacone.model.mixpanel.StvTracker;
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity;

/**
 * Base fragment with progress dialog, keyboard, message dialog and tracking helpers.
 */
public abstract class BaseFragment extends Fragment
    implements LoadingView, AnalyticsListener,
    JsonResponseListener, ActionCallback {

  /**
   * Created in onAttach; onDismiss and onAction act on it only when it exists and is in the
   * opposite showing state.
   */
  public ProgressDialog progressDialog;
  public InputMethodManager inputMethodManager;
  /**
   * featureHandler and accountManager are not assigned in this class, so they must be set before
   * trackStv, onJsonResult or isLoggedIn run.
   */
  public MixpanelAPI featureHandler;
  public RtrRepository accountManager;
  public CustomTabsOpener externalLinkOpener;
  public AppConfig2 appConfig;
  public View rootView;

  public TrackerWrapper tracker;

  /**
   * Used as the name for screen views and as the category of the per-screen network events.
   */
  public abstract String getScreenName();

  // Tracks the current screen each time this runs.
  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so coming back to the screen reports it again.
    trackScreen();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // All of this setup needs an attached context. rootView is the activity window's decor view if
    // it already exists, or null otherwise, which is why the keyboard helpers check it.
    tracker = new TrackerWrapper(this);
    inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    initProgressDialog(context);
    rootView = requireActivity().getWindow().peekDecorView();
  }

  @Override
  public void onCreate(Bundle state) {
    super.onCreate(state);
  }

  @Override
  public void start3() {
    // start3 hides the overlay and stop shows it; the wrapper methods below are named by effect
    // and call these.
    LoadingOverlay.hide(requireContext());
  }

  @Override
  public void stop() {
    LoadingOverlay.show(requireContext());
  }

  /** The loading overlay under the names the screens call it by (LoadingView): show, hide, dismiss. */
  public void dismissLoading() {
    start3();
  }

  public void showProgress() {
    stop();
  }

  public void hideProgress() {
    start3();
  }

  public void showMessageRes(int resId) {
    // Loading ends before the message appears; the resource and text variants behave alike.
    start3();
    ErrorDialog2 dialog =
        new ErrorDialog2(requireContext());
    dialog.setMessageRes(resId);
    dialog.show();
  }

  public void showMessageText(String message) {
    start3();
    ErrorDialog2 dialog =
        new ErrorDialog2(requireContext());
    dialog.setMessageText(message);
    dialog.show();
  }

  @Override
  public void onJsonResult(JSONObject jsonObj) {
    try {
      // The payload's own Feature string names the event. If that key is missing, getString
      // throws, and the event is logged and dropped.
      featureHandler.track(jsonObj.getString("Feature"), jsonObj);
    } catch (JSONException e) {
      Log.e("BaseFragment", "Analytics payload not tracked", e);
    }
  }

  @Override
  public void onDismiss() {
    // Shows the dialog only if it is not already visible, so repeated calls have no further
    // effect.
    if (progressDialog != null && !progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  @Override
  public void onAction() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.cancel();
    }
  }

  /**
   * Call this method when call success to server response
   * trackEvent("Network","Call",String params)
   */
  public void reportCallSuccess() {
    // A null detail gives the bare label, as traced in reportCallSuccessDetail.
    reportCallSuccessDetail(null);
  }

  /**
   * Call this method when call failure or no connection
   * trackEvent("Network","Call",String params)
   */
  public void reportCallFailure() {
    reportCallFailureDetail(null);
  }

  /**
   * Send event trackEvent
   */
  public void trackEvent(String category, String action) {
    // Uses a value of 0 when none is given.
    trackEventValue(category, action, 0L);
  }

  public void trackEventValue(String category, String action,
                                     long value) {
    sendTrackingEvent(getScreenName(), category, action, value);
  }

  public void trackEventLabel(String category, String action,
                                     String label) {
    // Category, action and label pass straight through with a value of 0.
    sendTrackingEvent(category, action, label, 0L);
  }

  public void trackStv(StvTracker tracker) {
    featureHandler.track(tracker.getFeature(),
        tracker.getProperties());
  }

  /**
   * Send tracking event
   *
   * @param category category of event
   * @param action action of event
   * @param label label of event
   * @param value value of event
   */
  public void sendTrackingEvent(String category, String action, String label,
                                        long value) {
    tracker.sendEvent(category, action, label, value);
  }

  /**
   * Call this method when call success to server response
   */
  public void reportCallSuccessDetail(String detail) {
    // Sends two events, one under the fixed Network category and one under the screen name. For
    // example, detail timeout gives the label Success timeout, and null gives Success.
    trackEventLabel("Network", "Call", "Success"
        + (detail == null ? "" : " " + detail));
    trackEventLabel(getScreenName(), "Call", "Success"
        + (detail == null ? "" : " " + detail));
  }

  /**
   * Call this method when call failure or no connection
   */
  public void reportCallFailureDetail(String detail) {
    // Sends the same pair of events with Fail. Only null counts as no detail, so an empty string
    // gives Fail followed by a trailing space.
    trackEventLabel("Network", "Call", "Fail"
        + (detail == null ? "" : " " + detail));
    trackEventLabel(getScreenName(), "Call", "Fail"
        + (detail == null ? "" : " " + detail));
  }

  @Override
  public AnalyticsTracker getAnalyticsTracker() {
    return AnalyticsTracker.getInstance(requireActivity(),
        "UA-00000000-0");
  }

  public void hideKeyboard() {
    if (inputMethodManager != null) {
      if (rootView != null) {
        // Flags 0 hides the keyboard however it was opened.
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
      }
    }
  }

  @Override
  public void onPause() {
    // Ends loading and hides the keyboard before the fragment pauses, so neither is left over the
    // next screen.
    start3();
    if (inputMethodManager != null) {
      if (rootView != null) {
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
      }
    }
    super.onPause();
  }

  public void showKeyboard() {
    if (rootView != null) {
      // Targets the focused view when there is one, else the root view; relies on onAttach having
      // set inputMethodManager.
      inputMethodManager.showSoftInput(rootView.findFocus() != null ? rootView.findFocus() : rootView,
          InputMethodManager.SHOW_IMPLICIT);
    }
  }

  public boolean isPre2PostScreen() {
    return (requireActivity() instanceof Pre2PostActivity);
  }

  public boolean isLoggedIn() {
    return (accountManager.isLoggedIn());
  }

  /**
   * Initializes the progress dialog
   */
  public final void initProgressDialog(Context context) {
    // Indeterminate and not cancelable, so the user cannot close it with back; onAction cancels it
    // in code.
    progressDialog = new ProgressDialog(context,
        2131951950);
    progressDialog.setIndeterminate(true);
    progressDialog.setCancelable(false);
  }

  public void trackScreen() {
    trackScreenName(getScreenName());
  }

  public void trackScreenName(String screenName) {
    tracker.sendScreen(screenName);
  }

  public void showPlayServicesDialog() {
    ErrorDialog2 dialog =
        new ErrorDialog2(requireContext(),
            this::openPlayServicesInstall);
    // The dialog is given openPlayServicesInstall as its callback.
    dialog.setMessageRes(2131887671);
    dialog.show();
  }

  public void openPlayServicesInstall() {
    try {
      // Request code 1 links the result back to onActivityResult. If no store app can handle the
      // intent, the web page opens in a custom tab instead.
      startActivityForResult(new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=com.google.android.gms")), 1);
    } catch (ActivityNotFoundException e) {
      externalLinkOpener.openInCustomTab(requireActivity(),
          "https://play.google.com/store/apps/details?id=com.google.android.gms");
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a cancelled return from that request relaunches the app from its launch activity, and
    // CLEAR_TOP clears the activities above it.
    if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
      // Relaunch the app from its launch activity
      Intent intent = requireContext().getPackageManager()
          .getLaunchIntentForPackage(requireContext().getPackageName());
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    }
  }

  public ErrorDialog buildErrorDialog(Context context,
                                             ErrorCollection errDetail,
                                             ErrorDialog.ErrorDialogListener mListener) {
    // Response time, extra info and system message are set only when non-null. Any exception while
    // filling the dialog is swallowed, and the partly filled dialog is still returned.
    ErrorDialog errorDialog = new ErrorDialog(context, mListener);
    try {
      errorDialog.setDescription(errDetail.getDesc());
      errorDialog.setCode(errDetail.getCode());
      if (errDetail.getResponseDateTime() != null) {
        errorDialog.setResponseDateTime(errDetail.getResponseDateTime());
      }
      if (errDetail.getAdditionalInfo() != null) {
        errorDialog.setAdditionalInfo(errDetail.getAdditionalInfo());
      }
      if (errDetail.getSystemMessage() != null) {
        errorDialog.setSystemMessage(errDetail.getSystemMessage());
      }
    } catch (Exception e) {
      String message = "ServerErrorException class cast error : " + e.getMessage();
    }

    return errorDialog;
  }

}
