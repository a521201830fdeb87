/*
 * Holds two static handlers subscribed through the class annotation. One cancels a fresh animal's
 * join when more than PASSIVE_MOB_CAP animals lie in a box grown by CHECK_RADIUS around it; the
 * other removes creepers from the entities affected by an explosion whose m_253049_() is a
 * creeper.
 */
package com.lanlevio.compressedmobs.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MobLimitHandler {

    private static final int PASSIVE_MOB_CAP = 20;
    private static final int CHECK_RADIUS = 32;

    @SubscribeEvent
    public static void onPassiveMobSpawn(EntityJoinLevelEvent event) {

        if (!(event.getLevel() instanceof ServerLevel level)) return;

        if (!(event.getEntity() instanceof Animal animal)) return;

        // Animals saved with a chunk join again when it loads; refusing them would delete them.
        if (event.loadedFromDisk()) return;

        var nearby = level.m_45976_(
                Animal.class,
                animal.m_20191_().m_82400_(CHECK_RADIUS));

        // The test is strictly greater, so with cap 20 a join is refused once 21 or more animals
        // are counted.
        if (nearby.size() > PASSIVE_MOB_CAP) {

            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onCreeperExplosion(ExplosionEvent.Detonate event) {

        if (!(event.getLevel() instanceof ServerLevel)) return;

        // Creeper explosions do not hurt other creepers
        if (!(event.getExplosion().m_253049_() instanceof Creeper)) return;

        event.getAffectedEntities().removeIf(entity -> entity instanceof Creeper);
    }
}
