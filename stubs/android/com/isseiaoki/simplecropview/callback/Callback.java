/* Stand-in for com.isseiaoki.simplecropview.callback.Callback (SimpleCropView, not served here). */
package com.isseiaoki.simplecropview.callback;

public interface Callback {
    void onError(Throwable e);
}
