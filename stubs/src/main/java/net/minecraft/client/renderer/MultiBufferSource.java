// Stand-in for Minecraft's MultiBufferSource: hands out a vertex consumer per render type.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

@FunctionalInterface
public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** Records what is drawn: one BufferBuilder per render type, in the order first asked for. */
    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new BufferBuilder());
        }

        public List<BufferBuilder.Vertex> vertices(RenderType type) {
            BufferBuilder buffer = buffers.get(type);
            return buffer == null ? List.of() : buffer.vertices;
        }

        public int count(RenderType type) {
            return vertices(type).size();
        }

        public int total() {
            return buffers.values().stream().mapToInt(BufferBuilder::count).sum();
        }
    }
}
