/*
 * Mod entry point. The constructor wires up three listeners: network registration runs during
 * common setup, the blacklist commands are registered when Forge raises the command event, and a
 * separate EnchantmentEvents instance receives server, player and entity events.
 */
package com.minetra;

import com.minetra.commands.EnchantCommand;
import com.minetra.events.EnchantmentEvents;
import com.minetra.network.PacketHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("minetra")
public class MineTra {
    
    public static final String MOD_ID = "minetra";
    private static final Logger LOGGER = LogManager.getLogger();
    
    public MineTra() {
        // Registrar el setup
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        
        // Registrar eventos de Forge
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new EnchantmentEvents());
    }
    
    private void setup(final FMLCommonSetupEvent event) {
        // Registrar red
        PacketHandler.register();
        LOGGER.info("[MineTra] Mod inicializado correctamente");
    }
    
    @SubscribeEvent
    public void onCommandsRegister(RegisterCommandsEvent event) {
        EnchantCommand.register(event.getDispatcher());
        LOGGER.info("[MineTra] Comandos registrados");
    }
}
