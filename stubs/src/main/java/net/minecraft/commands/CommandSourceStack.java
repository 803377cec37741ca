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
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permission, String name, Component displayName,
            MinecraftServer server, Entity entity) {
        this.source = source;
        this.server = server;
        this.entity = entity;
    }

    public Entity m_81373_() {
        return entity;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    /** sendSuccess: the message reaches the source when it accepts success. */
    public void m_288197_(Supplier<Component> message, boolean informAdmins) {
        // informAdmins is ignored here; Minecraft also tells operators.
        if (source.m_6999_())
            source.m_213846_(message.get());
    }

}
