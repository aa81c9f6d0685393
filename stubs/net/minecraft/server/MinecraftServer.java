// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;
import java.util.Collections;

import net.minecraft.command.CommandSource;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.FolderName;

public class MinecraftServer {

    public final ServerWorld overworld = new ServerWorld(this);
    public final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();
    private final PlayerList playerList = new PlayerList();
    private final Path worldFolder;

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
    }

    public Path func_240776_a_(FolderName name) {
        return worldFolder.resolve(name.relativePath).normalize();
    }

    public ServerWorld func_241755_D_() {
        return overworld;
    }

    public Iterable<ServerWorld> func_212370_w() {
        // Only the overworld, where Minecraft also lists the Nether and End.
        return Collections.singletonList(overworld);
    }

    public PlayerList func_184103_al() {
        return playerList;
    }
}
