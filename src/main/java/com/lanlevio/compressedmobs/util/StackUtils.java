/*
 * Tracks a mob's stack size, a merge cooldown and a split-protection timer as integers in the
 * entity's persistent data, and keeps the mob's visible name in step with its stack size.
 * setStackSize clamps to the configured maximum, drops the tag at sizes of 1 or less, and
 * refreshes the name on both paths. Each timer is set by its setter and lowered by one step on
 * each call of its tick method.
 */
package com.lanlevio.compressedmobs.util;

import com.lanlevio.compressedmobs.config.ConfigHandler;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class StackUtils {

    public static final String TAG = "CompressedMobsStack";
    public static final String MERGE_COOLDOWN_TAG = "CompressedMobsMergeCooldown";
    public static final String SPLIT_PROTECTION_TAG = "CompressedMobsSplitProtection";

    public static boolean isBlacklisted(LivingEntity entity) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (id == null) return false;
        return ConfigHandler.MOB_BLACKLIST.get().contains(id.toString());
    }

    public static int getStackSize(LivingEntity entity) {
        // A mob without the tag counts as a single mob, so a missing tag reads as 1.
        if (!entity.getPersistentData().m_128441_(TAG)) {
            return 1;
        }
        return entity.getPersistentData().m_128451_(TAG);
    }

    public static void setStackSize(LivingEntity entity, int size) {
        // The clamp runs before the size check, so with a maximum of 64 a request for 100 stores
        // 64.
        size = Math.min(size, ConfigHandler.MAX_STACK_SIZE.get());
        if (size <= 1) {
            entity.getPersistentData().m_128473_(TAG);
            updateName(entity);
            return;
        }
        entity.getPersistentData().m_128405_(TAG, size);
        updateName(entity);
    }

    public static boolean isCompressed(LivingEntity entity) {
        return getStackSize(entity) > 1;
    }

    public static void updateName(LivingEntity entity) {
        if (!ConfigHandler.SHOW_COMPRESSION_NAME.get()) {
            entity.m_6593_(null);
            entity.m_20340_(false);
            return;
        }

        int size = getStackSize(entity);
        if (size > 1) {
            String mobName = entity.m_6095_().m_20676_().getString();
            // A stack of 5 shows a label of "x5 " followed by the string taken from the entity's
            // type.
            entity.m_6593_(Component.m_237113_("x" + size + " " + mobName));
            entity.m_20340_(true);
        } else {
            entity.m_6593_(null);
            entity.m_20340_(false);
        }
    }

    public static boolean hasMergeCooldown(LivingEntity entity) {
        return entity.getPersistentData().m_128451_(MERGE_COOLDOWN_TAG) > 0;
    }

    public static void setMergeCooldown(LivingEntity entity, int ticks) {
        entity.getPersistentData().m_128405_(MERGE_COOLDOWN_TAG, ticks);
    }

    public static void tickMergeCooldown(LivingEntity entity) {
        int cooldown = entity.getPersistentData().m_128451_(MERGE_COOLDOWN_TAG);
        // The timer counts down only while it is positive, so it stops at 0. A cooldown of 20
        // needs 20 calls before hasMergeCooldown returns false.
        if (cooldown > 0) {
            entity.getPersistentData().m_128405_(MERGE_COOLDOWN_TAG, cooldown - 1);
        }
    }

    public static void markAsSplit(LivingEntity entity, int ticks) {
        entity.getPersistentData().m_128405_(SPLIT_PROTECTION_TAG, ticks);
    }

    public static boolean wasSplit(LivingEntity entity) {
        return entity.getPersistentData().m_128451_(SPLIT_PROTECTION_TAG) > 0;
    }

    public static void tickSplitProtection(LivingEntity entity) {
        int timer = entity.getPersistentData().m_128451_(SPLIT_PROTECTION_TAG);
        // This uses the same countdown as the merge cooldown, and wasSplit stays true until the
        // timer reaches 0.
        if (timer > 0) {
            entity.getPersistentData().m_128405_(SPLIT_PROTECTION_TAG, timer - 1);
        }
    }
}
