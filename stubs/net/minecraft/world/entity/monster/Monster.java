// Stand-in for the game's mob class: only its place among the entity classes.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;

public class Monster extends Mob {
}
