/*
 * Strips blacklisted enchantments from item tags on the server side. It cleans player inventories
 * at login and on clone, the equipment of living entities and item entities as they join a world,
 * and mob drops. All of these paths go through cleanItemStack, which checks each enchantment id
 * against BlacklistManager. The class also binds BlacklistManager to a server world at server
 * start and at the first login, and sends the current list to each joining player before cleaning
 * that player's items.
 */
package com.minetra.events;

import com.minetra.config.BlacklistManager;
import com.minetra.network.PacketHandler;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EnchantmentEvents {
    
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Static, so only the first login in the process reads the file again.
     */
    private static boolean initialized = false;
    
    /**
     * Binding at start, before any login, keeps console changes and gives each world its own file.
     */
    @SubscribeEvent
    public void onServerStarting(FMLServerStartingEvent event) {
        BlacklistManager.init(event.getServer().func_241755_D_());
    }
    
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // The world folder is only reachable through a server world.
        if (!initialized && event.getPlayer().field_70170_p instanceof ServerWorld) {
            ServerWorld world = (ServerWorld) event.getPlayer().field_70170_p;
            BlacklistManager.init(world);
            initialized = true;
            LOGGER.info("[MineTra] Inicializado con mundo del servidor");
        }
        
        if (event.getPlayer() instanceof ServerPlayerEntity) {
            PacketHandler.syncToPlayer((ServerPlayerEntity) event.getPlayer());
            cleanPlayerInventory((ServerPlayerEntity) event.getPlayer());
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onEntityJoinWorld(EntityJoinWorldEvent event) {
        if (event.getWorld().func_201670_d()) return;
        // An empty blacklist can match nothing, so the equipment and item scan is skipped
        // entirely.
        if (BlacklistManager.getBlacklist().isEmpty()) return;
        
        Entity entity = event.getEntity();
        
        if (entity instanceof LivingEntity) {
            cleanEntityEquipment((LivingEntity) entity);
        }
        
        if (entity instanceof ItemEntity) {
            ItemEntity itemEntity = (ItemEntity) entity;
            ItemStack stack = itemEntity.func_92059_d();
            // The cleaned stack is handed back to the item entity only when cleanItemStack reports
            // that it removed something.
            if (cleanItemStack(stack)) {
                itemEntity.func_92058_a(stack);
            }
        }
    }
    
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Cleans the inventory of the new player entity created by the clone.
        if (event.getPlayer() instanceof ServerPlayerEntity) {
            cleanPlayerInventory((ServerPlayerEntity) event.getPlayer());
        }
    }
    
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntityLiving().field_70170_p.func_201670_d()) return;
        if (BlacklistManager.getBlacklist().isEmpty()) return;
        
        // No write-back is needed here because cleanItemStack changes each drop's stack tag in
        // place.
        for (ItemEntity drop : event.getDrops()) {
            cleanItemStack(drop.func_92059_d());
        }
    }
    
    /**
     * Returns true only when at least one enchantment was removed. Type 9 requests a list tag and
     * type 10 compound elements, so a missing or differently typed "Enchantments" entry returns
     * false. For example, with [minecraft:sharpness, minecraft:unbreaking] and sharpness
     * blacklisted, cleaned keeps only unbreaking and replaces the list. If every entry is
     * blacklisted, the key is removed rather than left as an empty list.
     */
    public static boolean cleanItemStack(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        
        CompoundNBT tag = stack.func_77978_p();
        if (tag == null) return false;
        if (!tag.func_150297_b("Enchantments", 9)) return false;
        
        ListNBT enchantments = tag.func_150295_c("Enchantments", 10);
        if (enchantments.size() == 0) return false;
        
        // Builds a filtered copy instead of removing while iterating, which would shift the
        // indices being walked.
        ListNBT cleaned = new ListNBT();
        boolean modified = false;
        
        for (int i = 0; i < enchantments.size(); i++) {
            CompoundNBT enchantTag = enchantments.func_150305_b(i);
            String enchantId = enchantTag.func_74779_i("id");
            
            if (!BlacklistManager.isBlacklisted(enchantId)) {
                cleaned.add(enchantTag);
            } else {
                modified = true;
            }
        }
        
        if (modified) {
            if (cleaned.isEmpty()) {
                tag.func_82580_o("Enchantments");
            } else {
                tag.func_218657_a("Enchantments", cleaned);
            }
            stack.func_77982_d(tag);
        }
        
        return modified;
    }
    
    private void cleanEntityEquipment(LivingEntity entity) {
        // Walks both collections returned for the entity and cleans each stack in place, so
        // nothing is written back.
        for (ItemStack stack : entity.func_184214_aD()) {
            cleanItemStack(stack);
        }
        for (ItemStack stack : entity.func_184193_aE()) {
            cleanItemStack(stack);
        }
    }
    
    /**
     * Walks every inventory slot, then both hands. If a hand stack is also held in a slot, the
     * second pass finds nothing more to remove.
     */
    private void cleanPlayerInventory(ServerPlayerEntity player) {
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b()) {
                cleanItemStack(stack);
            }
        }
        cleanItemStack(player.func_184614_ca());
        cleanItemStack(player.func_184592_cb());
    }
    
    /**
     * Applies the same cleaning to every entity in every server world. Any exception, including
     * one caused by no running server, is logged rather than thrown.
     */
    public static void cleanAllLoadedEntities() {
        try {
            ServerLifecycleHooks.getCurrentServer().func_212370_w().forEach(world -> {
                for (Entity entity : world.func_241136_z_()) {
                    if (entity instanceof LivingEntity) {
                        LivingEntity living = (LivingEntity) entity;
                        for (ItemStack stack : living.func_184214_aD()) {
                            cleanItemStack(stack);
                        }
                        for (ItemStack stack : living.func_184193_aE()) {
                            cleanItemStack(stack);
                        }
                    }
                    if (entity instanceof ItemEntity) {
                        cleanItemStack(((ItemEntity) entity).func_92059_d());
                    }
                }
            });
        } catch (Exception e) {
            LOGGER.error("[MineTra] Error limpiando entidades", e);
        }
    }
}
