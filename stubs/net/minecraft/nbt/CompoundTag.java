// Stand-in for the game: a tag of ints and UUIDs by key.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {

    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }

    /** The int under key, 0 when absent. */
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }

    public void m_128405_(String key, int value) { values.put(key, value); }

    public void m_128473_(String key) { values.remove(key); }

    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }

    public UUID m_128342_(String key) { return (UUID) values.get(key); }

    public void m_128362_(String key, UUID value) { values.put(key, value); }
}
