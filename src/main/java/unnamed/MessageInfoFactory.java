/*
 * Singleton factory that supports only GeneratedMessageLite subclasses. isSupported tests
 * assignability, and getMessageInfo asks the class's default instance to build the info.
 */
package unnamed;

public final class MessageInfoFactory implements MessageFactory {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    public static MessageInfoFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean isSupported(Class<?> messageType) {
        return GeneratedMessageLite.class.isAssignableFrom(messageType);
    }

    @Override
    public final MessageInfo getMessageInfo(Class<?> messageType) {
        if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
            try {
                // The default instance builds the info when invoked with BUILD_MESSAGE_INFO; the
                // two other arguments are passed as null.
                return (MessageInfo) GeneratedMessageLite.getDefaultInstance(messageType.asSubclass(GeneratedMessageLite.class)).invoke(GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO, null, null);
            } catch (Exception e) {
                // Any failure here, including a failed cast, is rethrown unchecked with the class
                // name and the original cause.
                throw new RuntimeException("Unable to get message info for ".concat(messageType.getName()), e);
            }
        } else {
            // Classes for which isSupported returns false are rejected here.
            throw new IllegalArgumentException("Unsupported message type: ".concat(messageType.getName()));
        }
    }
}
