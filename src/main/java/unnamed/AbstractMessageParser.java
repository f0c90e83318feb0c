/*
 * Abstract base for protobuf Parser implementations that exposes one shared empty extension
 * registry as the default for parsing.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

public abstract class AbstractMessageParser<MessageType extends MessageLite> implements Parser<MessageType> {
    public static final ExtensionRegistryLite DEFAULT_REGISTRY = ExtensionRegistryLite.getEmptyRegistry();
}
