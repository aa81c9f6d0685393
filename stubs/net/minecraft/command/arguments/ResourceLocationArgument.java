// Stand-in for Minecraft's ResourceLocationArgument.
package net.minecraft.command.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.command.CommandSource;
import net.minecraft.util.ResourceLocation;

public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {

    public static ResourceLocationArgument func_197197_a() {
        return new ResourceLocationArgument();
    }

    public static ResourceLocation func_197195_e(CommandContext<CommandSource> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }

    @Override
    public ResourceLocation parse(String word) {
        return new ResourceLocation(word);
    }
}
