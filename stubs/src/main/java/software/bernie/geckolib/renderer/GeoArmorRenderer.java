// Stand-in for GeckoLib's GeoArmorRenderer: an armour model driven by a GeoModel, with a bone per armour slot part.
package software.bernie.geckolib.renderer;

import java.util.Arrays;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

@SuppressWarnings("rawtypes")
public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel {
    protected final GeoModel<T> model;
    /**
     * Nothing in this stub fills these bones, so armorBones lists nulls unless a subclass sets
     * them. GeckoLib looks them up in the baked model.
     */
    protected GeoBone head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot;
    protected Entity currentEntity;
    protected ItemStack currentStack;
    protected EquipmentSlot currentSlot;
    protected HumanoidModel<?> baseModel;

    public GeoArmorRenderer(GeoModel<T> model) {
        super(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171162_));
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    /** The bones in the order head, body, right arm, left arm, right leg, left leg, right boot, left boot. */
    public List<GeoBone> armorBones() {
        return Arrays.asList(head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot);
    }

    public ResourceLocation getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }

    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110431_(texture);
    }

    /** Remembers what is about to be drawn: who wears it, the stack, the slot and the model it replaces. */
    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
        currentEntity = entity;
        currentStack = stack;
        currentSlot = slot;
        this.baseModel = baseModel;
    }

    @SuppressWarnings("unchecked")
    public T getAnimatable() {
        return currentStack == null ? null : (T) currentStack.m_41720_();
    }

    public Entity getCurrentEntity() {
        return currentEntity;
    }

    public ItemStack getCurrentStack() {
        return currentStack;
    }

    public EquipmentSlot getCurrentSlot() {
        return currentSlot;
    }

    /** The geo bones carry no cubes in the stand-in, so the armour draws nothing. */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
    }
}
