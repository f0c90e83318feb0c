/*
 * Stores a growable byte sequence as a list of 512-byte blocks, with each long position split into
 * a block index (pos >> 9) and an in-block offset (pos & 511). setByte, writeBytes and readFrom
 * grow it through ensureCapacity. getByte, readBytes and writeTo read it back. disposeBefore nulls
 * leading blocks without shifting the later ones, and reset clears everything.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class ByteBlockStore {
    public ArrayList<byte[]> blocks = new ArrayList<>();
    /**
     * One past the highest written or reserved position.
     */
    public long size;
    public ByteBlockStore() {
        disposedBlocks = 0;
    }
    private static final int BLOCK_SHIFT = 9;
    private static final int BLOCK_SIZE = 1 << BLOCK_SHIFT;
    /**
     * Blocks with an index below this have been nulled by disposeBefore, and writeTo refuses to
     * read from them.
     */
    public int disposedBlocks;

    public long getSize() {
        return size;
    }

    public int getByte(long pos) {
        if(pos >= size) {
            return -1;
        }
        else {
            // Masking with 0xff gives 0..255, so -1 stays free as the end marker; for example, pos
            // 1030 reads block 2 at offset 6.
            return ((int)blocks.get((int)(pos >> BLOCK_SHIFT))[(int)(pos & (BLOCK_SIZE - 1))]) & 0xff;
        }
    }

    public int readBytes(byte[] buf, int off, int len, long pos) {
        if (len > buf.length - off || len < 0 || off < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }
        if(pos >= size) {
            return -1;
        }
        else {
            if(len + pos > size) {
                len = (int)(size - pos);
            }
            byte[] block = blocks.get((int)(pos >> BLOCK_SHIFT));
            int inBlockOffset = (int)(pos & (BLOCK_SIZE - 1));
            // Copies only up to the end of the current block, so callers must loop to get more;
            // for example, pos 500 with len 100 returns 12.
            int copiedCellsCount = Math.min(len, BLOCK_SIZE - inBlockOffset);
            System.arraycopy(block, inBlockOffset,buf,off,copiedCellsCount);
            return copiedCellsCount;
        }
    }

    public void writeTo(OutputStream outputStream, int length, long offset) throws IOException {
        if(length + offset > size) {
            throw new IndexOutOfBoundsException("Argument out of cache");
        }
        int blockIndex = (int)(offset >> BLOCK_SHIFT);
        int inBlockOffset = (int)(offset & (BLOCK_SIZE - 1));
        if(blockIndex < disposedBlocks) {
            throw new IndexOutOfBoundsException("The requested data are already disposed");
        }

        // Only the first block can start mid-block, so inBlockOffset is reset to 0 after each
        // pass.
        while(length > 0) {
            byte[] block = blocks.get(blockIndex);
            int blockEnd = Math.min(BLOCK_SIZE, inBlockOffset + length);
            int consumedLength = blockEnd - inBlockOffset;
            outputStream.write(block, inBlockOffset, consumedLength);
            inBlockOffset = 0;
            blockIndex++;
            length-= consumedLength;
        }
    }

    public final void ensureCapacity(long size) {
        // The argument is the last offset that must be valid, not a length. For example, 1000 with
        // no blocks gives 1 - 0 + 1 = 2 blocks (offsets 0..1023) and sets size to 1001. A count of
        // zero or less adds no blocks.
        int requiredBlockCount = ((int)(size >> BLOCK_SHIFT)) - blocks.size() + 1;
        for(int i = 0; i < requiredBlockCount; i++) {
            blocks.add(new byte[BLOCK_SIZE]);
        }
        this.size = size + 1;
    }
    public void setByte(int value, long offset) {
        if(offset >= size) {
            ensureCapacity(offset);
        }
        blocks.get((int)(offset >> BLOCK_SHIFT))
                [(int)(offset & (BLOCK_SIZE - 1))] = (byte)value;
    }

    public void writeBytes(byte[] bytes, int off, int len, long pos) {
        if (len > bytes.length - off || len < 0 || off < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return;
        }
        final long endPosition = pos + len - 1;
        if(endPosition >= size) {
            ensureCapacity(endPosition);
        }
        while(len > 0) {
            byte[] block = blocks.get((int)(pos >> BLOCK_SHIFT));
            int inBlockOffset = (int)(pos & (BLOCK_SIZE - 1));
            int consumedLength = Math.min(len, BLOCK_SIZE - inBlockOffset);
            System.arraycopy(bytes,off,block,inBlockOffset,consumedLength);
            off+=consumedLength;
            len-= consumedLength;
            pos+=consumedLength;
        }
    }

    public void reset() {
        blocks.clear();
        size = 0;
        disposedBlocks = 0;
    }

    public void disposeBefore(long offset) {
        int blockIndex = (int)(offset >> BLOCK_SHIFT);
        // For example, offset 1500 gives index 2, so blocks 0 and 1 are nulled and disposedBlocks
        // becomes 2. A later call with an equal or lower index does nothing.
        if (blockIndex <= disposedBlocks) {
            return;
        }
        for (int i = disposedBlocks; i < blockIndex; i++) {
            blocks.set(i, null);
        }
        disposedBlocks = blockIndex;
    }

    public int readFrom(InputStream setStream, int length) throws IOException {
        if(length<=0){
            return 0;
        }

        long offset = size;
        // Space is reserved before any read; for example, size 500 with length 100 makes size 600,
        // and the loop fills 12 bytes of block 0 and then 88 of block 1.
        ensureCapacity(size + length - 1);
        int blockIndex = (int)(offset >> BLOCK_SHIFT);
        int inBlockOffset = (int)(offset & (BLOCK_SIZE - 1));
        int totalRead = 0;
        while(length > 0) {
            byte[] block = blocks.get(blockIndex);
            int blockEnd = Math.min(BLOCK_SIZE, inBlockOffset + length);
            int consumedLength = blockEnd - inBlockOffset;
            length-= consumedLength;
            totalRead+= consumedLength;
            while(consumedLength > 0) {
                int read = setStream.read(block, inBlockOffset, consumedLength);
                // At end of stream, length holds the bytes not yet assigned to a block and
                // consumedLength holds the unread rest of this one, so both are taken off size and
                // off the returned count.
                if(read < 0) {
                    // drop the reserved bytes that were never read
                    size-= (length + consumedLength);
                    return totalRead - consumedLength;
                }
                inBlockOffset+= read;
                consumedLength-= read;
            }
            inBlockOffset = 0;
            blockIndex++;
        }
        return totalRead;
    }
}
