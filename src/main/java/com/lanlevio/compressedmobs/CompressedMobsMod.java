/*
 * Registers the server-type config spec and puts one instance each of the spawn, merge, death and
 * name display handlers on the Forge event bus, whose @SubscribeEvent methods then run for each
 * matching event.
 */
package com.lanlevio.compressedmobs;

import com.lanlevio.compressedmobs.config.ConfigHandler;
import com.lanlevio.compressedmobs.event.DeathHandler;
import com.lanlevio.compressedmobs.event.MergeHandler;
import com.lanlevio.compressedmobs.event.NameDisplayHandler;
import com.lanlevio.compressedmobs.event.SpawnHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(CompressedMobsMod.MOD_ID)
public class CompressedMobsMod {

    public static final String MOD_ID = "compressedmobs";

    public CompressedMobsMod() {

        ModLoadingContext.get().registerConfig(
                ModConfig.Type.SERVER,
                ConfigHandler.SERVER_SPEC
        );

        // MobLimitHandler is absent here because its static methods are subscribed through its own
        // @Mod.EventBusSubscriber annotation.
        MinecraftForge.EVENT_BUS.register(new SpawnHandler());
        MinecraftForge.EVENT_BUS.register(new MergeHandler());
        MinecraftForge.EVENT_BUS.register(new DeathHandler());
        MinecraftForge.EVENT_BUS.register(new NameDisplayHandler());
    }
}
