// Stand-in for the game: a plain entity with a type, a level, a place, a custom name and its own data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {

    /**
     * Every entity gets this same 0.6 by 1.8 box, while the game sizes each by its type.
     */
    private static final double HALF_WIDTH = 0.3;
    private static final double HEIGHT = 1.8;

    EntityType<?> type;
    Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private boolean removed;
    private Component customName;
    private boolean customNameVisible;

    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return level; }

    public CompoundTag getPersistentData() { return persistentData; }

    public boolean m_6084_() { return !removed; }

    public AABB m_20191_() {
        return new AABB(x - HALF_WIDTH, y, z - HALF_WIDTH, x + HALF_WIDTH, y + HEIGHT, z + HALF_WIDTH);
    }

    public UUID m_20148_() { return uuid; }

    public float m_20270_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    /**
     * Yaw and pitch are ignored.
     */
    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Discard: leaves its level without dying. */
    public void m_146870_() {
        removed = true;
        level.removeEntity(this);
    }

    public void m_6593_(Component name) { customName = name; }

    public boolean m_8077_() { return customName != null; }

    public void m_20340_(boolean visible) { customNameVisible = visible; }

    public Component m_7770_() { return customName; }

    public boolean isCustomNameVisible() { return customNameVisible; }
}
