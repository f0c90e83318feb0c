package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

/** Base of the app's activities; each names its screen for tracking. */
public abstract class BaseActivity extends AppCompatActivity {

    /** Set by the activity's component (BaseActivityInjector), as BaseFragment's fields are. */
    public LocationTracker locationTracker;
    public LanguageService languageService;
    public MixpanelAPI featureHandler;
    public JSONObject jsonObject;

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    /** Starts a new sale's cache key (TemporaryCache); the sale screens (ErrorView) renew it. */
    public void newCacheKey() {
    }

    /** ActionCallback's pair for activities, as BaseFragment has it: shows the loading overlay. */
    public void onDismiss() {
        LoadingOverlay.show(this);
    }

    /** JsonResponseListener's pair for activities, as BaseFragment has it: the payload's feature event is tracked. */
    public void onJsonResult(JSONObject jsonObj) {
        try {
            featureHandler.track(jsonObj.getString("Feature"), jsonObj);
        } catch (JSONException e) {
            android.util.Log.e(getScreenName(), "Feature event not tracked", e);
        }
    }

    /** Hides the loading overlay that onDismiss showed. */
    public void onAction() {
        LoadingOverlay.hide(this);
    }
}
