// Stand-in for the game: the server's level, which records the particles and sounds it is asked to show.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    /**
     * Sounds and particles are only recorded here as text lines; nothing is sent to any player.
     */
    public final List<String> shown = new ArrayList<>();

    public ServerLevel(long seed) {
        super(seed);
    }

    @Override
    public boolean m_5776_() {
        return false;
    }

    @Override
    public void m_5594_(Entity player, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
        shown.add("sound " + sound + " on " + source + " at " + pos);
    }

    public void m_8767_(String particle, double x, double y, double z, int count,
                        double dx, double dy, double dz, double speed) {
        shown.add(String.format("%d particles %s at %.1f %.1f %.1f", count, particle, x, y, z));
    }
}
