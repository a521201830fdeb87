/*
 * Drives stack merging from each mob's tick, keeping all state in the mob's persistent data. A
 * tick does at most one of: count down split protection, advance a pending merge, count down the
 * search cooldown, or search. A smaller stack's search records a larger same-type neighbour and a
 * timer; when the timer runs out the larger stack takes the sum and the smaller mob is discarded.
 * Equal stacks instead merge at once into the mob that searched. Sums above MAX_STACK_SIZE are not
 * made.
 */
package com.lanlevio.compressedmobs.event;

import com.lanlevio.compressedmobs.config.ConfigHandler;
import com.lanlevio.compressedmobs.util.CompressedData;
import com.lanlevio.compressedmobs.util.CompressionRules;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MergeHandler {

    private static final String MERGE_COOLDOWN = "MergeCooldown";
    /**
     * MERGE_TARGET holds the chosen mob's UUID and MERGE_TIMER the ticks left; both are written
     * together by a search and cleared together whenever a pending merge ends.
     */
    private static final String MERGE_TARGET = "MergeTarget";
    private static final String MERGE_TIMER = "MergeTimer";

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {

        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (!mob.m_6084_()) return;
        // A released mob skips every later step while its counter is above 0; with 3600 it idles
        // 3600 ticks, and on the tick it reads 0 the key is dropped and normal handling resumes in
        // that same tick.
        if (mob.getPersistentData().m_128441_("SplitProtection")) {
            int timer = mob.getPersistentData().m_128451_("SplitProtection");
            if (timer > 0) {
                mob.getPersistentData().m_128405_("SplitProtection", timer - 1);
                return;
            }
            mob.getPersistentData().m_128473_("SplitProtection");
        }

        // A pending merge into a larger stack: count down, then hand this mob over to the target
        if (mob.getPersistentData().m_128403_(MERGE_TARGET)) {

            int timer = mob.getPersistentData().m_128451_(MERGE_TIMER);

            Mob target = null;

            // The target is found again each tick by UUID among mobs in the box grown by
            // MERGE_RADIUS; if it has died, left or been removed, the pending merge is dropped.
            for (Entity e : mob.m_9236_().m_6249_(
                    mob,
                    mob.m_20191_().m_82400_(ConfigHandler.MERGE_RADIUS.get()),
                    ent -> ent instanceof Mob)) {

                if (e.m_20148_().equals(mob.getPersistentData().m_128342_(MERGE_TARGET))) {
                    target = (Mob) e;
                    break;
                }
            }

            if (target == null) {
                mob.getPersistentData().m_128473_(MERGE_TARGET);
                mob.getPersistentData().m_128473_(MERGE_TIMER);
                return;
            }

            if (mob.m_20270_(target) > ConfigHandler.MERGE_RADIUS.get()) {
                mob.getPersistentData().m_128473_(MERGE_TARGET);
                mob.getPersistentData().m_128473_(MERGE_TIMER);
                return;
            }

            // With MERGE_DELAY_TICKS 40, the stored 40 becomes 39 on the first pending tick and
            // reaches 0, merging, on the 40th.
            timer--;

            if (timer <= 0) {

                int mobAmount = CompressedData.getCompression(mob);
                int targetAmount = CompressedData.getCompression(target);

                int newStack = mobAmount + targetAmount;

                // If the sum would pass MAX_STACK_SIZE, such as 60 into 50 with 100, neither mob
                // changes, yet the pending keys are still cleared, so the mob returns to searching
                // and may pick the same target again.
                if (newStack <= ConfigHandler.MAX_STACK_SIZE.get()) {

                    CompressedData.setCompression(target, newStack);

                    target.m_9236_().m_5594_(
                            null,
                            target.m_20183_(),
                            SoundEvents.f_11852_,
                            SoundSource.HOSTILE,
                            1F,
                            1F);

                    if (target.m_9236_() instanceof ServerLevel server) {

                        server.m_8767_(
                                ParticleTypes.f_123760_,
                                target.m_20185_(),
                                target.m_20186_() + 0.5,
                                target.m_20189_(),
                                40,
                                0.5,
                                0.5,
                                0.5,
                                0.2);
                    }

                    // The smaller mob is discarded only after the target holds the sum, so its
                    // count moves over rather than being lost.
                    mob.m_146870_();
                }

                mob.getPersistentData().m_128473_(MERGE_TARGET);
                mob.getPersistentData().m_128473_(MERGE_TIMER);

                return;
            }

            mob.getPersistentData().m_128405_(MERGE_TIMER, timer);

            return;
        }

        if (mob.getPersistentData().m_128441_(MERGE_COOLDOWN)) {

            int cd = mob.getPersistentData().m_128451_(MERGE_COOLDOWN);

            if (cd > 0) {
                mob.getPersistentData().m_128405_(MERGE_COOLDOWN, cd - 1);
                return;
            }
        }

        // The cooldown is reset before the compress check, so mobs that may not be compressed are
        // also only checked once per cooldown.
        mob.getPersistentData().m_128405_(
                MERGE_COOLDOWN,
                ConfigHandler.MERGE_COOLDOWN_TICKS.get()
        );

        if (!CompressionRules.canCompress(mob)) {
            return;
        }

        int myAmount = CompressedData.getCompression(mob);

        for (Entity entity : mob.m_9236_().m_6249_(
                mob,
                mob.m_20191_().m_82400_(ConfigHandler.MERGE_RADIUS.get()),
                ent -> ent instanceof Mob)) {

            Mob other = (Mob) entity;

            if (other == mob) continue;
            if (other.m_6095_() != mob.m_6095_()) continue;
            // Split-protected mobs are neither absorbed nor merged into while protected.
            if (other.getPersistentData().m_128451_("SplitProtection") > 0) continue;

            int otherAmount = CompressedData.getCompression(other);

            // Only the smaller side schedules a merge; a larger searcher skips smaller neighbours,
            // so each pair merges in one direction, and the first match in list order wins.
            if (myAmount < otherAmount) {

                mob.getPersistentData().m_128362_(MERGE_TARGET, other.m_20148_());
                mob.getPersistentData().m_128405_(MERGE_TIMER, ConfigHandler.MERGE_DELAY_TICKS.get());

                return;
            }

            // Equal stacks merge at once into this mob
            if (myAmount == otherAmount && myAmount + otherAmount <= ConfigHandler.MAX_STACK_SIZE.get()) {

                CompressedData.setCompression(mob, myAmount + otherAmount);

                if (mob.m_9236_() instanceof ServerLevel server) {

                    server.m_8767_(
                            ParticleTypes.f_123760_,
                            mob.m_20185_(),
                            mob.m_20186_() + 0.5,
                            mob.m_20189_(),
                            40,
                            0.5,
                            0.5,
                            0.5,
                            0.2);
                }

                other.m_146870_();
                return;
            }
        }
    }
}
