// Stand-in for Minecraft's PacketBuffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class PacketBuffer {

    private final ByteBuf buffer;

    public PacketBuffer(ByteBuf buffer) {
        this.buffer = buffer;
    }

    public void writeInt(int value) {
        buffer.writeInt(value);
    }

    public int readInt() {
        return buffer.readInt();
    }

    public void func_180714_a(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Minecraft writes this length as a VarInt, not a four-byte int.
        buffer.writeInt(bytes.length);
        buffer.writeBytes(bytes);
    }

    public String func_218666_n() {
        return buffer.readCharSequence(buffer.readInt(), StandardCharsets.UTF_8).toString();
    }
}
