// Stand-in for Forge's spawn packet, the argument of an entity type's client factory.
package net.minecraftforge.network;

public class PlayMessages {
    public static class SpawnEntity {
    }
}
