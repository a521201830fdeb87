/*
 * Decides whether an entity may be compressed. Non-living entities, villagers, tamable animals,
 * the wither and the ender dragon are refused by type first. The entity's type id is then checked
 * against the configured blacklist.
 */
package com.lanlevio.compressedmobs.util;

import com.lanlevio.compressedmobs.config.ConfigHandler;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.npc.Villager;

public class CompressionRules {
    public static boolean canCompress(Entity entity) {
        if (!(entity instanceof LivingEntity)) return false;
        if (entity instanceof Villager) return false;
        if (entity instanceof TamableAnimal) return false;
        if (entity instanceof WitherBoss) return false;
        if (entity instanceof EnderDragon) return false;

        // Builds the type's id as text so it can be matched against the string entries of
        // MOB_BLACKLIST. A listed id refuses compression.
        String entityId = entity.m_6095_()
                .m_204041_()
                .m_205785_()
                .m_135782_()
                .toString();

        if (ConfigHandler.MOB_BLACKLIST.get().contains(entityId)) {
            return false;
        }

        return true;
    }
}
