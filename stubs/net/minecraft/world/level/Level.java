// Stand-in for the game: a level that keeps its entities and answers box queries from their positions.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {

    public final RandomSource f_46441_;
    private final List<Entity> entities = new ArrayList<>();
    private int refusedJoins;

    protected Level(long seed) {
        f_46441_ = new RandomSource(seed);
    }

    public abstract boolean m_5776_();

    public abstract void m_5594_(Entity player, BlockPos pos, String sound, SoundSource source, float volume, float pitch);

    /** Entities whose box meets box, but except, that pass filter. */
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return entities.stream().filter(e -> e != except && box.intersects(e.m_20191_()) && filter.test(e)).toList();
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> box.intersects(e.m_20191_())).toList();
    }

    /** Adds the entity unless a handler of its join event cancels it. */
    public boolean m_7967_(Entity entity) {
        return join(entity, false);
    }

    /** Adds an entity saved with its chunk, as loading that chunk from disk does. */
    public boolean load(Entity entity) {
        return join(entity, true);
    }

    private boolean join(Entity entity, boolean loadedFromDisk) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk))) {
            refusedJoins++;
            return false;
        }
        return entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getEntities() {
        return List.copyOf(entities);
    }

    public int getRefusedJoins() {
        return refusedJoins;
    }
}
