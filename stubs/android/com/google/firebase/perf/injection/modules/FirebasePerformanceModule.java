/*
 * Stand-in for com.google.firebase.perf.injection.modules.FirebasePerformanceModule (firebase-perf
 * is not served here): the Dagger module of the performance SDK, with the one provider the project
 * calls (SessionManagerFactory), which hands out the SDK's single SessionManager.
 */
package com.google.firebase.perf.injection.modules;

import com.google.firebase.perf.session.SessionManager;

public class FirebasePerformanceModule {

    public SessionManager providesSessionManager() {
        return SessionManager.getInstance();
    }
}
