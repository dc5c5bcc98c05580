// Stand-in for Minecraft's RegistryByteBuf (class_9129): writes and reads what payloads carry; refuses strings and byte arrays past their maximum.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_9129 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteBuffer in;

    /**
     * Unlike Minecraft's buffer, which reads back what it wrote, this one writes only; to read
     * written bytes, pass bytes() to the other constructor, since reading here fails on the null
     * buffer.
     */
    public class_9129() {
        this.in = null;
    }

    public class_9129(byte[] data) {
        this.in = ByteBuffer.wrap(data);
    }

    public byte[] bytes() {
        return out.toByteArray();
    }

    public void method_52974(long value) {
        out.writeBytes(ByteBuffer.allocate(Long.BYTES).putLong(value).array());
    }

    public long readLong() {
        return in.getLong();
    }

    public void method_52964(boolean value) {
        out.write(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return in.get() != 0;
    }

    public void method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            out.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte part = in.get();
            value |= (part & 0x7F) << shift;
            if ((part & 0x80) == 0) {
                return value;
            }
        }
        // Minecraft throws a plain RuntimeException for a VarInt over five bytes, not an
        // IllegalArgumentException.
        throw new IllegalArgumentException("VarInt longer than 5 bytes");
    }

    public void method_10797(UUID id) {
        method_52974(id.getMostSignificantBits());
        method_52974(id.getLeastSignificantBits());
    }

    public UUID method_10790() {
        return new UUID(readLong(), readLong());
    }

    public void method_10813(byte[] data) {
        method_10804(data.length);
        out.writeBytes(data);
    }

    public byte[] method_10803(int maxLength) {
        int length = method_10816();
        if (length < 0 || length > maxLength) {
            throw new IllegalArgumentException("Byte array of " + length + " bytes is over the maximum of " + maxLength);
        }
        byte[] data = new byte[length];
        in.get(data);
        return data;
    }

    public void method_10788(String text, int maxLength) {
        method_10813(checkLength(text, maxLength).getBytes(StandardCharsets.UTF_8));
    }

    public String method_10800(int maxLength) {
        return checkLength(new String(method_10803(maxLength * 3), StandardCharsets.UTF_8), maxLength);
    }

    private static String checkLength(String text, int maxLength) {
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("String of " + text.length() + " characters is over the maximum of " + maxLength);
        }
        return text;
    }
}
