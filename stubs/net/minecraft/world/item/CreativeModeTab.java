// Stand-in for Minecraft's creative tab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private Component title;
    private Supplier<ItemStack> icon;
    private BiConsumer<Object, Consumer<Item>> generator;

    public Component getDisplayName() {
        return title;
    }

    public ItemStack getIconItem() {
        // The supplier runs on every call, while Minecraft caches the icon after the first call.
        return icon.get();
    }

    // The stand-in has no display parameters to hand the generator.
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(null, item -> items.add(new ItemStack(item)));
        return items;
    }

    public static class Builder {
        private final CreativeModeTab tab = new CreativeModeTab();

        public Builder title(Component title) {
            tab.title = title;
            return this;
        }

        public Builder icon(Supplier<ItemStack> icon) {
            tab.icon = icon;
            return this;
        }

        public Builder displayItems(BiConsumer<Object, Consumer<Item>> generator) {
            tab.generator = generator;
            return this;
        }

        public CreativeModeTab build() {
            return tab;
        }
    }
}
