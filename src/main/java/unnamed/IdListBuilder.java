/*
 * Mutable builder over an IdentifierEventsProto message that edits its repeated identifier
 * records, long identifiers, long timestamps and identifier events. Each mutator calls copyOnWrite
 * if isBuilt is set, clears that flag, delegates to a static helper on IdentifierEventsProto and
 * returns this for chaining.
 */
package unnamed;

public final class IdListBuilder extends ProtoBuilder<IdentifierEventsProto, IdListBuilder> implements ProtoMessageOrBuilder {
    /**
     * Starts from IdentifierEventsProto's default instance.
     */
    public IdListBuilder() {
        super(IdentifierEventsProto.defaultInstance());
    }

    public final IdListBuilder addAllItems(Iterable<? extends IdentifierRecord> iterable) {
        // Only the first mutation after isBuilt is set calls copyOnWrite, and clearing the flag
        // lets later mutations edit instance directly. Every mutator below repeats this step and
        // must keep it before touching instance.
        if (((ProtoBuilder) this).isBuilt) {
            copyOnWrite();
            ((ProtoBuilder) this).isBuilt = false;
        }
        IdentifierEventsProto.addAllRecords((IdentifierEventsProto) ((ProtoBuilder) this).instance, iterable);
        return this;
    }

    public final IdListBuilder addItem(int i) {
        if (((ProtoBuilder) this).isBuilt) {
            copyOnWrite();
            ((ProtoBuilder) this).isBuilt = false;
        }
        IdentifierEventsProto.removeRecord((IdentifierEventsProto) ((ProtoBuilder) this).instance, i);
        return this;
    }

    /**
     * Appends every given long to the identifier list; clearIds empties that list.
     */
    public final IdListBuilder addAllIds(Iterable<? extends Long> iterable) {
        if (((ProtoBuilder) this).isBuilt) {
            copyOnWrite();
            ((ProtoBuilder) this).isBuilt = false;
        }
        IdentifierEventsProto.addAllIdentifiers((IdentifierEventsProto) ((ProtoBuilder) this).instance, iterable);
        return this;
    }

    public final IdListBuilder clearIds() {
        if (((ProtoBuilder) this).isBuilt) {
            copyOnWrite();
            ((ProtoBuilder) this).isBuilt = false;
        }
        IdentifierEventsProto.clearIdentifiers((IdentifierEventsProto) ((ProtoBuilder) this).instance);
        return this;
    }

    /**
     * Same pattern for the timestamp list, with clearTimestamps emptying it.
     */
    public final IdListBuilder addAllTimestamps(Iterable<? extends Long> iterable) {
        if (((ProtoBuilder) this).isBuilt) {
            copyOnWrite();
            ((ProtoBuilder) this).isBuilt = false;
        }
        IdentifierEventsProto.addAllTimestamps((IdentifierEventsProto) ((ProtoBuilder) this).instance, iterable);
        return this;
    }

    public final IdListBuilder clearTimestamps() {
        if (((ProtoBuilder) this).isBuilt) {
            copyOnWrite();
            ((ProtoBuilder) this).isBuilt = false;
        }
        IdentifierEventsProto.clearTimestamps((IdentifierEventsProto) ((ProtoBuilder) this).instance);
        return this;
    }

    /**
     * Takes IdentifierEvent values and appends them through addAllEvents, while addAllItems
     * handles IdentifierRecord values.
     */
    public final IdListBuilder addAllRecords(Iterable<? extends IdentifierEvent> iterable) {
        if (((ProtoBuilder) this).isBuilt) {
            copyOnWrite();
            ((ProtoBuilder) this).isBuilt = false;
        }
        IdentifierEventsProto.addAllEvents((IdentifierEventsProto) ((ProtoBuilder) this).instance, iterable);
        return this;
    }

    /**
     * Removes the event at index i from the event list.
     */
    public final IdListBuilder removeRecord(int i) {
        if (((ProtoBuilder) this).isBuilt) {
            copyOnWrite();
            ((ProtoBuilder) this).isBuilt = false;
        }
        IdentifierEventsProto.removeEvent((IdentifierEventsProto) ((ProtoBuilder) this).instance, i);
        return this;
    }

    /**
     * The access argument is not read, so the result matches one made by the no-argument
     * constructor.
     */
    public IdListBuilder(IdentifierEventsBuilderAccess access) {
        super(IdentifierEventsProto.defaultInstance());
    }
}
