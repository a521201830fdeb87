/*
 * When a mob holding a stored count above 1 dies, shows a particle burst and releases count − 1
 * new entities made from its m_6095_() at its position, each stored with count 1. If split
 * protection is on, each also gets a SplitProtection tick counter, which MergeHandler counts down
 * before it lets that mob merge or be merged into.
 */
package com.lanlevio.compressedmobs.event;

import com.lanlevio.compressedmobs.config.ConfigHandler;
import com.lanlevio.compressedmobs.util.CompressedData;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeathHandler {

    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {

        LivingEntity entity = event.getEntity();

        if (entity.m_9236_().m_5776_()) return;

        int amount = CompressedData.getCompression(entity);

        if (amount <= 1) return;

        Level level = entity.m_9236_();

        if (level instanceof ServerLevel server) {

            server.m_8767_(
                    ParticleTypes.f_123813_,
                    entity.m_20185_(),
                    entity.m_20186_() + 0.5,
                    entity.m_20189_(),
                    20,
                    0.5,
                    0.5,
                    0.5,
                    0.1);
        }

        // Release the remaining mobs of the stack as single mobs
        for (int i = 0; i < amount - 1; i++) {

            Entity newEntity = entity.m_6095_().m_20615_(level);

            // Only living results are used, so a null or non-living result is skipped and fewer
            // mobs are released; with count 4, up to 3 are made.
            if (newEntity instanceof LivingEntity newMob) {

                newMob.m_7678_(
                        entity.m_20185_(),
                        entity.m_20186_(),
                        entity.m_20189_(),
                        level.f_46441_.m_188501_() * 360,
                        0
                );

                // Count 1 is stored before the join at the end of the loop so SpawnHandler, which
                // skips mobs already holding a count, leaves the mob single.
                CompressedData.setCompression(newMob, 1);

                if (ConfigHandler.SPLIT_PROTECTION_ENABLED.get()) {
                        newMob.getPersistentData().m_128405_("SplitProtection", ConfigHandler.SPLIT_PROTECTION_TICKS.get());
                }

                level.m_7967_(newMob);
            }
        }
    }
}
