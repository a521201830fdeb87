package com.lanlevio.compressedmobs.event;

import com.lanlevio.compressedmobs.config.ConfigHandler;
import com.lanlevio.compressedmobs.util.CompressedData;

import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class NameDisplayHandler {

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {

        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getEntity() instanceof Mob mob)) return;

        // With display off, count labels are cleared on each tick; names players gave stay.
        if (!ConfigHandler.SHOW_COMPRESSION_NAME.get()) {
            if (hasCountLabel(mob)) mob.m_6593_(null);
            mob.m_20340_(false);
            return;
        }

        int amount = CompressedData.getCompression(mob);

        if (amount > 1) {
            // The label is the type's name text followed by " x" and the count, for example " x5"
            // for five.
            mob.m_6593_(Component.m_237113_(mob.m_6095_().m_20676_().getString() + " x" + amount));
            mob.m_20340_(true);
        } else {
            if (hasCountLabel(mob)) mob.m_6593_(null);
            mob.m_20340_(false);
        }
    }

    /** True when the mob's name is a count label, such as "Zombie x5", and not one a player gave it. */
    private static boolean hasCountLabel(Mob mob) {
        return mob.m_8077_() && mob.m_7770_().getString()
                .matches(Pattern.quote(mob.m_6095_().m_20676_().getString()) + " x\\d+");
    }
}
