/*
 * Android Handler bound to a given Looper that forwards each message it receives to its owner
 * through MessageOwner's static onMessage hook.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MessageHandler extends Handler {
    public final MessageOwner owner;

    public MessageHandler(MessageOwner messageOwner, Looper looper) {
        super(looper);
        owner = messageOwner;
    }

    @Override
    public final void handleMessage(Message msg) {
        MessageOwner.onMessage(owner, msg);
    }
}
