// Stand-in for Minecraft's network.FriendlyByteBuf (class_2540), over its own growable byte array (no Netty).
package net.minecraft;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Errors surface as IllegalStateException or IllegalArgumentException, where the game's buffer
 * throws Netty's DecoderException or EncoderException.
 */
public class class_2540 {
    public static final int MAX_STRING_LENGTH = 32767;
    private byte[] data;
    private int readerIndex, writerIndex;

    public class_2540() { this(new byte[0]); }
    /** A buffer whose readable bytes are {@code bytes}. */
    public class_2540(byte[] bytes) { data = bytes.clone(); writerIndex = bytes.length; }

    // --- plain byte buffer (Netty ByteBuf names) ---
    public int readableBytes() { return writerIndex - readerIndex; }
    public boolean isReadable() { return readableBytes() > 0; }
    /** The readable bytes, not consumed. */
    public byte[] toByteArray() { return Arrays.copyOfRange(data, readerIndex, writerIndex); }

    private void ensure(int extra) { if (writerIndex + extra > data.length) data = Arrays.copyOf(data, Math.max(16, Math.max(data.length * 2, writerIndex + extra))); }
    private void need(int n) { if (readableBytes() < n) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")"); }

    public class_2540 writeByte(int v) { ensure(1); data[writerIndex++] = (byte) v; return this; }
    public byte readByte() { need(1); return data[readerIndex++]; }
    public class_2540 writeBytes(byte[] b) { ensure(b.length); System.arraycopy(b, 0, data, writerIndex, b.length); writerIndex += b.length; return this; }
    public byte[] readBytes(int n) { need(n); byte[] b = Arrays.copyOfRange(data, readerIndex, readerIndex + n); readerIndex += n; return b; }
    public class_2540 writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }
    public class_2540 writeInt(int v) { return writeByte(v >> 24).writeByte(v >> 16).writeByte(v >> 8).writeByte(v); }
    public int readInt() { return (readByte() & 0xFF) << 24 | (readByte() & 0xFF) << 16 | (readByte() & 0xFF) << 8 | readByte() & 0xFF; }
    public class_2540 writeLong(long v) { return writeInt((int) (v >> 32)).writeInt((int) v); }
    public long readLong() { return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL; }
    public class_2540 writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public class_2540 writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }

    // --- Minecraft encodings ---
    public class_2540 method_53002(int v) { return writeInt(v); }

    public class_2540 writeVarInt(int v) {
        while ((v & ~0x7F) != 0) { writeByte(v & 0x7F | 0x80); v >>>= 7; }
        return writeByte(v);
    }
    public int readVarInt() {
        int v = 0, shift = 0; byte b;
        do {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            b = readByte(); v |= (b & 0x7F) << shift; shift += 7;
        } while ((b & 0x80) != 0);
        return v;
    }
    public class_2540 writeVarLong(long v) {
        while ((v & ~0x7FL) != 0) { writeByte((int) (v & 0x7F) | 0x80); v >>>= 7; }
        return writeByte((int) v);
    }
    public long readVarLong() {
        long v = 0; int shift = 0; byte b;
        do {
            if (shift >= 70) throw new IllegalStateException("VarLong too big");
            b = readByte(); v |= (long) (b & 0x7F) << shift; shift += 7;
        } while ((b & 0x80) != 0);
        return v;
    }

    /** VarInt byte length + UTF-8; fails when longer than {@code maxLength} characters. */
    public class_2540 method_10788(String s, int maxLength) {
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        if (b.length > maxLength * 3) throw new IllegalArgumentException("String too big (was " + b.length + " bytes encoded, max " + maxLength * 3 + ")");
        return writeVarInt(b.length).writeBytes(b);
    }
    public String method_10800(int maxLength) {
        int len = readVarInt();
        if (len > maxLength * 3) throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + len + " > " + maxLength * 3 + ")");
        if (len < 0) throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        String s = new String(readBytes(len), StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }
    public class_2540 writeUtf(String s) { return method_10788(s, MAX_STRING_LENGTH); }
    public String readUtf() { return method_10800(MAX_STRING_LENGTH); }

    /** Type byte then payload; null writes an END tag. */
    public class_2540 writeNbt(class_2520 tag) {
        if (tag == null) tag = class_2491.INSTANCE;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeByte(tag.getId());
            tag.write(out);
        } catch (IOException e) { throw new IllegalStateException("Failed to write NBT", e); }
        return writeBytes(bytes.toByteArray());
    }
    /** Any tag (END read as null), limited to 2 MiB like the game. */
    public class_2520 readAnyNbt() {
        DataInputStream in = new DataInputStream(new InputStream() {
            @Override public int read() { return isReadable() ? readByte() & 0xFF : -1; }
        });
        try {
            byte type = in.readByte();
            return type == class_2520.TAG_END ? null : class_2520.read(type, in, class_2505.method_53899(2097152L), 0);
        } catch (IOException e) { throw new IllegalStateException("Failed to read NBT: " + e.getMessage(), e); }
    }
    public class_2487 readNbt() {
        class_2520 tag = readAnyNbt();
        if (tag != null && !(tag instanceof class_2487)) throw new IllegalStateException("Not a compound tag: " + tag);
        return (class_2487) tag;
    }
}
