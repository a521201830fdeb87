// Stand-in for the game's mob class: only its place among the entity classes.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;

public class TamableAnimal extends Animal {
}
