// Stand-in for the game: an entity type with its id, its name and how to make an entity of it.
package net.minecraft.world.entity;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {

    private final Holder.Reference<EntityType<?>> holder;
    private final Component description;
    private final Supplier<T> factory;

    public EntityType(String id, String description, Supplier<T> factory) {
        this.holder = new Holder.Reference<>(new ResourceKey<>(new ResourceLocation(id)));
        this.description = Component.m_237113_(description);
        this.factory = factory;
    }

    /** A new entity of this type in that level, not yet added to it. */
    public T m_20615_(Level level) {
        T entity = factory.get();
        entity.type = this;
        entity.level = level;
        return entity;
    }

    public Component m_20676_() { return description; }

    public Holder.Reference<EntityType<?>> m_204041_() { return holder; }
}
