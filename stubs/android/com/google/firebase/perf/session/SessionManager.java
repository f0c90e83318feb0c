/*
 * Stand-in for com.google.firebase.perf.session.SessionManager (firebase-perf is not served
 * here). A performance-monitoring service: the project hands it around as a type and gets the
 * SDK's one instance through FirebasePerformanceModule, so it holds nothing.
 */
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }
}
