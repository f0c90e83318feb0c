/*
 * Stand-in for com.google.firebase.perf.session.SessionManager (firebase-perf is not served
 * here). A performance-monitoring service: the project only hands it around as a type, so it
 * is empty.
 */
package com.google.firebase.perf.session;

public class SessionManager {
}
