/*
 * Message with four repeated fields: identifiers and timestamps are lists of longs, and events and
 * records are lists of EventProto and RecordProto. Each list starts as one of ProtoMessage's empty
 * lists. Before a change, the static mutators and the ensure methods swap in a mutable copy of any
 * list that reports itself not modifiable, so such a list is never written to. A single
 * DEFAULT_INSTANCE is created and registered with ProtoMessage when the class loads, and dispatch
 * answers ProtoMessage's requests for builders, new instances, message info and that default.
 */
package unnamed;

import java.util.List;

public final class IdentifierEventsProto extends ProtoMessage<IdentifierEventsProto, IdListBuilder> implements ProtoMessageOrBuilder {
    private static final IdentifierEventsProto DEFAULT_INSTANCE = new IdentifierEventsProto();
    private ProtoLongList identifiers = ProtoMessage.emptyLongList();
    private ProtoList<EventProto> events = ProtoMessage.emptyList();
    private ProtoLongList timestamps = ProtoMessage.emptyLongList();
    private ProtoList<RecordProto> records = ProtoMessage.emptyList();

    static {
        ProtoMessage.registerDefaultInstance(IdentifierEventsProto.class, DEFAULT_INSTANCE);
    }

    public static IdListBuilder newBuilder() {
        // Asks the registered default instance for a builder and casts it to IdListBuilder.
        return (IdListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addAllIdentifiers(IdentifierEventsProto identifierEventsProto, Iterable iterable) {
        ProtoLongList list = identifierEventsProto.identifiers;
        // Copy-on-write: a list that is not modifiable is replaced by a mutable copy with the same
        // values before addAll, so the old list is left as it was.
        if (!list.isModifiable()) {
            identifierEventsProto.identifiers = ProtoMessage.mutableLongCopy(list);
        }
        AbstractProtoMessage.addAll(iterable, identifierEventsProto.identifiers);
    }

    public static void clearIdentifiers(IdentifierEventsProto identifierEventsProto) {
        // Clearing replaces the list rather than emptying it, so a list returned earlier by
        // getIdentifiersList keeps its values.
        identifierEventsProto.identifiers = ProtoMessage.emptyLongList();
    }

    public static void addAllTimestamps(IdentifierEventsProto identifierEventsProto, Iterable iterable) {
        ProtoLongList list = identifierEventsProto.timestamps;
        if (!list.isModifiable()) {
            identifierEventsProto.timestamps = ProtoMessage.mutableLongCopy(list);
        }
        AbstractProtoMessage.addAll(iterable, identifierEventsProto.timestamps);
    }

    public static void clearTimestamps(IdentifierEventsProto identifierEventsProto) {
        identifierEventsProto.timestamps = ProtoMessage.emptyLongList();
    }

    public static void addAllEvents(IdentifierEventsProto identifierEventsProto, Iterable iterable) {
        // Same copy-on-write step as for identifiers, kept in ensureEventsMutable so that add and
        // remove share it.
        identifierEventsProto.ensureEventsMutable();
        AbstractProtoMessage.addAll(iterable, identifierEventsProto.events);
    }

    public static void removeEvent(IdentifierEventsProto identifierEventsProto, int i) {
        identifierEventsProto.ensureEventsMutable();
        identifierEventsProto.events.remove(i);
    }

    public static void addAllRecords(IdentifierEventsProto identifierEventsProto, Iterable iterable) {
        identifierEventsProto.ensureRecordsMutable();
        AbstractProtoMessage.addAll(iterable, identifierEventsProto.records);
    }

    public static void removeRecord(IdentifierEventsProto identifierEventsProto, int i) {
        identifierEventsProto.ensureRecordsMutable();
        identifierEventsProto.records.remove(i);

    }

    public final EventProto getEvent(int index) {
        return this.events.get(index);
    }

    public final RecordProto getRecord(int index) {
        return this.records.get(index);
    }

    /**
     * Used by the event mutators; after it returns, events is modifiable until something replaces
     * the field again.
     */
    public final void ensureEventsMutable() {
        ProtoList<EventProto> list = this.events;
        if (!list.isModifiable()) {
            this.events = ProtoMessage.mutableCopy(list);
        }
    }
    public final void ensureRecordsMutable() {
        ProtoList<RecordProto> list = this.records;
        if (!list.isModifiable()) {
            this.records = ProtoMessage.mutableCopy(list);
        }
    }
    @Override
    public final Object dispatch(int method, Object input, Object param) {
        // Request numbers start at 1, so method 1 lands on case 0; method 2 and any number outside
        // 1 to 6 return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Passes the EventProto and RecordProto classes, the element types of events and
                // records, to newMessageInfo along with the default instance.
                Object[] ObjName = {"", "", "", EventProto.class, "", RecordProto.class};
                return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", ObjName);
            case 3:
                return new IdentifierEventsProto();
            case 4:
                // Method 5 gives a fresh builder and method 4 a fresh empty message, while method
                // 6 returns the shared default.
                return new IdListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getIdentifiersCount() {
        return identifiers.size();
    }

    public final int getEventsCount() {
        return events.size();
    }

    public final int getTimestampsCount() {
        return timestamps.size();
    }

    public final int getRecordsCount() {
        return records.size();
    }

    public static IdentifierEventsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IdentifierEventsProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the field itself, not a copy; a later copy-on-write swaps the field, so a list taken
     * before then no longer follows the message.
     */
    public final List<EventProto> getEventsList() {
        return events;
    }

    public final List<RecordProto> getRecordsList() {
        return records;
    }

    public final List<Long> getIdentifiersList() {
        return identifiers;
    }

    public final List<Long> getTimestampsList() {
        return timestamps;
    }
}
