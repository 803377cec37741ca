// Stand-in for Minecraft's ServerLevel: the server's world, with the particles it sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    public final List<Particles> particles = new ArrayList<>();

    public record Particles(ParticleOptions type, double x, double y, double z, int count) {
    }

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public GameRules m_46469_() {
        return server.m_129900_();
    }

    /** getAllEntities */
    public Iterable<Entity> m_8583_() {
        return new ArrayList<>(entities);
    }

    /** getPlayers */
    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> predicate) {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities)
            if (e instanceof ServerPlayer p && predicate.test(p))
                players.add(p);
        return players;
    }

    /** getEntity */
    public Entity m_8791_(UUID uuid) {
        for (Entity e : entities)
            if (e.m_20148_().equals(uuid))
                return e;
        return null;
    }

    /** sendParticles */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particles(type, x, y, z, count));
        // Returns the requested count, whereas Minecraft returns how many players the packet
        // reached; the offsets and speed are dropped.
        return count;
    }
}
