/*
 * Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions, JitPack only, not
 * served here): runtime permission requests as an Observable of Permission. The real one shows the
 * system dialog through a headless fragment and waits for the answer; here there is no one to
 * answer, so each permission is emitted as it stands (granted or not, as the package manager
 * says; under Robolectric, ShadowApplication.grantPermissions sets it).
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this(fragment.requireActivity());
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission per name, in order. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.fromArray(permissions).map(name -> new Permission(name, isGranted(name)));
    }
}
