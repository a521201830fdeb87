// Stand-in for the game: an explosion, here only the living entity that caused it.
package net.minecraft.world.level;

import net.minecraft.world.entity.LivingEntity;

public class Explosion {

    private final LivingEntity cause;

    public Explosion(LivingEntity cause) {
        this.cause = cause;
    }

    /** The living entity that caused it, or null. */
    public LivingEntity m_253049_() {
        return cause;
    }
}
