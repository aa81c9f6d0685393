// Stand-in for Minecraft's StringNBT.
package net.minecraft.nbt;

public class StringNBT implements INBT {

    private final String value;

    /**
     * Minecraft's constructor is private.
     */
    public StringNBT(String value) {
        this.value = value;
    }

    public String getString() {
        return value;
    }

    @Override
    public byte getId() {
        return 8;
    }
}
