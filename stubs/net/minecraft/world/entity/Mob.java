// Stand-in for the game: the base of all mobs.
package net.minecraft.world.entity;

public class Mob extends LivingEntity {
}
