/*
 * Holds reader state for a byte-oriented parser: a current value and remaining count, a state
 * byte, a stack and a buffer. The one shown method decodes a big-endian unsigned integer of up to
 * eight bytes, using the shared eight-byte scratch array.
 */
package unnamed;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.ArrayDeque;

public final class ByteReader {
    public long value;
    public int remaining;
    public byte state;
    public ServiceRegistry currentSink;
    public final byte[] scratch;
    public final ArrayDeque masterStack;
    public final ScratchBuffer byteBuffer;

    public ByteReader() {
        this.scratch = new byte[8];
        this.masterStack = new ArrayDeque();
        this.byteBuffer = new ScratchBuffer();
    }

    /**
     * bytesCount must be between 0 and 8, the size of scratch; 0 reads nothing and returns 0.
     */
    public final long readBigEndianLong(ByteInput source, int bytesCount) throws EOFException, InterruptedIOException,
            ReadFailedException, InvalidFormatException, StreamEndException, DataAccessException, SourceReadException,
            InputStateException {
        // Concurrent calls on one instance share this scratch array.
        byte[] bytes = scratch;
        source.readFully(bytes, 0, bytesCount, false);
        int index = 0;
        long result = 0L;
        while (index < bytesCount) {
            // The mask stops sign extension: byte 0xFF would otherwise become -1 and set every
            // high bit; bytes 0x01 0x02 give (1 << 8) | 2 = 258.
            result = result << 8 | (bytes[index] & 0xFF);
            ++index;
        }
        return result;
    }
}
