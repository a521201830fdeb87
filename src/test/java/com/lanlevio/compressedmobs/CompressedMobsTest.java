package com.lanlevio.compressedmobs;

import static net.minecraft.server.ExampleServer.COW;
import static net.minecraft.server.ExampleServer.CREEPER;
import static net.minecraft.server.ExampleServer.VILLAGER;
import static net.minecraft.server.ExampleServer.ZOMBIE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lanlevio.compressedmobs.config.ConfigHandler;
import com.lanlevio.compressedmobs.util.CompressedData;
import com.lanlevio.compressedmobs.util.CompressionRules;
import com.lanlevio.compressedmobs.util.MobList;
import com.lanlevio.compressedmobs.util.StackUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.ExampleServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Explosion;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CompressedMobsTest {

    /**
     * Types that ExampleServer does not define; WOLF makes a TamableAnimal and WITHER a
     * WitherBoss, the classes the last test expects to be refused.
     */
    private static final EntityType<Husk> HUSK = new EntityType<>("minecraft:husk", "Husk", Husk::new);
    private static final EntityType<Phantom> PHANTOM = new EntityType<>("minecraft:phantom", "Phantom", Phantom::new);
    private static final EntityType<TamableAnimal> WOLF = new EntityType<>("minecraft:wolf", "Wolf", TamableAnimal::new);
    private static final EntityType<WitherBoss> WITHER = new EntityType<>("minecraft:wither", "Wither", WitherBoss::new);

    /**
     * JUnit makes a new instance for each test method by default, so each test starts with an
     * empty level and an empty change map, while config values carry over unless restored.
     */
    private final ServerLevel level = new ServerLevel(0);
    private final Map<ConfigValue<?>, Object> changed = new HashMap<>();

    @BeforeAll
    static void loadMod() {
        ExampleServer.loadMod();
    }

    @AfterEach
    @SuppressWarnings("unchecked")
    void resetConfig() {
        // The unchecked cast is needed because the map mixes value types; it holds because set
        // stored each original under its own value.
        changed.forEach((value, original) -> ((ConfigValue<Object>) value).set(original));
    }

    private <T> void set(ConfigValue<T> value, T to) {
        // putIfAbsent keeps only the first original, so a value set twice in one test, such as the
        // hostile chance set to 0.0 and then 1.0, still goes back to its pre-test value.
        changed.putIfAbsent(value, value.get());
        value.set(to);
    }

    private <T extends Entity> T spawn(EntityType<T> type, double x) {
        // Goes through the level's join event, so the mod's join handling runs; every mob is
        // placed at y 64 and z 0.
        return ExampleServer.spawn(level, type, x, 0);
    }

    private Zombie zombie(double x, int amount) {
        Zombie zombie = spawn(ZOMBIE, x);
        // Written after joining, so it replaces whatever amount the join gave.
        CompressedData.setCompression(zombie, amount);
        return zombie;
    }

    private static int amount(Entity entity) {
        return CompressedData.getCompression(entity);
    }

    @Test
    void mobsJoinAsNaturalStacks() {
        set(ConfigHandler.HOSTILE_COMPRESSION_CHANCE, 1.0);
        set(ConfigHandler.PASSIVE_COMPRESSION_CHANCE, 1.0);
        set(ConfigHandler.MAX_NATURAL_STACK_SIZE, 2);
        assertEquals(2, amount(spawn(ZOMBIE, 0)));
        assertEquals(2, amount(spawn(COW, 0)));
    }

    @Test
    void spawnLeavesMobsSingleWhenItMustNotRoll() {
        set(ConfigHandler.HOSTILE_COMPRESSION_CHANCE, 0.0);
        Zombie rolledSingle = spawn(ZOMBIE, 0);
        set(ConfigHandler.HOSTILE_COMPRESSION_CHANCE, 1.0);
        // Removing first keeps the reload from putting the same zombie in the level list twice;
        // the reload runs with the chance at 1.0, yet the amount must stay 1.
        level.removeEntity(rolledSingle);
        level.load(rolledSingle);
        assertEquals(1, amount(rolledSingle));
        set(ConfigHandler.PASSIVE_COMPRESSION_CHANCE, 1.0);
        // Given an amount before it joins, so the join must keep 1 rather than roll it up.
        Zombie counted = ZOMBIE.m_20615_(level);
        CompressedData.setCompression(counted, 1);
        level.m_7967_(counted);
        assertEquals(1, amount(counted));
        // Phantom extends Mob but not Monster in these types, and is expected to stay single.
        assertEquals(1, amount(spawn(PHANTOM, 0)));
        set(ConfigHandler.ENABLE_HOSTILE_COMPRESSION, false);
        set(ConfigHandler.ENABLE_PASSIVE_COMPRESSION, false);
        assertEquals(1, amount(spawn(ZOMBIE, 0)));
        assertEquals(1, amount(spawn(COW, 0)));
        set(ConfigHandler.ENABLE_HOSTILE_COMPRESSION, true);
        set(ConfigHandler.MAX_NATURAL_STACK_SIZE, 1);
        assertEquals(1, amount(spawn(ZOMBIE, 0)));
    }

    @Test
    void equalStacksMergeAtOnceAndASmallerOneJoinsAfterTheDelay() {
        // Half a block apart, the first absorbs the second on the first tick.
        Zombie first = zombie(0, 1);
        Zombie second = zombie(0.5, 1);
        ExampleServer.tick(level, 1);
        assertEquals(2, amount(first));
        assertFalse(second.m_6084_());

        Zombie single = zombie(20, 1);
        Zombie stack = zombie(21, 3);
        // Next to a larger stack, the single is still alive after MERGE_DELAY_TICKS ticks; only
        // the following tick moves it in, giving 4.
        ExampleServer.tick(level, ConfigHandler.MERGE_DELAY_TICKS.get());
        assertTrue(single.m_6084_());
        assertEquals(3, amount(stack));
        ExampleServer.tick(level, 1);
        assertFalse(single.m_6084_());
        assertEquals(4, amount(stack));
    }

    @Test
    void mergeIsSkippedOrDropped() {
        set(ConfigHandler.MAX_STACK_SIZE, 5);
        // With a maximum of 5, two stacks of 3 would make 6, so they stay apart; zombie and husk
        // differ in type; and the SplitProtection pair is held back for 5 ticks.
        Zombie full = zombie(0, 3);
        Zombie alsoFull = zombie(0.5, 3);
        Zombie zombie = zombie(20, 1);
        Husk husk = spawn(HUSK, 20.5);
        CompressedData.setCompression(husk, 1);
        Zombie split = zombie(40, 1);
        Zombie alsoSplit = zombie(40.5, 1);
        split.getPersistentData().m_128405_("SplitProtection", 5);
        alsoSplit.getPersistentData().m_128405_("SplitProtection", 5);
        ExampleServer.tick(level, 5);
        // getEntities keeps spawn order: full, alsoFull, zombie, husk, split, alsoSplit.
        assertEquals(List.of(3, 3, 1, 1, 1, 1), level.getEntities().stream().map(CompressedMobsTest::amount).toList());
        // On the sixth tick the protection has run out and split absorbs alsoSplit.
        ExampleServer.tick(level, 1);
        assertEquals(2, amount(split));
        assertFalse(alsoSplit.m_6084_());

        Zombie single = zombie(60, 1);
        Zombie stack = zombie(61, 3);
        ExampleServer.tick(level, 1);
        // The stub tag answers true only when a UUID is stored under the key.
        assertTrue(single.getPersistentData().m_128403_("MergeTarget"));
        // Moving the stack away from the single must make the next tick clear the single's target.
        stack.m_7678_(80, 64, 0, 0, 0);
        ExampleServer.tick(level, 1);
        assertFalse(single.getPersistentData().m_128403_("MergeTarget"));
    }

    @Test
    void aDyingStackReleasesTheOthersAsProtectedSingles() {
        Zombie single = zombie(0, 1);
        // Posting the event removes nothing, so the level still holds just this zombie; a single
        // releases no mobs and shows nothing.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(single));
        assertEquals(1, level.getEntities().size());
        assertTrue(level.shown.isEmpty());

        Zombie stack = zombie(5, 4);
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(stack));
        // The single and the dying stack both stay in the level, so released mobs start at index
        // 2; a stack of 4 releases 3.
        List<Entity> released = level.getEntities().subList(2, level.getEntities().size());
        assertEquals(3, released.size());
        for (Entity entity : released) {
            assertEquals(ZOMBIE, entity.m_6095_());
            assertEquals(5, entity.m_20185_());
            assertEquals(1, entity.getPersistentData().m_128451_("CompressedAmount"));
            assertEquals(ConfigHandler.SPLIT_PROTECTION_TICKS.get(), entity.getPersistentData().m_128451_("SplitProtection"));
        }
    }

    @Test
    void stacksShowTheirCountAsName() {
        Zombie stack = zombie(0, 5);
        Zombie single = zombie(20, 1);
        single.m_6593_(Component.m_237113_("Bob"));
        single.m_20340_(true);
        ExampleServer.tick(level, 1);
        assertEquals("Zombie x5", stack.m_7770_().getString());
        assertTrue(stack.isCustomNameVisible());
        // The single keeps its own name, but the tick is expected to clear the visibility set on
        // it above.
        assertEquals("Bob", single.m_7770_().getString());
        assertFalse(single.isCustomNameVisible());

        set(ConfigHandler.SHOW_COMPRESSION_NAME, false);
        ExampleServer.tick(level, 1);
        // With names off, the stack's count name is removed entirely, while the single's own name
        // stays.
        assertFalse(stack.m_8077_());
        assertFalse(stack.isCustomNameVisible());
        assertEquals("Bob", single.m_7770_().getString());
    }

    @Test
    void passiveJoinsAreRefusedOverTheCap() {
        // Cows at x 0 to 20 all join; the 22nd join is cancelled, counted in refusedJoins and not
        // added.
        for (int i = 0; i < 21; i++) spawn(COW, i);
        assertEquals(0, level.getRefusedJoins());
        spawn(COW, 0);
        assertEquals(1, level.getRefusedJoins());
        assertEquals(21, level.getEntities().size());
        // A cow loaded from disk is still accepted with the cap reached.
        Entity saved = COW.m_20615_(level);
        saved.m_7678_(0, 64, 0, 0, 0);
        assertTrue(level.load(saved));
    }

    @Test
    void creeperBlastsSpareCreepersOnly() {
        Creeper creeper = spawn(CREEPER, 0);
        Creeper otherCreeper = spawn(CREEPER, 1);
        Zombie zombie = zombie(2, 1);
        // A mutable list, because the handler is expected to remove entries from it.
        List<Entity> affected = new ArrayList<>(List.of(otherCreeper, zombie));
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, new Explosion(creeper), affected));
        assertEquals(List.of(zombie), affected);

        affected = new ArrayList<>(List.of(creeper, otherCreeper));
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, new Explosion(zombie), affected));
        assertEquals(List.of(creeper, otherCreeper), affected);
    }

    @Test
    void stackUtilsCapsSizesDropsSinglesAndCountsTimersDown() {
        set(ConfigHandler.MAX_STACK_SIZE, 5);
        Zombie zombie = ZOMBIE.m_20615_(level);
        // Only created, not added to the level; 7 against a maximum of 5 stores 5, and this name
        // reads "x5 Zombie", unlike the tick's "Zombie x5".
        StackUtils.setStackSize(zombie, 7);
        assertEquals(5, StackUtils.getStackSize(zombie));
        assertEquals("x5 Zombie", zombie.m_7770_().getString());
        assertTrue(zombie.isCustomNameVisible());
        // Setting 1 removes the tag and the name rather than storing 1.
        StackUtils.setStackSize(zombie, 1);
        assertFalse(zombie.getPersistentData().m_128441_(StackUtils.TAG));
        assertFalse(StackUtils.isCompressed(zombie));
        assertFalse(zombie.m_8077_());

        StackUtils.setMergeCooldown(zombie, 1);
        StackUtils.markAsSplit(zombie, 1);
        assertTrue(StackUtils.hasMergeCooldown(zombie) && StackUtils.wasSplit(zombie));
        // Two ticks against timers of 1 must stop at 0; the stub tag reads 0 for a missing key
        // too, so the assertions hold whether the key stays at 0 or is removed.
        for (int i = 0; i < 2; i++) {
            StackUtils.tickMergeCooldown(zombie);
            StackUtils.tickSplitProtection(zombie);
        }
        assertEquals(0, zombie.getPersistentData().m_128451_(StackUtils.MERGE_COOLDOWN_TAG));
        assertEquals(0, zombie.getPersistentData().m_128451_(StackUtils.SPLIT_PROTECTION_TAG));
        assertFalse(StackUtils.hasMergeCooldown(zombie) || StackUtils.wasSplit(zombie));
    }

    @Test
    void onlyListedHostilesAreSupportedAndExcludedKindsAreNeverCompressed() {
        assertTrue(MobList.isSupported(HUSK.m_20615_(level)));
        assertFalse(MobList.isSupported(COW.m_20615_(level)));

        set(ConfigHandler.MOB_BLACKLIST, List.of());
        Zombie zombie = ZOMBIE.m_20615_(level);
        // With an empty blacklist a zombie qualifies, while a villager, a tamable wolf and a
        // wither are still refused.
        assertTrue(CompressionRules.canCompress(zombie));
        assertFalse(CompressionRules.canCompress(VILLAGER.m_20615_(level)));
        assertFalse(CompressionRules.canCompress(WOLF.m_20615_(level)));
        assertFalse(CompressionRules.canCompress(WITHER.m_20615_(level)));
        set(ConfigHandler.MOB_BLACKLIST, List.of("minecraft:zombie"));
        assertFalse(CompressionRules.canCompress(zombie));
    }
}
