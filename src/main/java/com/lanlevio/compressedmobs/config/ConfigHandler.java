/*
 * Defines each tunable value of the stacking system in one static initializer and builds them into
 * SERVER_SPEC, which the mod registers as a server config. Every define sits between one push and
 * its matching pop, and build runs last, so each handle is bound before the spec exists. Handlers
 * call get() on these handles each time they need a value.
 */
package com.lanlevio.compressedmobs.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigHandler {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SERVER_SPEC;

    public static final ForgeConfigSpec.BooleanValue SHOW_COMPRESSION_NAME;
    /**
     * Used both as the growth of the search box around a mob and as the largest distance a pending
     * merge may reach before it is cancelled.
     */
    public static final ForgeConfigSpec.DoubleValue MERGE_RADIUS;
    /**
     * Caps merged totals only: MergeHandler refuses any merge whose sum exceeds it, such as 60 and
     * 50 with the default 100.
     */
    public static final ForgeConfigSpec.IntValue MAX_STACK_SIZE;
    /**
     * A value of 10 gives one search every 11 ticks, since the tick that finds the counter at zero
     * also runs the search.
     */
    public static final ForgeConfigSpec.IntValue MERGE_COOLDOWN_TICKS;
    /**
     * Countdown that a smaller stack runs, while staying near its target, before it joins the
     * larger stack.
     */
    public static final ForgeConfigSpec.IntValue MERGE_DELAY_TICKS;

    public static final ForgeConfigSpec.BooleanValue ENABLE_HOSTILE_COMPRESSION;
    public static final ForgeConfigSpec.BooleanValue ENABLE_PASSIVE_COMPRESSION;
    public static final ForgeConfigSpec.DoubleValue HOSTILE_COMPRESSION_CHANCE;
    public static final ForgeConfigSpec.DoubleValue PASSIVE_COMPRESSION_CHANCE;
    /**
     * Upper bound of the random count a mob gets at spawn; 1 turns natural stacks off, as
     * SpawnHandler needs at least 2.
     */
    public static final ForgeConfigSpec.IntValue MAX_NATURAL_STACK_SIZE;

    public static final ForgeConfigSpec.BooleanValue SPLIT_PROTECTION_ENABLED;
    /**
     * Ticks that a mob released by a stack's death skips all merge logic, counted down by
     * MergeHandler one per tick.
     */
    public static final ForgeConfigSpec.IntValue SPLIT_PROTECTION_TICKS;

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MOB_BLACKLIST;


    static {

        BUILDER.push("Compressed Mobs Config");

        SHOW_COMPRESSION_NAME = BUILDER
                .comment("Show stack size above mobs")
                .define("showCompressionName", true);

        MERGE_RADIUS = BUILDER
                .comment("Radius to search for mobs to merge with")
                .defineInRange("mergeRadius", 8.0, 1.0, 32.0);

        MAX_STACK_SIZE = BUILDER
                .comment("Maximum mobs inside one compressed mob")
                .defineInRange("maxStackSize", 100, 2, 10000);

        MERGE_COOLDOWN_TICKS = BUILDER
                .comment("How often mobs search for merge targets")
                .defineInRange("mergeCooldownTicks", 10, 1, 200);

        MERGE_DELAY_TICKS = BUILDER
                .comment("Time required before a merge completes")
                .defineInRange("mergeDelayTicks", 40, 1, 200);

        ENABLE_HOSTILE_COMPRESSION = BUILDER
                .define("enableHostileCompression", true);

        ENABLE_PASSIVE_COMPRESSION = BUILDER
                .define("enablePassiveCompression", true);

        // SpawnHandler uses this as the chance, rolled on a mob's first join, that a hostile mob
        // starts as a stack.
        HOSTILE_COMPRESSION_CHANCE = BUILDER
                .defineInRange("hostileCompressionChance", 0.10, 0.0, 1.0);

        PASSIVE_COMPRESSION_CHANCE = BUILDER
                .defineInRange("passiveCompressionChance", 0.05, 0.0, 1.0);

        MAX_NATURAL_STACK_SIZE = BUILDER
                .defineInRange("maxNaturalStackSize", 5, 1, 100);

        SPLIT_PROTECTION_ENABLED = BUILDER
                .define("splitProtectionEnabled", true);

        SPLIT_PROTECTION_TICKS = BUILDER
                .defineInRange("splitProtectionTicks", 3600, 0, 72000);
        MOB_BLACKLIST = BUILDER
                .comment("Entities that cannot be compressed")
                .defineList("mobBlacklist",
                        List.of(
                                "minecraft:horse",
                                "minecraft:villager",
                                "minecraft:wandering_trader"
                        ),
                        obj -> obj instanceof String);
        BUILDER.pop();

        SERVER_SPEC = BUILDER.build();
    }
}
