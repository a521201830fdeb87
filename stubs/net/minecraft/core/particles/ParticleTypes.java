// Stand-in for the game: the two particle kinds the mod shows, known here by their field names.
package net.minecraft.core.particles;

public class ParticleTypes {

    public static final String f_123760_ = "f_123760_";
    public static final String f_123813_ = "f_123813_";
}
