package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's activities; each names its screen for tracking. */
public abstract class BaseActivity extends AppCompatActivity {

    public String getScreenName() {
        return getClass().getSimpleName();
    }
}
