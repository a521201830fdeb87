// Stand-in for the game: the sound channel the mod uses.
package net.minecraft.sounds;

public enum SoundSource {
    HOSTILE
}
