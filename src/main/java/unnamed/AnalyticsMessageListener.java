/*
 * Receives analytics connector messages, takes an event name and parameters out of the extras
 * bundle, and routes the event to one of two receivers chosen by the parameters' "_o" value.
 * Either receiver may be unset, and then the event is dropped.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.Locale;

public class AnalyticsMessageListener implements AnalyticsConnector.AnalyticsConnectorListener {

  public AnalyticsEventReceiver appListener;
  public AnalyticsEventReceiver defaultListener;

  public static void dispatch(AnalyticsEventReceiver listener, String name, Bundle extras) {
    if (listener == null) {
      return;
    }

    listener.onEvent(name, extras);
  }

  @Override
  public void onMessageTriggered(int what, Bundle extras) {
    DiagnosticLogger.getInstance().log(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", what, extras));

    if (extras == null) {
      return;
    }

    // Messages without extras or without a "name" string are logged and then ignored.
    String name = extras.getString("name");

    if (name == null) {
      return;
    }

    Bundle params = extras.getBundle("params");
    // Missing params become an empty Bundle, so dispatchEvent can read "_o" without a null check.
    params = params != null ? params : new Bundle();

    dispatchEvent(name, params);
  }

  public final void dispatchEvent(String name, Bundle params) {
    // Example: params with _o = "clx" go to appListener, while any other or absent _o goes to
    // defaultListener.
    dispatch("clx".equals(params.getString("_o")) ? appListener : defaultListener, name, params);
  }

  public void setDefaultListener(AnalyticsEventReceiver listener) {
    this.defaultListener = listener;
  }

  public void setAppListener(AnalyticsEventReceiver listener) {
    this.appListener = listener;
  }

}
