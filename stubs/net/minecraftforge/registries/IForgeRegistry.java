// Stand-in for the mod loader: a registry, here only the key of a value.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {

    ResourceLocation getKey(V value);
}
