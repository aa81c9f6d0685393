// Stand-in for Minecraft's PlayerInventory.
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public class PlayerInventory {

    // 36 main, 4 armour, 1 offhand
    public final ItemStack[] slots = new ItemStack[41];
    // The selected hotbar slot
    public int currentItem;

    public PlayerInventory() {
        Arrays.fill(slots, ItemStack.EMPTY);
    }

    public int func_70302_i_() {
        return slots.length;
    }

    public ItemStack func_70301_a(int index) {
        return slots[index];
    }
}
