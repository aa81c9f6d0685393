/*
 * Keeps the enchantment blacklist as a set of lowercase ids and persists it as a pretty-printed
 * JSON array at data/enchantment_blacklist.json in the world folder. init binds the path and loads
 * the file. add, remove and clear change the set, save it, and push the list to clients when a
 * server is running. setBlacklist replaces the contents in memory only, with no save or sync.
 */
package com.minetra.config;

import com.minetra.network.PacketHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.FolderName;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BlacklistManager {
    
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * A concurrent key set allows iteration while entries are being added or removed, without
     * ConcurrentModificationException.
     */
    private static final Set<String> blacklistedEnchants = ConcurrentHashMap.newKeySet();
    /**
     * Null until the server starts; before that, load and save do nothing.
     */
    private static Path configPath;
    /**
     * False after a failed load, so save never overwrites a file that could not be read.
     */
    private static boolean loaded;
    
    /**
     * Calling this again rebinds the path and reloads from disk, replacing whatever is in memory.
     */
    public static void init(ServerWorld world) {
        // El archivo se guarda dentro de la carpeta del mundo del servidor
        configPath = world.func_73046_m().func_240776_a_(FolderName.field_237253_i_)
                .resolve("data")
                .resolve("enchantment_blacklist.json");
        load();
    }
    
    /**
     * Clears first, so a parse error leaves an empty blacklist rather than the previous one, and
     * returns false. A missing file is created empty.
     */
    public static boolean load() {
        if (configPath == null) return false;
        blacklistedEnchants.clear();
        // This is set before the missing-file branch so that save, which refuses to write while
        // loaded is false, can create the empty file.
        loaded = true;
        if (!Files.exists(configPath)) {
            save(); 
            return true;
        }
        
        try {
            String json = new String(Files.readAllBytes(configPath));
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement element : array) {
                // File entries are only lowercased. A bare id such as "sharpness" is kept without
                // a namespace, unlike ids passed through add.
                String enchantId = element.getAsString().toLowerCase();
                blacklistedEnchants.add(enchantId);
            }
            LOGGER.info("[MineTra] Cargados {} encantamientos en blacklist", blacklistedEnchants.size());
            return true;
        } catch (Exception e) {
            // Any failure ends here, such as unreadable bytes or a top-level value that is not a
            // JSON array. Entries parsed before a failing element remain in the set.
            loaded = false;
            LOGGER.error("[MineTra] Error cargando blacklist", e);
            return false;
        }
    }
    
    public static void save() {
        try {
            if (configPath == null || !loaded) return;
            // Creates the data folder on the first save. Files.write then replaces the whole file
            // with the current set.
            Files.createDirectories(configPath.getParent());
            
            JsonArray array = new JsonArray();
            for (String enchant : blacklistedEnchants) {
                array.add(enchant);
            }
            Files.write(configPath, GSON.toJson(array).getBytes());
            LOGGER.info("[MineTra] Blacklist guardada con {} encantamientos", blacklistedEnchants.size());
        } catch (Exception e) {
            // Errors are logged rather than thrown, so add and remove still return true after a
            // failed write.
            LOGGER.error("[MineTra] Error guardando blacklist", e);
        }
    }
    
    public static boolean add(String enchantId) {
        // For example, "Sharpness" is stored as "minecraft:sharpness", and "modid:Foo" as
        // "modid:foo".
        String normalized = enchantId.toLowerCase();
        // Sin namespace se asume "minecraft:"
        if (!normalized.contains(":")) {
            normalized = "minecraft:" + normalized;
        }
        
        // Save and sync run only when the set actually changed, so a duplicate add touches neither
        // the disk nor the clients.
        boolean added = blacklistedEnchants.add(normalized);
        if (added) {
            save();
            syncToAllClients();
        }
        return added;
    }
    
    public static boolean remove(String enchantId) {
        String normalized = enchantId.toLowerCase();
        if (!normalized.contains(":")) {
            normalized = "minecraft:" + normalized;
        }
        
        boolean removed = blacklistedEnchants.remove(normalized);
        if (removed) {
            save();
            syncToAllClients();
        }
        return removed;
    }
    
    public static void clear() {
        // Unlike add and remove, clearing always saves and syncs, even when the set was already
        // empty.
        blacklistedEnchants.clear();
        save();
        syncToAllClients();
    }
    
    public static boolean isBlacklisted(String enchantId) {
        // Only lowercases, so the argument must already carry its namespace to match an entry
        // stored through add.
        return blacklistedEnchants.contains(enchantId.toLowerCase());
    }
    
    public static Set<String> getBlacklist() {
        // A read-only view backed by the live set, so later changes show through it.
        return Collections.unmodifiableSet(blacklistedEnchants);
    }
    
    public static List<String> getBlacklistAsList() {
        // A separate copy; changes to it do not reach the blacklist.
        return new ArrayList<>(blacklistedEnchants);
    }
    
    public static void setBlacklist(List<String> enchants) {
        blacklistedEnchants.clear();
        for (String enchant : enchants) {
            blacklistedEnchants.add(enchant.toLowerCase());
        }
    }
    
    private static void syncToAllClients() {
        try {
            // Sync is attempted only while a server is running. Any exception is swallowed, so a
            // failed push never undoes an already applied change or reaches the caller.
            if (ServerLifecycleHooks.getCurrentServer() != null) {
                PacketHandler.syncToAll();
            }
        } catch (Exception ignored) {}
    }

}
