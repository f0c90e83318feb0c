/*
 * Protobuf-lite builder for FaceOptions. Its getters read straight from the message being built.
 * setLabel first copies the message if it has already been built, so a message returned earlier is
 * not changed.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FaceOptionsBuilder extends GeneratedMessageLite.Builder<FaceOptions, FaceOptionsBuilder> implements MessageLiteOrBuilder {
    public FaceOptionsBuilder() {
        super(FaceOptions.getDefaultInstance());
    }

    public final String getLabel() {
        return ((FaceOptions) instance).getLabel();
    }

    public final FaceOptionsBuilder setLabel(String str) {
        // After build(), the instance is shared with the returned message, so copyOnWrite gives
        // this builder its own copy before the label is changed.
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FaceOptions.setLabel((FaceOptions) instance, str);
        return this;
    }

    public final boolean isTracking() {
        return ((FaceOptions) instance).isTracking();
    }

    public final boolean isReady() {
        return ((FaceOptions) instance).isReady();
    }

    public final boolean isClosed() {
        return ((FaceOptions) instance).isClosed();
    }

    public final int getCount() {
        return ((FaceOptions) instance).getCount();
    }

    /**
     * The marker argument is ignored, so this constructor behaves exactly like the no-argument
     * one.
     */
    public FaceOptionsBuilder(BuilderMarker marker) {
        super(FaceOptions.getDefaultInstance());
    }
}
