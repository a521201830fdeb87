// Stand-in for the game: an id written "namespace:path".
package net.minecraft.resources;

public class ResourceLocation {

    private final String namespace;
    private final String path;

    /**
     * Any text is accepted, while the game throws for characters an id may not contain.
     */
    public ResourceLocation(String id) {
        int colon = id.indexOf(':');
        namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        path = id.substring(colon + 1);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
