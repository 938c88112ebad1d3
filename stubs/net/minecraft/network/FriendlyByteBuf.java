// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** A growing byte buffer with separate write and read positions. */
public class FriendlyByteBuf {

    private ByteBuffer data = ByteBuffer.allocate(64);
    private int readIndex;

    private ByteBuffer room(int n) {
        if (data.remaining() < n) {
            ByteBuffer bigger = ByteBuffer.allocate((data.capacity() + n) * 2);
            bigger.put(data.flip());
            data = bigger;
        }
        return data;
    }

    public FriendlyByteBuf writeLong(long v)       { room(8).putLong(v); return this; }
    public FriendlyByteBuf writeInt(int v)         { room(4).putInt(v); return this; }
    public FriendlyByteBuf writeBoolean(boolean v) { room(1).put((byte) (v ? 1 : 0)); return this; }

    /**
     * Reads past the written end may give zeros; Minecraft throws.
     */
    public long readLong()       { long v = data.getLong(readIndex); readIndex += 8; return v; }
    public int readInt()         { int v = data.getInt(readIndex); readIndex += 4; return v; }
    public boolean readBoolean() { return data.get(readIndex++) != 0; }

    public boolean isReadable() { return readIndex < data.position(); }

    /**
     * Writes a 4-byte length, no limit; Minecraft writes a VarInt, capped at 32767.
     */
    public FriendlyByteBuf m_130070_(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        room(bytes.length).put(bytes);
        return this;
    }

    public String m_130277_() {
        int n = readInt();
        String s = new String(data.array(), readIndex, n, StandardCharsets.UTF_8);
        readIndex += n;
        return s;
    }
}
