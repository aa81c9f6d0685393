// Stand-in for Minecraft's ServerWorld.
package net.minecraft.world.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class ServerWorld extends World {

    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();

    public ServerWorld(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer func_73046_m() {
        return server;
    }

    public Iterable<Entity> func_241136_z_() {
        return entities;
    }

    /**
     * The join event cannot cancel the add here, unlike Forge, where a canceled join keeps the
     * entity out.
     */
    public void addEntity(Entity entity) {
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this));
        entities.add(entity);
    }
}
