/*
 * Reads little-endian bytes, shorts, ints, longs and length-prefixed UTF-8 strings in the order
 * and layout PackWriter writes them.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Reads the values PackWriter wrote.
 */
public final class PackReader {

    private final ByteBuffer buffer;

    public PackReader(ByteBuffer buffer) {
        // A duplicate has its own position, so reading never moves the caller's buffer; the order
        // must match PackWriter's little-endian writes.
        this.buffer = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
    }

    public byte getByte() {
        return buffer.get();
    }

    public short getShort() {
        return buffer.getShort();
    }

    public int getInt() {
        return buffer.getInt();
    }

    public long getLong() {
        return buffer.getLong();
    }

    public String getString() {
        // The int length comes first; a length larger than remaining() makes get() throw
        // BufferUnderflowException.
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return new String(bytes, Charset.forName("UTF-8"));
    }

    public int remaining() {
        return buffer.remaining();
    }
}
