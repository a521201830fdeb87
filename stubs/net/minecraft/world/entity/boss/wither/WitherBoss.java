// Stand-in for the game's mob class: only its place among the entity classes.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.monster.Monster;

public class WitherBoss extends Monster {
}
