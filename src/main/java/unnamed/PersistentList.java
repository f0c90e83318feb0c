package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Immutable singly linked list in which each node stores its own length. The no-argument
 * constructor makes the only node with a null tail (count 0), so every chain ends in such a node.
 */
public final class PersistentList<E> implements Iterable<E> {

    public static class PersistentListIterator<E> implements Iterator<E> {

        public PersistentList<E> node;

        public PersistentListIterator(PersistentList<E> node) {
            this.node = node;
        }

        // Iterator Implementation

        @Override
        public boolean hasNext() {
            // A count-0 node marks the end of the chain, so the test reads the count rather than
            // comparing the node with null.
            return PersistentList.sizeOf(this.node) > 0;
        }

        @Override
        public E next() {
            PersistentList<E> node = this.node;
            this.node = node.tail;
            return node.head;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    // Properties

    public final E head;
    public final PersistentList<E> tail;

    public final int count;

    /**
     * Takes the raw type so that it accepts a list of any element type.
     */
    public static int sizeOf(PersistentList collection) {
        return collection.count;
    }

    // Public

    /**
     * The empty list.
     *
     */
    public static <E> PersistentList<E> empty() {
        // The cast goes through Object because PersistentList<Object> cannot be cast straight to
        // PersistentList<E>. One instance serves every E because it holds no element.
        return (PersistentList<E>)(Object)EMPTY;
    }

    /**
     * Return the element at `index`. Uses Array-like 0-indexing with bounds checking.
     *
     */
    public E get(int index) {
        if (index < 0 || index >= this.count) {
            throw new IndexOutOfBoundsException();
        }

        try {
            return this.iteratorFrom(index).next();
        } catch (NoSuchElementException e) {
            throw new IndexOutOfBoundsException("Index: "+index);
        }
    }

    // Iterator Implementation

    /**
     * Return an iterator over the elements of this list.
     *
     */
    @Override
    public Iterator<E> iterator() {
        return iteratorFrom(0);
    }

    /**
     * Return an iterator whose first element will be the element at `index`. Uses
     * Array-like 0-indexing with bounds checking.
     *
     * ## Performance
     *
     * Pays an O(n) performance penalty up front to locate the element at `index`.
     *
     */
    public final Iterator<E> iteratorFrom(int index) {
        return new PersistentListIterator<E>(nodeAt(index));
    }

    /**
     * Return a new list without the first element equal to the element at `index`.
     * Uses Array-like 0-indexing.
     *
     * ## Performance
     *
     * Pays an O(n) performance penalty up front to locate the element at `index`.
     *
     */
    public PersistentList<E> removeAt(int index) {
        // Removes the first element equal to the value found at index, and that match may sit
        // earlier in the list. For example, in [a, b, a], removeAt(2) drops index 0.
        return remove2(get(index));
    }

    /**
     * Return a new list having recursively removed the first element equal to `element`,
     * or this list if there is none.
     *
     */
    public final PersistentList<E> remove2(Object element) {
        // The empty node has a null tail, so the recursion must stop here before it reaches tail.
        if (this.count == 0) {
            return this;
        }

        if (this.head == null ? element == null : this.head.equals(element)) {
            return this.tail;
        } else {
            // Nodes before the match are rebuilt, and the part after the match is shared with this
            // list.
            PersistentList<E> tail = this.tail.remove2(element);

            // If nothing was removed, return this list
            if (tail == this.tail) {
                // This is an identity check. An unchanged tail means no match was found, so the
                // original is returned and nothing new is allocated.
                return this;
            }

            // If the element was removed, return a new list with
            // the element changed out
            return new PersistentList<E>(this.head, tail);
        }
    }

    /**
     * Return a new list with `value` prepended to the head in O(1) time and with no mutation
     * to this list.
     *
     */
    public PersistentList<E> prepend(E value) {
        return new PersistentList<E>(value, this);
    }

    /**
     * Return the link node at `index`. Uses Array-like 0-indexing with bounds checking.
     *
     */
    public final PersistentList<E> nodeAt(int index) {
        if (index < 0 || index > this.count) {
            throw new IndexOutOfBoundsException();
        }

        // Each step lowers both index and count by one, so the same bounds check still holds at
        // every level. The recursion depth equals index.
        return index == 0
                ? this
                : this.tail.nodeAt(index-1);
    }

    /**
     * Returns the count of elements in the list in O(1) time.
     *
     */
    public int size() {
        return this.count;
    }

    /**
     * The empty singleton instance
     *
     */
    public static final PersistentList<Object> EMPTY = new PersistentList<>(); // Empty State

    /**
     * Creates the empty instance
     *
     */
    public PersistentList() { // Constructor for empty state
        this.count = 0;
        this.head = null;
        this.tail = null;
    }

    /**
     * Creates a new list with `head` prepended to `tail` in O(1) time and without mutation
     * of the `tail` list.
     *
     */
    public PersistentList(E head, PersistentList<E> tail) {
        this.head = head;
        this.tail = tail;
        // tail must not be null. Building on empty() gives count 1, and each prepend adds one.
        this.count = tail.count + 1;
    }
}
