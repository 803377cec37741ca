// Stand-in for Minecraft's Level: block states, block entities and entities, and a record of the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    /** Sounds played in this level, in order. */
    public final List<Sound> sounds = new ArrayList<>();

    public record Sound(SoundEvent sound, double x, double y, double z, SoundSource source, float volume, float pitch) {
    }

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public abstract MinecraftServer m_7654_();

    public abstract GameRules m_46469_();

    @Override
    public LevelData m_6106_() {
        return this::m_46469_;
    }

    @Override
    public boolean m_5776_() {
        return clientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** setBlock: a block that carries a block entity gets a new one. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored, so no neighbour or client updates are sent, and the call returns
        // true even for an unchanged state, where Minecraft returns false.
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            blockEntity.m_142339_(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    /** destroyBlock */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        // dropBlock is ignored and nothing drops, unlike Minecraft, which spawns the block's drops
        // and plays its break effect.
        return !m_8055_(pos).m_60795_() && m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** removeBlock */
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        // The block always becomes air here, while Minecraft leaves behind any fluid the block
        // held.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public List<Entity> entities() {
        return entities;
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        entity.m_284535_(this);
        entities.add(entity);
        return true;
    }

    /** getEntitiesOfClass: entities of the class whose boxes meet the box and that pass the predicate. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && predicate.test(type.cast(e)))
                found.add(type.cast(e));
        return found;
    }

    /** Ticks every entity present at the start, then forgets the removed ones. */
    public void tickEntities() {
        for (Entity e : new ArrayList<>(entities))
            if (!e.m_213877_())
                e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Every sound is recorded whatever the player, while Minecraft's server skips the given
        // player, who plays the sound itself.
        sounds.add(new Sound(sound, x, y, z, source, volume, pitch));
    }

    /** playLocalSound */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
        sounds.add(new Sound(sound, x, y, z, source, volume, pitch));
    }
}
