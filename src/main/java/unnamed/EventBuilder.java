/*
 * Collects image attributes through chainable setters and hands the builder itself to
 * InputImageEvent in build(). Numeric setters store non-negative values, metadata and session type
 * are stored as given, and static getters read each field back from a builder passed in. build()
 * checks nothing, so any field never set stays null.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzhh;
import com.google.android.gms.internal.mlkit_vision_common.zzhm;

public final class EventBuilder {
    public Integer bitDepth;
    public Integer height;
    public zzhh metadata;
    public Integer rowStride;
    public zzhm sessionType;
    public Long timestamp;
    public Integer width;

    // The numeric setters clear the sign bit of the given value.
    public final EventBuilder setTimestamp(Long timestamp) {
        // Masking is not an absolute value: -1 becomes Long.MAX_VALUE and -5 becomes
        // Long.MAX_VALUE - 4. A null argument throws NullPointerException on unboxing.
        this.timestamp = Long.valueOf(timestamp.longValue() & Long.MAX_VALUE);
        return this;
    }

    public final EventBuilder setWidth(Integer width) {
        // For example, a width of -1 is stored as 2147483647, and non-negative widths pass through
        // unchanged.
        this.width = Integer.valueOf(width.intValue() & Integer.MAX_VALUE);
        return this;
    }

    public final EventBuilder setRowStride(Integer rowStride) {
        this.rowStride = Integer.valueOf(rowStride.intValue() & Integer.MAX_VALUE);
        return this;
    }

    public final EventBuilder setHeight(Integer height) {
        this.height = Integer.valueOf(height.intValue() & Integer.MAX_VALUE);
        return this;
    }

    public final EventBuilder setBitDepth(Integer bitDepth) {
        this.bitDepth = Integer.valueOf(bitDepth.intValue() & Integer.MAX_VALUE);
        return this;
    }

    /**
     * The getters take the builder as an argument and return fields exactly as stored, which may
     * be null.
     */
    public static zzhh getMetadata(EventBuilder eventBuilder) {
        return eventBuilder.metadata;
    }

    public static zzhm getSessionType(EventBuilder eventBuilder) {
        return eventBuilder.sessionType;
    }

    public static Integer getWidth(EventBuilder eventBuilder) {
        return eventBuilder.width;
    }

    public static Integer getRowStride(EventBuilder eventBuilder) {
        return eventBuilder.rowStride;
    }

    public static Integer getHeight(EventBuilder eventBuilder) {
        return eventBuilder.height;
    }

    public static Integer getBitDepth(EventBuilder eventBuilder) {
        return eventBuilder.bitDepth;
    }

    public static Long getTimestamp(EventBuilder eventBuilder) {
        return eventBuilder.timestamp;
    }

    /**
     * Unlike the numeric setters, this keeps the reference as given, including null.
     */
    public final EventBuilder setMetadata(zzhh metadata) {
        this.metadata = metadata;
        return this;
    }

    public final EventBuilder setSessionType(zzhm sessionType) {
        this.sessionType = sessionType;
        return this;
    }

    public final InputImageEvent build() {
        // The builder is passed as is, so InputImageEvent reads its fields. The second argument is
        // always null here.
        return new InputImageEvent(this, null);
    }
}
