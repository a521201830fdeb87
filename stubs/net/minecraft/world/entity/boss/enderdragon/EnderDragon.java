// Stand-in for the game's mob class: only its place among the entity classes.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Mob;

public class EnderDragon extends Mob {
}
