package unnamed;

import android.os.Message;

/**
 * Owner of a {@link MessageHandler}: the messages its handler receives are handled here.
 */
public interface MessageOwner {
    void handleMessage(Message msg);

    static void onMessage(MessageOwner owner, Message msg) {
        owner.handleMessage(msg);
    }
}
