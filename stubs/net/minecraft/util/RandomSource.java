// Stand-in for the game: a level's random numbers.
package net.minecraft.util;

import java.util.Random;

/**
 * A class over java.util.Random; in the game RandomSource is an interface.
 */
public class RandomSource {

    private final Random random;

    public RandomSource(long seed) {
        random = new Random(seed);
    }

    public double m_188500_() { return random.nextDouble(); }

    public int m_188503_(int bound) { return random.nextInt(bound); }

    public float m_188501_() { return random.nextFloat(); }
}
