/*
 * GeckoLib item kept one per stack, drawn on the client by an item renderer over the pole model.
 * Using it on a block sends the level, the clicked block's coordinates, the player and the stack
 * to the pole procedure, then reports success. It registers no animation controllers.
 */
package com.evdevex.kashimoaddon.item;

import com.evdevex.kashimoaddon.item.model.KashimoPoleItemModel;
import com.evdevex.kashimoaddon.procedures.KashimoPoleRightclickedOnBlockProcedure;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class KashimoPoleItem extends Item implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public KashimoPoleItem() {
		// One item per stack, common rarity.
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	/**
	 * The item is drawn by GeckoLib's item renderer over the pole model; the renderer is made on first use.
	 */
	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			private GeoItemRenderer<KashimoPoleItem> renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				// The renderer is created on the first request and kept, so every later draw
				// reuses it.
				if (this.renderer == null)
					this.renderer = new GeoItemRenderer<>(new KashimoPoleItemModel());
				return this.renderer;
			}
		});
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	/**
	 * Hands the clicked block's coordinates to the procedure, which places the pole one block above them.
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		// Vanilla's result is ignored. Nothing checks the side here, so the procedure runs on
		// client and server alike and SUCCESS is returned on both.
		super.m_6225_(context);
		KashimoPoleRightclickedOnBlockProcedure.execute(context.m_43725_(), context.m_8083_().m_123341_(), context.m_8083_().m_123342_(), context.m_8083_().m_123343_(),
				context.m_43723_(), context.m_43722_());
		return InteractionResult.SUCCESS;
	}
}
