// Stand-in for Minecraft's ItemStack.
package net.minecraft.item;

import net.minecraft.nbt.CompoundNBT;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack("minecraft:air");

    private final String item;
    private CompoundNBT tag;

    public ItemStack(String item) {
        this.item = item;
    }

    /**
     * Only air counts; Minecraft's is also empty at zero count.
     */
    public boolean func_190926_b() {
        return item.equals("minecraft:air");
    }

    public CompoundNBT func_77978_p() {
        return tag;
    }

    public void func_77982_d(CompoundNBT tag) {
        this.tag = tag;
    }
}
