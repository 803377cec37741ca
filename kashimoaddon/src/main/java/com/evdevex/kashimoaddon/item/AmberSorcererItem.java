/*
 * GeckoLib armour item on one fixed vanilla armour material, with the armour piece chosen by the
 * type passed in. On the client its extension hands out one lazily made armour renderer as the
 * humanoid armour model. It registers no animation controllers and keeps the per-item animation
 * cache that GeoItem asks for.
 */
package com.evdevex.kashimoaddon.item;

import com.evdevex.kashimoaddon.client.renderer.AmberSorcererArmorRenderer;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AmberSorcererItem extends ArmorItem implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public AmberSorcererItem(ArmorItem.Type type, Item.Properties properties) {
		// The material is fixed; only the armour type varies with the constructor argument.
		super(ArmorMaterials.f_40453_, type, properties);
	}

	/**
	 * The worn armour is drawn by the GeckoLib armour renderer, prepared each time for the wearer and slot.
	 */
	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			// One renderer serves every entity wearing this item. It is created on the first
			// request rather than with the item, so it is only built where the client asks for it.
			private AmberSorcererArmorRenderer renderer;

			@Override
			public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
				if (this.renderer == null)
					this.renderer = new AmberSorcererArmorRenderer();
				this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
				return this.renderer;
			}
		});
	}

	/**
	 * No controllers are registered, so no animation plays on the armour.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
