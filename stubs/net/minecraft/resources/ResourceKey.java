// Stand-in for the game: a registry key, here only its id.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation m_135782_) {
}
