// Stand-in for Forge's LivingDropsEvent.
package net.minecraftforge.event.entity.living;

import java.util.Collection;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;

/**
 * Only entity and drops; Forge's event also carries source and looting.
 */
public class LivingDropsEvent {

    private final LivingEntity entity;
    private final Collection<ItemEntity> drops;

    public LivingDropsEvent(LivingEntity entity, Collection<ItemEntity> drops) {
        this.entity = entity;
        this.drops = drops;
    }

    public LivingEntity getEntityLiving() {
        return entity;
    }

    public Collection<ItemEntity> getDrops() {
        return drops;
    }
}
