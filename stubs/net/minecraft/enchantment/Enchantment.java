// Stand-in for Minecraft's Enchantment.
package net.minecraft.enchantment;

import net.minecraft.util.ResourceLocation;

public class Enchantment {

    private final ResourceLocation registryName;

    /**
     * Minecraft's takes rarity, type and slots instead.
     */
    public Enchantment(ResourceLocation registryName) {
        this.registryName = registryName;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }
}
