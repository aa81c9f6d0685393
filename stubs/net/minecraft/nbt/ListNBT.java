// Stand-in for Minecraft's ListNBT.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Minecraft's refuses elements of a second type.
 */
public class ListNBT extends ArrayList<INBT> implements INBT {

    @Override
    public byte getId() {
        return 9;
    }

    public CompoundNBT func_150305_b(int index) {
        INBT tag = get(index);
        return tag instanceof CompoundNBT ? (CompoundNBT) tag : new CompoundNBT();
    }
}
