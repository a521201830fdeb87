/*
 * When a mob that CompressionRules allows and that has no stored count joins a level, picks the
 * hostile or passive toggle and chance by whether it is a Monster or an Animal, ignoring other
 * mobs. It stores count 1 and rolls against the chance. On success it stores a random count from 2
 * to MAX_NATURAL_STACK_SIZE and shows a particle burst.
 */
package com.lanlevio.compressedmobs.event;

import com.lanlevio.compressedmobs.config.ConfigHandler;
import com.lanlevio.compressedmobs.util.CompressedData;
import com.lanlevio.compressedmobs.util.CompressionRules;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SpawnHandler {

    @SubscribeEvent
    public void onSpawn(EntityJoinLevelEvent event) {

        if (event.getLevel().m_5776_()) return;

        if (!(event.getEntity() instanceof Mob mob)) return;

        if (!CompressionRules.canCompress(mob)) return;

        if (mob.getPersistentData().m_128441_("CompressedAmount")) return;

        double chance;

        if (mob instanceof Monster) {

            if (!ConfigHandler.ENABLE_HOSTILE_COMPRESSION.get()) return;

            chance = ConfigHandler.HOSTILE_COMPRESSION_CHANCE.get();

        } else if (mob instanceof Animal) {

            if (!ConfigHandler.ENABLE_PASSIVE_COMPRESSION.get()) return;

            chance = ConfigHandler.PASSIVE_COMPRESSION_CHANCE.get();

        } else return;

        // The count is stored before the roll, so a mob left single is not rolled again when it
        // joins a level again.
        CompressedData.setCompression(mob, 1);

        // A roll above chance leaves the mob at count 1; with the hostile default 0.10, only rolls
        // of 0.10 or less make a stack.
        if (mob.m_9236_().f_46441_.m_188500_() > chance) return;

        int maxNatural = ConfigHandler.MAX_NATURAL_STACK_SIZE.get();

        // A natural stack holds at least two mobs
        if (maxNatural < 2) return;

        // With the default 5 the random bound is 4, so the draw gives 0 to 3 and the stack holds 2
        // to 5 mobs; the check above keeps the bound from being 0.
        int amount = 2 + mob.m_9236_().f_46441_.m_188503_(
                maxNatural - 1
        );

        CompressedData.setCompression(mob, amount);

        if (mob.m_9236_() instanceof ServerLevel serverLevel) {

            serverLevel.m_8767_(
                    ParticleTypes.f_123760_,
                    mob.m_20185_(),
                    mob.m_20186_() + 0.5,
                    mob.m_20189_(),
                    30,
                    0.5,
                    0.5,
                    0.5,
                    0.1);
        }
    }
}
