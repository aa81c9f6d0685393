// Stand-in for Minecraft's CompoundNBT.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundNBT implements INBT {

    private final Map<String, INBT> tags = new HashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    /**
     * Type 99, any number in Minecraft, matches nothing here.
     */
    public boolean func_150297_b(String key, int type) {
        INBT tag = tags.get(key);
        return tag != null && tag.getId() == type;
    }

    // The list under key when its elements are of the type asked, else a new empty list
    public ListNBT func_150295_c(String key, int type) {
        if (func_150297_b(key, 9)) {
            ListNBT list = (ListNBT) tags.get(key);
            if (list.isEmpty() || list.get(0).getId() == type) return list;
        }
        return new ListNBT();
    }

    public String func_74779_i(String key) {
        return func_150297_b(key, 8) ? ((StringNBT) tags.get(key)).getString() : "";
    }

    public void func_82580_o(String key) {
        tags.remove(key);
    }

    public INBT func_218657_a(String key, INBT tag) {
        return tags.put(key, tag);
    }
}
