/*
 * Carries a request or response frame across a Parcel as an encoded header buffer plus a payload
 * buffer, splitting large payloads into 131072-byte chunks that share one sequence id. The sender
 * calls split and writes each returned element. On the receiver, CREATOR passes each chunk to
 * readFromParcel, which parks a partly filled packet in a static SparseArray keyed by sequence id
 * until later chunks complete it, and then returns it flipped for reading. IdGenerator supplies
 * increasing ids from a process-wide AtomicInteger.
 */
package com.qiyukf.nimlib.buffer;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Header;
import unnamed.PackReader;
import unnamed.PackWriter;
import unnamed.Request;
import unnamed.Response;

public final class BufferParcel implements Parcelable {

    public static final Parcelable.Creator<BufferParcel> CREATOR = new Parcelable.Creator() {
        // readFromParcel returns null for a chunk that does not yet finish a packet. A finished
        // payload has its position at the end of the written bytes, so flip sets the limit there
        // and the position to 0.
        public final Object createFromParcel(Parcel parcel) {
            BufferParcel packet = ParcelCodec.readFromParcel(parcel);
            if (packet != null)
                ((Buffer) packet.payload).flip();
            return packet;
        }

        public final Object[] newArray(int paramInt) {
            return new BufferParcel[paramInt];
        }
    };
    /**
     * totalSize is the whole payload length, set by split. On the receiver, a value of 0 marks a
     * continuation chunk, because split creates those chunks without setting it.
     */
    private int totalSize;
    public int sequenceId;
    private ByteBuffer header;
    private ByteBuffer payload;

    private BufferParcel() {
    }

    /**
     * The header is encoded through PackWriter into its own buffer. A missing body becomes a
     * zero-capacity payload, which isComplete treats as already complete.
     */
    public BufferParcel(Request request) {
        this.sequenceId = IdGenerator.next();
        PackWriter os = new PackWriter();
        request.getHeader().write(os);
        this.header = os.getBuffer();
        PackWriter body = request.getBody();
        this.payload = body != null ? body.getBuffer() : ByteBuffer.allocate(0);
    }

    public BufferParcel(Response.Frame rp) {
        this.sequenceId = IdGenerator.next();
        PackWriter os = new PackWriter();
        rp.header.write(os);
        this.header = os.getBuffer();
        this.payload = rp.body != null ? rp.body.getBuffer() : ByteBuffer.allocate(0);
    }

    public final List<BufferParcel> split() {
        return ParcelCodec.split(this);
    }

    /**
     * Returns null when no header bytes arrived, which happens when the header length on the wire
     * was 0.
     */
    public final Header toPacket() {
        if (this.header != null) {
            Header packet = new Header();
            packet.read(new PackReader(this.header));
            return packet;
        }
        return null;
    }

    public final ByteBuffer getPayload() {
        return this.payload;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        ParcelCodec.writeToParcel2(parcel, this);
    }

    /**
     * 数据包流水号生成器,协助创建包ID
     */
    private static final class IdGenerator {
        private static AtomicInteger counter = new AtomicInteger(0);

        public static final int next() {
            return counter.incrementAndGet();
        }
    }

    /**
     * 序列化反序列化/拆包组包的工具类,对功能进行隔离
     */
    private static final class ParcelCodec {
        /**
         * Static, so partly assembled packets are shared by every read in the process, keyed by
         * sequence id.
         */
        private static SparseArray<BufferParcel> pendingChunks = new SparseArray();

        /**
         * Reads in this order: sequenceId, header length, header bytes if that length is above 0,
         * totalSize, chunk length, then chunk bytes if that length is above 0. This order must
         * match writeToParcel2.
         */
        static BufferParcel readFromParcel(Parcel parcel) {
            BufferParcel packet = new BufferParcel();
            packet.sequenceId = parcel.readInt();
            int headerLen = parcel.readInt();
            if (headerLen > 0) {
                packet.header = ByteBuffer.wrap(parcel.createByteArray());
            }
            packet.totalSize = parcel.readInt();
            int payloadLen = parcel.readInt();
            if (payloadLen > 0) {
                byte[] bytes = parcel.createByteArray();
                // A first chunk whose length equals totalSize is the whole packet and is wrapped
                // directly. Otherwise a buffer of totalSize is allocated and the chunk is copied
                // in, leaving the position after it so later chunks append; for example, totalSize
                // 300000 with a first chunk of 131072 leaves position 131072.
                if (packet.totalSize > 0) {
                    if (packet.totalSize == payloadLen) {
                        packet.payload = ByteBuffer.wrap(bytes);
                        ((Buffer) packet.payload).position(payloadLen);
                    } else {
                        packet.payload = ByteBuffer.allocate(packet.totalSize);
                        packet.payload.put(bytes);
                    }
                } else {
                    packet.payload = ByteBuffer.wrap(bytes, 0, payloadLen);
                }
            } else {
                packet.payload = ByteBuffer.allocate(0);
            }
            // A packet is complete when its payload has zero capacity or its position has reached
            // a nonzero totalSize.
            if (isComplete(packet)) {
                return packet;
            }
            // A first chunk of an unfinished packet is parked. A continuation chunk (totalSize 0)
            // is appended to the parked packet with the same id, and that packet is removed and
            // returned once its position reaches totalSize. A continuation with no parked match
            // produces null.
            if (packet.totalSize > 0) {
                pendingChunks.put(packet.sequenceId, packet);
            } else {
                BufferParcel match = (BufferParcel) pendingChunks.get(packet.sequenceId);
                if (match != null) {
                    match.payload.put(packet.payload);
                    if (isComplete(match)) {
                        pendingChunks.remove(match.sequenceId);
                        return match;
                    }
                }
            }
            return null;
        }

        /**
         * chunkCount is the ceiling of totalSize / 131072: 300000 bytes gives 299999/131072 + 1 =
         * 3, and an empty payload gives -1/131072 + 1 = 1. Each extra chunk is a duplicate view of
         * the same backing array with its position moved ahead by i*131072, so no bytes are copied
         * here. writeToParcel2 then writes at most 131072 bytes from each view's position.
         */
        static List<BufferParcel> split(BufferParcel packet) {
            packet.totalSize = packet.payload.remaining();
            int chunkCount = (packet.totalSize - 1) / 131072 + 1;
            List packets = new ArrayList(chunkCount);
            packets.add(packet);
            for (int i = 1; i < chunkCount; i++) {
                BufferParcel chunk = new BufferParcel();
                chunk.sequenceId = packet.sequenceId;
                chunk.payload = packet.payload.duplicate();
                ((Buffer) chunk.payload).position(packet.payload.position() + i * 131072);
                packets.add(chunk);
            }
            return packets;
        }

        /**
         * The header is written from its backing array up to its limit. The payload chunk runs
         * from the current position for at most 131072 of the remaining bytes, so each view from
         * split writes only its own slice.
         */
        static void writeToParcel2(Parcel parcel, BufferParcel packet) {
            parcel.writeInt(packet.sequenceId);
            if ((packet.header != null) && (packet.header.remaining() > 0)) {
                parcel.writeInt(packet.header.limit());
                parcel.writeByteArray(packet.header.array(), 0, packet.header.limit());
            } else {
                parcel.writeInt(0);
            }
            parcel.writeInt(packet.totalSize);
            if (packet.payload.remaining() > 0) {
                int size = Math.min(packet.payload.remaining(), 131072);
                parcel.writeInt(size);
                // On SDK 11 and above the slice is written straight from the array; older versions
                // copy it into a new array first.
                if (Build.VERSION.SDK_INT >= 11) {
                    parcel.writeByteArray(packet.payload.array(), packet.payload.position(), size);
                } else {
                    byte[] body = new byte[size];
                    System.arraycopy(packet.payload.array(), packet.payload.position(), body, 0, size);
                    parcel.writeByteArray(body);
                }
            } else {
                parcel.writeInt(0);
            }
        }

        private static boolean isComplete(BufferParcel packet) {
            return (packet.payload.capacity() == 0) || ((packet.totalSize > 0) && (packet.payload.position() == packet.totalSize));
        }
    }
}
