// Stand-in for the Fabric host: loads the mod and prints what it registered.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biomes;

public final class Launcher {
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();
    private static boolean loaded;

    // Registering a key twice fails, so the mod is loaded once per JVM.
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        try {
            // Each entry must be a class name with a no-argument constructor, while Fabric's
            // loader also takes entries that name a static field or method.
            for (JsonElement name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
            // Client entrypoints always run in this stub, while Fabric runs them only on a
            // physical client.
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an entrypoint", e);
        }
        EntityRendererRegistry.providers().forEach((type, provider) ->
                RENDERERS.put(type, provider.create(new EntityRendererProvider.Context())));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> renderer(EntityType<T> type) {
        return (EntityRenderer<T>) RENDERERS.get(type);
    }

    public static void main(String[] args) {
        load();
        BuiltInRegistries.ENTITY_TYPE.entries().forEach((key, type) ->
                System.out.println("entity type " + key.identifier() + " (" + type.width() + " x " + type.height() + ")"));
        BuiltInRegistries.ITEM.entries().forEach((key, item) -> {
            System.out.println("item " + key.identifier());
            BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((tabKey, tab) -> {
                if (tab.getDisplayItems().stream().anyMatch(stack -> stack.is(item))) {
                    System.out.println("creative tab " + tabKey.identifier() + " \"" + tab.getDisplayName().key() + "\" shows " + key.identifier());
                }
            });
        });
        RENDERERS.forEach((type, renderer) -> System.out.println("renderer for " + type.key().identifier() + ": " + renderer.getClass().getName()));
        for (var biome : List.of(Biomes.FOREST, Biomes.PLAINS, Biomes.SNOWY_PLAINS, Biomes.DESERT, Biomes.SAVANNA, Biomes.TAIGA)) {
            // Each biome gets only the tags listed here, so a tag selector matches only the
            // forest, while Minecraft's tag data also puts all six in tags such as is_overworld.
            BiomeModifications.spawnsFor(biome, biome == Biomes.FOREST ? Set.of(BiomeTags.IS_FOREST) : Set.of()).forEach(spawn ->
                    System.out.println("spawn in " + biome.identifier() + ": " + spawn.type().key().identifier() + ", weight "
                            + spawn.weight() + ", groups of " + spawn.minGroupSize() + " to " + spawn.maxGroupSize()));
        }
    }
}
