/*
 * Holds a fixed set of supported mob kinds, tested by type with no config lookup.
 */
package com.lanlevio.compressedmobs.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;

public class MobList {

    public static boolean isSupported(Entity entity) {
        // The entity passes if it is an instance of any listed class, so subclasses of a listed
        // class pass too, even when they are not named here. The order of the checks only changes
        // which one short-circuits first, not the result. A null entity fails every instanceof
        // test and gets false. Unlike CompressionRules, this method does not consult the
        // blacklist, so a caller wanting both rules must call both.
        return entity instanceof Skeleton
                || entity instanceof Zombie
                || entity instanceof Witch
                || entity instanceof Husk
                || entity instanceof Drowned
                || entity instanceof Spider

                || entity instanceof Creeper
                || entity instanceof EnderMan

                || entity instanceof Stray
                || entity instanceof Phantom
                || entity instanceof Evoker
                || entity instanceof Vindicator
                || entity instanceof Pillager
                || entity instanceof Ravager;
    }
}
