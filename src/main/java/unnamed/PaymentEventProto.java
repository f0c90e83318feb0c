/*
 * Message with scalar fields (timestamp, count, enabled, name, description) and four repeated
 * message lists, built around a DEFAULT_INSTANCE registered with ProtoMessage when the class
 * loads. Presence of timestamp and name is tracked in bitField0. setItem moves items to a mutable
 * list before writing, and dispatch answers ProtoMessage's requests for instances, builders and
 * message info.
 */
package unnamed;

import java.util.List;

public final class PaymentEventProto extends ProtoMessage<PaymentEventProto, ProtoMessageBuilder> implements ProtoMessageOrBuilder {
    private static final PaymentEventProto DEFAULT_INSTANCE = new PaymentEventProto();
    private int bitField0;
    private long timestamp;
    private int count;
    private boolean enabled;
    private String name = "";
    private ProtoList<EntryProto> entries = ProtoMessage.emptyList();
    private ProtoList<ItemProto> items = ProtoMessage.emptyList();
    private ProtoList<TagProto> tags = ProtoMessage.emptyList();
    private String description = "";
    private ProtoList<DetailProto> details = ProtoMessage.emptyList();

    static {
        ProtoMessage.registerDefaultInstance(PaymentEventProto.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessageBuilder newBuilder() {
        return (ProtoMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setItem(PaymentEventProto paymentEventProto, int i, ItemProto item) {
        // Calling getClass on a null item throws NullPointerException before items is touched, so
        // a null never enters the list.
        item.getClass();
        ProtoList<ItemProto> list = paymentEventProto.items;
        // A list that is not modifiable is first replaced by a mutable copy, so set writes into
        // the copy and the earlier list is left as it was.
        if (!list.isModifiable()) {
            paymentEventProto.items = ProtoMessage.mutableCopy(list);
        }
        paymentEventProto.items.set(i, item);
    }

    public static void clearTags(PaymentEventProto paymentEventProto) {
        // Swaps in ProtoMessage's empty list instead of clearing the old one in place.
        paymentEventProto.tags = ProtoMessage.emptyList();
    }

    public final int getItemsCount() {
        return items.size();
    }

    public final ItemProto getItem(int index) {
        return items.get(index);
    }

    public final int getDetailsCount() {
        return details.size();
    }

    @Override
    public final Object dispatch(int method, Object input, Object param) {
        // Request numbers start at 1: 1 gives the byte 1, 3 message info, 4 a new message, 5 a new
        // builder and 6 the default instance; anything else gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", EntryProto.class, "", ItemProto.class, "", TagProto.class, "",
                        "", "", DetailProto.class};
                return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new PaymentEventProto();
            case 4:
                return new ProtoMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static PaymentEventProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PaymentEventProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List<EntryProto> getEntriesList() {
        return entries;
    }

    public final List<TagProto> getTagsList() {
        return tags;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final List<DetailProto> getDetailsList() {
        return details;
    }

    public final boolean hasTimestamp() {
        // Bit value 1 marks timestamp as set and bit value 2 marks name, so a bitField0 of 3
        // reports both and a value of 2 reports only name.
        return (bitField0 & 1) != 0;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean hasName() {
        return (bitField0 & 2) != 0;
    }

    public final String getName() {
        return name;
    }
}
