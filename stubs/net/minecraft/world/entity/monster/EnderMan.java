// Stand-in for the game's mob class: only its place among the entity classes.
package net.minecraft.world.entity.monster;

public class EnderMan extends Monster {
}
