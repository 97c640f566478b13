/*
 * Builds a creative-inventory tab whose icon and single entry are the mouse spawn egg, and
 * registers it under a fixed key.
 */
package com.miviro.tinypaws.item;

import com.miviro.tinypaws.TinyPaws;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModCreativeTabs {

    /**
     * Key for the tab, so other code can refer to it without holding the tab object.
     */
    public static final ResourceKey<CreativeModeTab> TINYPAWS_TAB = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB,
            Identifier.fromNamespaceAndPath(TinyPaws.MOD_ID, "tinypaws"));

    public static void registerModCreativeTabs() {
        TinyPaws.LOGGER.info("Registering creative tabs for tinypaws");

        CreativeModeTab tinyPawsTab = FabricCreativeModeTab.builder()
                .title(Component.translatable("itemGroup.tinypaws.tinypaws"))
                .icon(() -> new ItemStack(ModItems.MOUSE_SPAWN_EGG))
                .displayItems((itemDisplayParameters, output) -> {
                    // The egg is the tab's only entry, whatever the display parameters.
                    output.accept(ModItems.MOUSE_SPAWN_EGG);
                })
                .build();

        // The tab is only known to the game after this binds it to TINYPAWS_TAB.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TINYPAWS_TAB, tinyPawsTab);

    }
}
