// Stand-in for the game: the sound the mod plays, known here by its field name.
package net.minecraft.sounds;

public class SoundEvents {

    public static final String f_11852_ = "f_11852_";
}
