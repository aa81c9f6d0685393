// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistries {

    public static final List<Enchantment> ENCHANTMENTS = new ArrayList<>();

    static {
        for (String id : ("protection fire_protection feather_falling blast_protection projectile_protection respiration"
                + " aqua_affinity thorns depth_strider frost_walker binding_curse soul_speed sharpness smite bane_of_arthropods"
                + " knockback fire_aspect looting sweeping efficiency silk_touch unbreaking fortune power punch flame infinity"
                + " luck_of_the_sea lure loyalty impaling riptide channeling multishot quick_charge piercing mending"
                + " vanishing_curse").split(" ")) {
            ENCHANTMENTS.add(new Enchantment(new ResourceLocation(id)));
        }
    }
}
