/*
 * Builds the /enchantremover command tree for sources with permission level 2. It has five
 * subcommands that add, remove, list, empty or reload the enchantment blacklist held by
 * BlacklistManager. Each branch makes one BlacklistManager call and reports the result to the
 * command source through sendMessage. Every executor returns 1, so the dispatcher counts each run
 * as a success even when nothing changed or loading failed.
 */
package com.minetra.commands;

import com.minetra.config.BlacklistManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Set;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.ResourceLocationArgument;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantCommand {

    // Sugerencias automáticas: IDs de encantamientos que contienen el texto escrito
    private static final SuggestionProvider<CommandSource> ENCHANT_SUGGESTIONS = (ctx, builder) -> {
        // Both sides are lowercased, so the match ignores case. Because contains("") is true, an
        // empty argument suggests every registered id, and typing "sharp" suggests
        // "minecraft:sharpness".
        String input = builder.getRemaining().toLowerCase();
        
        // Iteramos sobre todos los encantamientos registrados en Forge
        for (Enchantment ench : ForgeRegistries.ENCHANTMENTS) {
            ResourceLocation id = ench.getRegistryName();
            // Entries without a registry name are skipped, since there is no id to suggest.
            if (id != null) {
                String name = id.toString();
                if (name.toLowerCase().contains(input)) {
                    builder.suggest(name);
                }
            }
        }
        
        return builder.buildFuture();
    };

    /**
     * The add and remove branches take a resource-location argument that reuses the same
     * suggestions. Each passes the parsed location as namespace:path text, so BlacklistManager
     * receives a namespaced id. The list, clear and reload branches take no argument.
     */
    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        dispatcher.register(Commands.func_197057_a("enchantremover")
                .requires(source -> source.func_197034_c(2)) // Nivel 2 para nivel de staff/admin
                
                .then(Commands.func_197057_a("add")
                        .then(Commands.func_197056_a("enchant", ResourceLocationArgument.func_197197_a())
                                .suggests(ENCHANT_SUGGESTIONS)
                                .executes(ctx -> addEnchant(ctx, ResourceLocationArgument.func_197195_e(ctx, "enchant").toString()))))
                
                .then(Commands.func_197057_a("remove")
                        .then(Commands.func_197056_a("enchant", ResourceLocationArgument.func_197197_a())
                                .suggests(ENCHANT_SUGGESTIONS)
                                .executes(ctx -> removeEnchant(ctx, ResourceLocationArgument.func_197195_e(ctx, "enchant").toString()))))
                
                .then(Commands.func_197057_a("list")
                        .executes(EnchantCommand::listEnchants))
                
                .then(Commands.func_197057_a("clear")
                        .executes(EnchantCommand::clearEnchants))
                
                .then(Commands.func_197057_a("reload")
                        .executes(EnchantCommand::reloadConfig))
        );
    }

    private static int addEnchant(CommandContext<CommandSource> ctx, String enchant) {
        // A false result means the normalized id was already present and selects the yellow
        // notice. A true result means the set changed and a save and client sync were attempted.
        if (BlacklistManager.add(enchant)) {
            sendMessage(ctx, TextFormatting.GREEN + "Encantamiento '" + enchant + "' agregado a la blacklist");
        } else {
            sendMessage(ctx, TextFormatting.YELLOW + "Encantamiento '" + enchant + "' ya estaba en la blacklist");
        }
        return 1;
    }

    private static int removeEnchant(CommandContext<CommandSource> ctx, String enchant) {
        // Same pattern as adding: false means the normalized id was not in the set, so nothing was
        // saved or synced.
        if (BlacklistManager.remove(enchant)) {
            sendMessage(ctx, TextFormatting.GREEN + "Encantamiento '" + enchant + "' removido de la blacklist");
        } else {
            sendMessage(ctx, TextFormatting.YELLOW + "Encantamiento '" + enchant + "' no estaba en la blacklist");
        }
        return 1;
    }

    private static int listEnchants(CommandContext<CommandSource> ctx) {
        Set<String> blacklist = BlacklistManager.getBlacklist();
        
        if (blacklist.isEmpty()) {
            sendMessage(ctx, TextFormatting.YELLOW + "La blacklist está vacía");
            return 1;
        }

        sendMessage(ctx, TextFormatting.GOLD + "=== Blacklist de Encantamientos (" + blacklist.size() + ") ===");
        
        // The order follows the concurrent set's iteration, so the list is not sorted.
        for (String enchant : blacklist) {
            // Each entry is clickable. Clicking places the matching remove command in the chat
            // box, ready to confirm, and hovering shows a red hint.
            ITextComponent msg = new StringTextComponent(TextFormatting.GRAY + " • " + enchant)
                    .func_240700_a_(style -> style
                            .func_240715_a_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/enchantremover remove " + enchant))
                            .func_240716_a_(new HoverEvent(HoverEvent.Action.field_230550_a_, new StringTextComponent(TextFormatting.RED + "Click para remover"))));
            
            ctx.getSource().func_197030_a(msg, false);
        }
        
        return 1;
    }

    private static int clearEnchants(CommandContext<CommandSource> ctx) {
        // The size is read before clearing because getBlacklist returns a live read-only view.
        // Read afterwards it would be 0, whereas clearing three entries must report 3.
        int count = BlacklistManager.getBlacklist().size();
        BlacklistManager.clear();
        sendMessage(ctx, TextFormatting.GREEN + "Blacklist limpiada. " + count + " encantamientos removidos");
        return 1;
    }

    private static int reloadConfig(CommandContext<CommandSource> ctx) {
        // load returns false in two cases: on a read or parse error, and when no server has set
        // the file path yet. Either way the red message is shown.
        if (!BlacklistManager.load()) {
            sendMessage(ctx, TextFormatting.RED + "Error cargando la blacklist; no se guardará hasta recargarla");
            return 1;
        }
        sendMessage(ctx, TextFormatting.GREEN + "Configuración recargada. " + BlacklistManager.getBlacklist().size() + " encantamientos en blacklist");
        return 1;
    }

    private static void sendMessage(CommandContext<CommandSource> ctx, String message) {
        // RESET after the prefix stops the aqua colour from carrying into the message, which
        // brings its own colour code.
        ctx.getSource().func_197030_a(new StringTextComponent(TextFormatting.AQUA + "[MineTra] " + TextFormatting.RESET + message), false);
    }
}
