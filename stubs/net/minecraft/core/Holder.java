// Stand-in for the game: a registry entry, here only a reference that knows its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {

    record Reference<T>(ResourceKey<T> m_205785_) implements Holder<T> {
    }
}
