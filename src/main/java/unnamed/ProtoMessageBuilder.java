/*
 * Builder over a PaymentEventProto message. Its getters read the current instance directly, and
 * each mutator calls copyOnWrite when isBuilt is set, clears that flag, edits instance through a
 * static helper and returns this for chaining.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ProtoMessageBuilder extends ProtoBuilder<PaymentEventProto, ProtoMessageBuilder> implements ProtoMessageOrBuilder {
    public ProtoMessageBuilder() {
        super(PaymentEventProto.defaultInstance());
    }

    public final int getCount() {
        return ((PaymentEventProto) ((ProtoBuilder) this).instance).getItemsCount();
    }

    /**
     * Reads straight from instance, so it reflects edits that have not been built yet.
     */
    public final FaceOptions getItem(int i) {
        return ((PaymentEventProto) ((ProtoBuilder) this).instance).getItem(i);
    }

    public final ProtoMessageBuilder setItem(int i, FaceOptionsBuilder faceOptionsBuilder) {
        if (((ProtoBuilder) this).isBuilt) {
            copyOnWrite();
            ((ProtoBuilder) this).isBuilt = false;
        }
        // Builds the given FaceOptionsBuilder and stores the result at index i.
        PaymentEventProto.setItem((PaymentEventProto) ((ProtoBuilder) this).instance, i, (FaceOptions) faceOptionsBuilder.build());
        return this;
    }

    public final List<EventTag> getItemsList() {
        // Wrapped as unmodifiable so callers cannot change the message's list outside the
        // builder's copy-on-write step.
        return Collections.unmodifiableList(((PaymentEventProto) ((ProtoBuilder) this).instance).getTagsList());
    }

    public final ProtoMessageBuilder clearItems() {
        if (((ProtoBuilder) this).isBuilt) {
            copyOnWrite();
            ((ProtoBuilder) this).isBuilt = false;
        }
        PaymentEventProto.clearTags((PaymentEventProto) ((ProtoBuilder) this).instance);
        return this;
    }

    public ProtoMessageBuilder(PaymentEventBuilderAccess access) {
        super(PaymentEventProto.defaultInstance());
    }
}
