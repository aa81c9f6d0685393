// Stand-in for Minecraft's INBT.
package net.minecraft.nbt;

public interface INBT {
    // 8 string, 9 list, 10 compound
    byte getId();
}
