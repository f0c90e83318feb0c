package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The face options message that {@link FaceOptionsBuilder} builds: a label, three flags and a
 * count (fields 1 to 5).
 */
public final class FaceOptions extends GeneratedMessageLite<FaceOptions, FaceOptionsBuilder> implements MessageLiteOrBuilder {
    private static final FaceOptions DEFAULT_INSTANCE = new FaceOptions();
    private String label_ = "";
    private boolean tracking_;
    private boolean ready_;
    private boolean closed_;
    private int count_;

    static {
        GeneratedMessageLite.registerDefaultInstance(FaceOptions.class, DEFAULT_INSTANCE);
    }

    public static FaceOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setLabel(FaceOptions options, String label) {
        label.getClass();
        options.label_ = label;
    }

    public String getLabel() {
        return label_;
    }

    public boolean isTracking() {
        return tracking_;
    }

    public boolean isReady() {
        return ready_;
    }

    public boolean isClosed() {
        return closed_;
    }

    public int getCount() {
        return count_;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FaceOptions();
            case NEW_BUILDER:
                return new FaceOptionsBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0007\u0003\u0007\u0004\u0007\u0005\u0004",
                        new Object[] {"label_", "tracking_", "ready_", "closed_", "count_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                return null;
        }
    }
}
