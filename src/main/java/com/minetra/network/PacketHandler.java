/*
 * Sets up the mod's network channel and pushes the server's blacklist to clients. register must
 * run before any sync so the channel knows SyncPacket. syncToAll goes through each online player
 * and calls syncToPlayer, which packs the current list from BlacklistManager into a new packet.
 */
package com.minetra.network;

import com.minetra.config.BlacklistManager;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class PacketHandler {

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Each side accepts the other only when both report exactly "1"; changing it makes installs
     * with different values reject the channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("minetra", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * IDs follow registration order, so both sides must register packets in the same order;
     * SyncPacket gets 0.
     */
    private static int packetId = 0;

    public static void register() {
        CHANNEL.messageBuilder(SyncPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncPacket::encode)
                .decoder(SyncPacket::decode)
                .consumer(SyncPacket::handle)
                .add();
    }

    /** Envoie la liste de blacklist à un joueur spécifique */
    public static void syncToPlayer(ServerPlayerEntity player) {
        CHANNEL.sendTo(
                new SyncPacket(BlacklistManager.getBlacklistAsList()),
                player.field_71135_a.field_147371_a,
                NetworkDirection.PLAY_TO_CLIENT
        );
    }

    /** Envoie la liste de blacklist à tous les joueurs */
    public static void syncToAll() {
        try {
            for (ServerPlayerEntity player : ServerLifecycleHooks.getCurrentServer()
                    .func_184103_al().func_181057_v()) {
                // An exception partway stops the loop, so later players get nothing from this
                // call.
                syncToPlayer(player);
            }
        } catch (Exception ignored) {
            // Serveur pas encore initialisé
        }
    }
}
