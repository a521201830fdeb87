/*
 * Keeps a per-entity compression count in the entity's persistent data under one key, and never
 * reports it below 1.
 */
package com.lanlevio.compressedmobs.util;

import net.minecraft.world.entity.Entity;

public class CompressedData {
    private static final String KEY = "CompressedAmount";

    public static int getCompression(Entity entity) {
        int amount = entity.getPersistentData().m_128451_(KEY);
        if (amount <= 0) {
            return 1;
        }
        return amount;
    }

    public static void setCompression(Entity entity, int amount) {
        entity.getPersistentData().m_128405_(KEY, amount);
    }

    public static void increaseCompression(Entity entity, int amount) {
        // The increase builds on the floored value: a stored 0 plus 2 is saved as 3, not 2.
        setCompression(entity, getCompression(entity) + amount);
    }
}
