// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistries {

    public static final List<Enchantment> ENCHANTMENTS = new ArrayList<>();

    static {
        // Ten fixed entries; Forge's registry holds every registered enchantment.
        for (String id : "protection thorns sharpness smite looting efficiency silk_touch unbreaking fortune mending".split(" ")) {
            ENCHANTMENTS.add(new Enchantment(new ResourceLocation(id)));
        }
    }
}
