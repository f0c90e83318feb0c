/*
 * Empty abstract base keyed by a containing protobuf message type and a value type.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract class ExtensionIdentifier<ContainingType extends MessageLiteOrBuilder, Type> {
}
