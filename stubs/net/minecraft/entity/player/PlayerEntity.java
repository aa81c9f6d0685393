// Stand-in for Minecraft's PlayerEntity.
package net.minecraft.entity.player;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class PlayerEntity extends LivingEntity {

    public final PlayerInventory field_71071_by = new PlayerInventory();

    /**
     * Minecraft's is abstract and also needs a position and profile.
     */
    public PlayerEntity(World world) {
        super(world);
    }

    public ItemStack func_184614_ca() {
        return field_71071_by.func_70301_a(field_71071_by.currentItem);
    }

    public ItemStack func_184592_cb() {
        return field_71071_by.func_70301_a(40);
    }
}
