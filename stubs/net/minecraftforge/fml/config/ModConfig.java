// Stand-in for the mod loader: the kinds of config a mod can register.
package net.minecraftforge.fml.config;

public class ModConfig {

    public enum Type {
        SERVER
    }
}
