// Stand-in for the game's server and its mod loader: the example that plays the server for the mod.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import com.lanlevio.compressedmobs.CompressedMobsMod;
import com.lanlevio.compressedmobs.event.MobLimitHandler;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Explosion;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

public class ExampleServer {

    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("minecraft:zombie", "Zombie", Zombie::new);
    public static final EntityType<Skeleton> SKELETON = new EntityType<>("minecraft:skeleton", "Skeleton", Skeleton::new);
    public static final EntityType<Animal> COW = new EntityType<>("minecraft:cow", "Cow", Animal::new);
    public static final EntityType<Animal> PIG = new EntityType<>("minecraft:pig", "Pig", Animal::new);
    public static final EntityType<Villager> VILLAGER = new EntityType<>("minecraft:villager", "Villager", Villager::new);
    public static final EntityType<Creeper> CREEPER = new EntityType<>("minecraft:creeper", "Creeper", Creeper::new);

    /** What the loader does: constructs the mod, then registers the classes marked as event bus subscribers. */
    public static void loadMod() {
        new CompressedMobsMod();
        // Only MobLimitHandler is checked for the annotation; Forge's loader finds every annotated
        // class in the mod itself.
        if (MobLimitHandler.class.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
            MinecraftForge.EVENT_BUS.register(MobLimitHandler.class);
        }
    }

    public static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double z) {
        T entity = type.m_20615_(level);
        entity.m_7678_(x, 64, z, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    /** Posts a tick event for each living mob, as the server does on each tick. */
    public static void tick(ServerLevel level, int ticks) {
        // Ticks only post the tick event; mobs never move or act on their own, unlike on a real
        // server.
        for (int i = 0; i < ticks; i++) {
            for (Entity entity : level.getEntities()) {
                if (entity instanceof LivingEntity living && living.m_6084_()) {
                    MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
                }
            }
        }
    }

    public static void main(String[] args) {
        loadMod();
        ServerLevel level = new ServerLevel(1);

        for (int i = 0; i < 6; i++) spawn(level, ZOMBIE, 0, 0);
        for (int i = 0; i < 3; i++) spawn(level, SKELETON, 3, 0);
        for (int i = 0; i < 3; i++) spawn(level, PIG, 10, 5);
        for (int i = 0; i < 24; i++) spawn(level, COW, 100, 100);
        spawn(level, VILLAGER, 2, 2);
        Creeper creeper = spawn(level, CREEPER, 1, 1);
        print(level, "Mobs added");

        tick(level, 60);
        print(level, "After 60 ticks");

        Zombie stack = (Zombie) level.m_6249_(null, creeper.m_20191_().m_82400_(8), e -> e instanceof Zombie).get(0);
        // A real death comes from damage; here the event is posted by hand and the mob then
        // discarded.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(stack));
        stack.m_146870_();
        tick(level, 5);
        print(level, "After the zombie stack died and 5 more ticks");

        List<Entity> affected = new ArrayList<>(
                level.m_6249_(null, creeper.m_20191_().m_82400_(4), e -> true));
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, new Explosion(creeper), affected));
        affected.forEach(Entity::m_146870_);
        print(level, "After the creeper exploded");
    }

    private static void print(ServerLevel level, String step) {
        System.out.println("== " + step);
        for (Entity entity : level.getEntities()) {
            System.out.printf("%s  name: %s  alive: %s%n", ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()),
                    entity.m_8077_() ? entity.m_7770_().getString() : "none", entity.m_6084_());
        }
        level.shown.forEach(line -> System.out.println("shown: " + line));
        level.shown.clear();
        System.out.println("joins refused: " + level.getRefusedJoins());
    }
}
