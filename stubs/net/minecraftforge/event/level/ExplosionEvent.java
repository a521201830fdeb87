// Stand-in for the mod loader: explosion events; Detonate comes before the explosion hurts its entities.
package net.minecraftforge.event.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {

    private final Level level;
    private final Explosion explosion;

    public ExplosionEvent(Level level, Explosion explosion) {
        this.level = level;
        this.explosion = explosion;
    }

    public Level getLevel() {
        return level;
    }

    public Explosion getExplosion() {
        return explosion;
    }

    public static class Detonate extends ExplosionEvent {

        private final List<Entity> affected;

        /** What handlers remove from the affected list is spared. */
        public Detonate(Level level, Explosion explosion, List<Entity> affected) {
            super(level, explosion);
            this.affected = affected;
        }

        public List<Entity> getAffectedEntities() {
            return affected;
        }
    }
}
