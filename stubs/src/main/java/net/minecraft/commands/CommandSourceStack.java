// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, and where feedback goes.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final CommandSource source;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permission;
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permission, String name, Component displayName,
            MinecraftServer server, Entity entity) {
        this.source = source;
        this.position = position;
        this.level = level;
        this.permission = permission;
        this.server = server;
        this.entity = entity;
    }

    public Entity m_81373_() {
        return entity;
    }

    public Vec3 m_81371_() {
        return position;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public boolean m_6761_(int level) {
        return permission >= level;
    }

    /** sendSuccess: the message reaches the source when it accepts success. */
    public void m_288197_(Supplier<Component> message, boolean informAdmins) {
        if (source.m_6999_())
            source.m_213846_(message.get());
    }

    /** sendFailure */
    public void m_81352_(Component message) {
        if (source.m_7028_())
            source.m_213846_(message);
    }
}
