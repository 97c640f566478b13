package com.miviro.tinypaws;

import com.miviro.tinypaws.entity.ModEntityTypes;
import com.miviro.tinypaws.entity.MouseEntity;
import com.miviro.tinypaws.item.ModCreativeTabs;
import com.miviro.tinypaws.item.ModItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TinyPaws implements ModInitializer {

	public static final String MOD_ID = "tinypaws";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Entity types register before attributes and spawns, which both refer to MOUSE.
		ModEntityTypes.registerModEntityTypes();
		ModEntityTypes.registerAttributes();
		ModEntityTypes.registerSpawns();
		ModItems.registerModItems();
		ModCreativeTabs.registerModCreativeTabs();

		UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
			// Only sneaking players can drop a shoulder mouse; non-sneaking clicks pass so normal
			// block use goes on.
			if (!player.isShiftKeyDown()) return InteractionResult.PASS;

			MouseEntity onShoulder = findOwnedShoulderMouse(player);
			if (onShoulder != null) {
				// The logical server drops it; the client consumes the click too, so it predicts no
				// block use.
				if (!level.isClientSide()) onShoulder.dismountShoulder(player);
				// SUCCESS consumes the click, so the block under the cursor is not also used.
				return InteractionResult.SUCCESS;
			}
			return InteractionResult.PASS;
		});

		LOGGER.info("Tiny Paws Extension loaded, riding on RACCOONS!");
	}

	/**
	 * Searches a box grown by 3 blocks around the player for a shoulder-riding mouse owned by that
	 * player; returns the first found or null when none.
	 */
	private static MouseEntity findOwnedShoulderMouse(Player player) {
		var list = player.level().getEntitiesOfClass(MouseEntity.class, player.getBoundingBox().inflate(3.0),
				mouse -> mouse.isOnShoulder() && mouse.isOwnedBy(player));
		return list.isEmpty() ? null : list.get(0);
	}
}
