/*
 * Holds a long sequence number in a volatile field, so writes are visible across threads.
 */
package unnamed;

public class SequenceHolder {
    public volatile long sequenceNumber;

    public SequenceHolder(long number){
        sequenceNumber = number;
    }
}
