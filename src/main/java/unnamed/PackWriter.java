/*
 * Appends little-endian primitives and length-prefixed UTF-8 strings to a buffer that grows as
 * needed. Each put first calls ensure() with its byte count, then writes and returns this so calls
 * can be chained. getBuffer() exposes the bytes written so far for PackReader.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Writes protocol values little-endian into a growing buffer.
 */
public final class PackWriter {

    private ByteBuffer buffer = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);

    /**
     * Grows to the larger of double capacity and exactly enough: at capacity 64, position 60,
     * needing 8 gives max(128, 68) = 128.
     */
    private void ensure(int more) {
        if (buffer.remaining() < more) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + more)).order(ByteOrder.LITTLE_ENDIAN);
            // Flip limits the old buffer to the written bytes, so only those are copied and the
            // new buffer's position continues after them.
            buffer.flip();
            bigger.put(buffer);
            buffer = bigger;
        }
    }

    public PackWriter putByte(byte value) {
        ensure(1);
        buffer.put(value);
        return this;
    }

    public PackWriter putShort(short value) {
        ensure(2);
        buffer.putShort(value);
        return this;
    }

    public PackWriter putInt(int value) {
        ensure(4);
        buffer.putInt(value);
        return this;
    }

    public PackWriter putLong(long value) {
        ensure(8);
        buffer.putLong(value);
        return this;
    }

    /** Length (int) then UTF-8 bytes. */
    public PackWriter putString(String value) {
        // A null string is written as length 0, so it reads back as an empty string.
        byte[] bytes = value == null ? new byte[0] : value.getBytes(Charset.forName("UTF-8"));
        putInt(bytes.length);
        ensure(bytes.length);
        buffer.put(bytes);
        return this;
    }

    /** What was written, readable from position 0. */
    public ByteBuffer getBuffer() {
        // The view shares the backing array, so a later write that does not grow the buffer also
        // changes bytes beyond the view's limit.
        return ByteBuffer.wrap(buffer.array(), 0, buffer.position()).order(ByteOrder.LITTLE_ENDIAN);
    }
}
