// Stand-in for the host's start: the mod on a world folder, commands from standard input.
package net.minecraft.server;

import com.minetra.MineTra;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class Main {

    // The host loads mods once a process; each world opened starts a server
    static {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        new MineTra();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
    }

    public static void main(String[] args) throws Exception {
        // Reads the world folder from the first argument and commands from standard input, unlike
        // Minecraft's Main, which parses options and runs a dedicated server.
        MinecraftServer server = start(Paths.get(args[0]));
        login(server, new ServerPlayerEntity(server.overworld));
        CommandSource operator = new CommandSource(4, message -> System.out.println(message.getString()));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            try {
                server.dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, operator);
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    public static MinecraftServer start(Path worldFolder) {
        MinecraftServer server = new MinecraftServer(worldFolder);
        ServerLifecycleHooks.currentServer = server;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(server));
        return server;
    }

    public static void login(MinecraftServer server, ServerPlayerEntity player) {
        server.func_184103_al().func_181057_v().add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
}
