/*
 * Drives the enchantment blacklist mod through one server started on a temporary world folder.
 * Commands run through the server's dispatcher at a chosen permission level, and the tests check
 * their feedback, the saved JSON file and the shared BlacklistManager. The static initialiser
 * starts the server, adds mending, logs a player in and records whether mending outlived that
 * login; each test then begins from an emptied list. Item tests build diamond swords listing
 * sharpness then unbreaking, post Forge events or add entities, and expect only sharpness removed.
 * Client sync is checked by draining a player's connection queue into the same BlacklistManager.
 */
package com.minetra;

import static com.minetra.events.EnchantmentEvents.cleanItemStack;
import static java.util.Arrays.asList;
import static java.util.Collections.*;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

import com.minetra.config.BlacklistManager;
import com.minetra.events.EnchantmentEvents;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.*;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// One server for all tests, its blacklist bound at start
class MineTraTest {

    static final String SHARPNESS = "minecraft:sharpness";
    static final String UNBREAKING = "minecraft:unbreaking";
    /**
     * The world the tests treat as the client side; entities and drops in it must keep every
     * enchantment.
     */
    static final World CLIENT = new World(true);
    static final Path FILE;
    static final MinecraftServer SERVER;
    static final ServerWorld WORLD;
    static final boolean KEPT_AT_LOGIN;

    static {
        try {
            Path folder = Files.createTempDirectory("world");
            // Only resolved here, not created; the mod is expected to write its list to this path.
            FILE = folder.resolve("data/enchantment_blacklist.json");
            SERVER = Main.start(folder);
            // Added before any login, so KEPT_AT_LOGIN can show that the login left the list as it
            // was.
            run(4, "enchantremover add mending");
        } catch (Exception e) {
            // A static initialiser cannot throw checked exceptions, and the rethrow also lets the
            // compiler treat FILE and SERVER as assigned after the try.
            throw new ExceptionInInitializerError(e);
        }
        WORLD = SERVER.overworld;
        login();
        KEPT_AT_LOGIN = BlacklistManager.isBlacklisted("minecraft:mending");
    }

    @BeforeEach
    void emptyBlacklist() {
        // The mending added in the static block is gone by the first test, so no test sees ids it
        // did not add.
        BlacklistManager.clear();
    }

    /**
     * The player stays in SERVER's player list, so players from earlier tests are still online in
     * later ones.
     */
    static ServerPlayerEntity login() {
        ServerPlayerEntity player = new ServerPlayerEntity(WORLD);
        Main.login(SERVER, player);
        return player;
    }

    static List<StringTextComponent> run(int level, String command) throws CommandSyntaxException {
        List<StringTextComponent> feedback = new ArrayList<>();
        // Every message must be a StringTextComponent, or the cast throws ClassCastException
        // inside the consumer.
        SERVER.dispatcher.execute(command, new CommandSource(level, message -> feedback.add((StringTextComponent) message)));
        return feedback;
    }

    static String reply(String command) throws CommandSyntaxException {
        // Throws IndexOutOfBoundsException if the command sends no feedback.
        return run(4, command).get(0).getString();
    }

    static String saved() throws Exception {
        // All whitespace is dropped, so a pretty-printed file compares as, for example,
        // ["minecraft:sharpness"].
        return new String(Files.readAllBytes(FILE)).replaceAll("\\s", "");
    }

    // Sharpness then unbreaking, or the ids given
    static ItemStack sword(String... ids) {
        ListNBT list = new ListNBT();
        // sword() gives [sharpness, unbreaking]; sword(SHARPNESS) gives [sharpness] alone.
        for (String id : ids.length > 0 ? ids : new String[] {SHARPNESS, UNBREAKING}) {
            CompoundNBT enchantment = new CompoundNBT();
            // Only an id is set, with no level.
            enchantment.func_218657_a("id", new StringNBT(id));
            list.add(enchantment);
        }
        CompoundNBT tag = new CompoundNBT();
        tag.func_218657_a("Enchantments", list);
        ItemStack stack = new ItemStack("minecraft:diamond_sword");
        stack.func_77982_d(tag);
        return stack;
    }

    static List<String> ids(ItemStack stack) {
        List<String> ids = new ArrayList<>();
        // Type 10 asks for compound elements; a stack with no tag throws NullPointerException
        // here.
        ListNBT list = stack.func_77978_p().func_150295_c("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) ids.add(list.func_150305_b(i).func_74779_i("id"));
        return ids;
    }

    static void assertCleaned(ItemStack... stacks) {
        // With sharpness listed, a default sword must end as exactly [unbreaking], so removal
        // keeps the other entry and its order.
        for (ItemStack stack : stacks) assertEquals(singletonList(UNBREAKING), ids(stack));
    }

    // Client and server share BlacklistManager: the client starts stale, then takes what arrived
    static Set<String> clientList(ServerPlayerEntity player) {
        // Starting from a stale value proves the packets replace the list rather than add to it.
        BlacklistManager.setBlacklist(singletonList("minecraft:stale"));
        // Runs every packet queued for this player since the last drain, in order, so the last one
        // sent decides the result.
        player.field_71135_a.field_147371_a.processReceivedPackets();
        return new HashSet<>(BlacklistManager.getBlacklist());
    }

    @Test
    void addSavesTheFullIdOnceAndOnlyTheFullIdMatches() throws Exception {
        // §a is Minecraft's green format code; the capitalised bare name must be saved as the full
        // lower-case id.
        assertTrue(reply("enchantremover add Sharpness").contains("\u00a7aEncantamiento"));
        assertEquals("[\"minecraft:sharpness\"]", saved());
        // Emptying the file behind the manager shows that a duplicate add neither rewrites nor
        // rereads it.
        Files.write(FILE, "[]".getBytes());
        assertTrue(reply("enchantremover add minecraft:sharpness").endsWith("\u00a7eEncantamiento 'minecraft:sharpness' ya estaba en la blacklist"));
        assertEquals("[]", saved());
        assertTrue(BlacklistManager.isBlacklisted(SHARPNESS));
        // Lookups need the full id; the bare name does not match.
        assertFalse(BlacklistManager.isBlacklisted("sharpness"));
    }

    @Test
    void removeSaysWhetherTheIdWasListed() throws Exception {
        // Added by bare name, yet the reply names the full id, so the manager must store it in
        // full.
        BlacklistManager.add("sharpness");
        assertTrue(reply("enchantremover remove sharpness").endsWith("\u00a7aEncantamiento 'minecraft:sharpness' removido de la blacklist"));
        assertTrue(reply("enchantremover remove sharpness").endsWith("\u00a7eEncantamiento 'minecraft:sharpness' no estaba en la blacklist"));
    }

    @Test
    void listOffersAClickToRemoveEachId() throws Exception {
        assertTrue(reply("enchantremover list").endsWith("\u00a7eLa blacklist está vacía"));
        BlacklistManager.add("sharpness");
        List<StringTextComponent> lines = run(4, "enchantremover list");
        // The header carries the count, then one line per id.
        assertTrue(lines.get(0).getString().endsWith("\u00a76=== Blacklist de Encantamientos (1) ==="));
        StringTextComponent line = lines.get(1);
        assertEquals("\u00a77 • minecraft:sharpness", line.getString());
        // Clicking an entry runs the remove command for its full id.
        assertEquals("/enchantremover remove minecraft:sharpness", line.style.clickEvent.value);
        assertEquals("\u00a7cClick para remover", ((ITextComponent) line.style.hoverEvent.value).getString());
    }

    @Test
    void clearCountsWhatItRemoves() throws Exception {
        BlacklistManager.add("sharpness");
        BlacklistManager.add("mending");
        // Both ids are counted and the file is left as an empty array.
        assertTrue(reply("enchantremover clear").endsWith("Blacklist limpiada. 2 encantamientos removidos"));
        assertEquals("[]", saved());
    }

    @Test
    void reloadTakesTheFileAsItStands() throws Exception {
        // Mixed case in the file becomes lower case in memory: "MyMod:Frost" gives "mymod:frost".
        Files.write(FILE, "[\"MyMod:Frost\"]".getBytes());
        assertTrue(reply("enchantremover reload").endsWith("Configuración recargada. 1 encantamientos en blacklist"));
        assertEquals(singleton("mymod:frost"), BlacklistManager.getBlacklist());
        // An unreadable file makes reload report a red error and leave the list empty rather than
        // keep the old entry.
        Files.write(FILE, "{broken".getBytes());
        assertTrue(reply("enchantremover reload").contains("\u00a7cError"));
        assertTrue(BlacklistManager.getBlacklist().isEmpty());
        // After the failed load an add leaves the broken file as it is.
        BlacklistManager.add("mending");
        assertEquals("{broken", saved());
        // FILE is shared by all tests and @BeforeEach does not rewrite it, so a readable file is
        // put back.
        Files.write(FILE, "[]".getBytes());
        BlacklistManager.load();
    }

    @Test
    void eachServerBindsItsOwnWorldBeforeAnyLogin() throws Exception {
        assertTrue(KEPT_AT_LOGIN);
        Path folder = Files.createTempDirectory("world");
        // A second server on its own folder adds looting there.
        Main.start(folder).dispatcher.execute("enchantremover add looting", new CommandSource(4, m -> { }));
        // Making SERVER current and reposting its starting event sends later saves to FILE again;
        // looting must still be found in the second folder.
        ServerLifecycleHooks.currentServer = SERVER;
        EVENT_BUS.post(new FMLServerStartingEvent(SERVER));
        assertTrue(new String(Files.readAllBytes(folder.resolve("data/enchantment_blacklist.json"))).contains("looting"));
    }

    @Test
    void completionOffersTheEnchantmentsContainingWhatWasTyped() throws Exception {
        // Of the suggestions for "sha", only sharpness is offered.
        assertEquals(singletonList(SHARPNESS), SERVER.dispatcher.getCompletionSuggestions("enchantremover add sha", new CommandSource(4, m -> { })));
    }

    @Test
    void aSourceBelowLevelTwoRunsNothing() {
        // Level 1 fails the node's requirement, so the dispatcher finds no usable command and
        // throws before anything is added.
        assertThrows(CommandSyntaxException.class, () -> run(1, "enchantremover add sharpness"));
        assertTrue(BlacklistManager.getBlacklist().isEmpty());
    }

    @Test
    void loginSendsTheListThenCleansTheInventory() {
        BlacklistManager.add(SHARPNESS);
        ServerPlayerEntity player = new ServerPlayerEntity(WORLD);
        // Slot 0 is the selected hotbar slot, as currentItem starts at 0; slot 20 is main
        // inventory and slot 40 the offhand.
        ItemStack[] slots = player.field_71071_by.slots;
        slots[0] = sword();
        slots[20] = sword();
        slots[40] = sword();
        // The stacks are placed before login so the login handler finds them.
        Main.login(SERVER, player);
        assertCleaned(player.func_184614_ca(), slots[20], player.func_184592_cb());
        // The packet queued at login replaced the stale client list.
        assertEquals(singleton(SHARPNESS), clientList(player));
    }

    @Test
    void entitiesJoiningAServerWorldAreCleaned() {
        BlacklistManager.add(SHARPNESS);
        LivingEntity zombie = new LivingEntity(WORLD);
        // hands[1] is the offhand.
        zombie.hands[1] = sword();
        zombie.armor[3] = sword();
        ItemEntity item = new ItemEntity(WORLD, sword());
        WORLD.addEntity(zombie);
        WORLD.addEntity(item);
        assertCleaned(zombie.hands[1], zombie.armor[3], item.func_92059_d());
        // Posted straight to the bus, as a client-side join, it keeps both ids.
        ItemEntity seen = new ItemEntity(CLIENT, sword());
        EVENT_BUS.post(new EntityJoinWorldEvent(seen, CLIENT));
        assertEquals(2, ids(seen.func_92059_d()).size());
    }

    @Test
    void dropsAreCleanedOnTheServerOnly() {
        BlacklistManager.add(SHARPNESS);
        ItemEntity drop = new ItemEntity(WORLD, sword());
        ItemEntity seen = new ItemEntity(CLIENT, sword());
        EVENT_BUS.post(new LivingDropsEvent(new LivingEntity(WORLD), singletonList(drop)));
        EVENT_BUS.post(new LivingDropsEvent(new LivingEntity(CLIENT), singletonList(seen)));
        assertCleaned(drop.func_92059_d());
        assertEquals(2, ids(seen.func_92059_d()).size());
    }

    @Test
    void aClonedPlayerIsCleaned() {
        BlacklistManager.add(SHARPNESS);
        ServerPlayerEntity player = new ServerPlayerEntity(WORLD);
        player.field_71071_by.slots[5] = sword();
        EVENT_BUS.post(new PlayerEvent.Clone(player));
        assertCleaned(player.field_71071_by.slots[5]);
    }

    @Test
    void theSweepCleansEveryLoadedEntity() {
        LivingEntity skeleton = new LivingEntity(WORLD);
        skeleton.hands[0] = sword();
        ItemEntity item = new ItemEntity(WORLD, sword());
        WORLD.addEntity(skeleton);
        WORLD.addEntity(item);
        // Listed only after both entities joined, so joining left them intact and only the sweep
        // can clean them.
        BlacklistManager.add(SHARPNESS);
        EnchantmentEvents.cleanAllLoadedEntities();
        assertCleaned(skeleton.hands[0], item.func_92059_d());
        // With no current server the sweep must return without throwing; SERVER is then restored,
        // since the hook is static and shared.
        ServerLifecycleHooks.currentServer = null;
        EnchantmentEvents.cleanAllLoadedEntities();
        ServerLifecycleHooks.currentServer = SERVER;
    }

    @Test
    void cleanItemStackRules() {
        BlacklistManager.add(SHARPNESS);
        ItemStack emptied = sword(SHARPNESS);
        // Losing its only enchantment returns true and drops the Enchantments key instead of
        // leaving an empty list (type 9).
        assertTrue(cleanItemStack(emptied));
        assertFalse(emptied.func_77978_p().func_150297_b("Enchantments", 9));

        ItemStack book = sword(SHARPNESS);
        CompoundNBT tag = book.func_77978_p();
        // The list is read before its key is removed, moving it to StoredEnchantments as on a
        // book.
        tag.func_218657_a("StoredEnchantments", tag.func_150295_c("Enchantments", 10));
        tag.func_82580_o("Enchantments");
        ItemStack stick = new ItemStack("minecraft:stick");
        // Both must return false: stored enchantments are not touched, and a tagless stack gets no
        // tag.
        assertFalse(cleanItemStack(book) || cleanItemStack(stick));
        assertEquals(1, tag.func_150295_c("StoredEnchantments", 10).size());
        assertNull(stick.func_77978_p());
    }

    @Test
    void everyPlayerOnlineReceivesEachChangeInFull() throws Exception {
        // Two fresh players, each with its own connection queue.
        ServerPlayerEntity first = login();
        ServerPlayerEntity second = login();
        run(4, "enchantremover add sharpness");
        run(4, "enchantremover add mending");
        for (ServerPlayerEntity player : asList(first, second)) {
            // Each queue drained in turn ends on the full two-id list.
            assertEquals(new HashSet<>(asList(SHARPNESS, "minecraft:mending")), clientList(player));
        }
        run(4, "enchantremover remove sharpness");
        assertEquals(singleton("minecraft:mending"), clientList(first));
        run(4, "enchantremover clear");
        // The second player's queue still holds the remove packet; draining ends on the clear, so
        // the list is empty.
        assertTrue(clientList(second).isEmpty());
    }
}
