// Stand-in for the mod loader: the registry of entity types, keyed by each type's own id.
package net.minecraftforge.registries;

import net.minecraft.world.entity.EntityType;

public class ForgeRegistries {

    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES =
            type -> type.m_204041_().m_205785_().m_135782_();
}
