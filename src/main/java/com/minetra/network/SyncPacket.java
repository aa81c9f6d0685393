/*
 * Carries the blacklist from server to client. encode writes a count and then each string, decode
 * reads them back in that order, and handle replaces the client's blacklist on the main thread.
 */
package com.minetra.network;

import com.minetra.config.BlacklistManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class SyncPacket {

    private final List<String> blacklist;

    public SyncPacket(List<String> blacklist) {
        // Copying means later edits to the caller's list do not change what gets sent.
        this.blacklist = new ArrayList<>(blacklist);
    }

    public void encode(PacketBuffer buffer) {
        buffer.writeInt(blacklist.size());
        for (String enchant : blacklist) {
            buffer.func_180714_a(enchant);
        }
    }

    public static SyncPacket decode(PacketBuffer buffer) {
        int size = buffer.readInt();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(buffer.func_218666_n());
        }
        return new SyncPacket(list);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                BlacklistManager.setBlacklist(blacklist)
        );
        ctx.get().setPacketHandled(true);
    }
}
