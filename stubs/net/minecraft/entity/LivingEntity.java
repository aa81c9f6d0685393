// Stand-in for Minecraft's LivingEntity.
package net.minecraft.entity;

import java.util.Arrays;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class LivingEntity extends Entity {

    // Main hand, offhand
    public final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    public final ItemStack[] armor = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};

    /**
     * Minecraft's is abstract and also takes an EntityType.
     */
    public LivingEntity(World world) {
        super(world);
    }

    public Iterable<ItemStack> func_184214_aD() {
        return Arrays.asList(hands);
    }

    public Iterable<ItemStack> func_184193_aE() {
        return Arrays.asList(armor);
    }
}
