/*
 * Tests the mouse's registration, spawn rules and biome spawns, creative tab, rendering and
 * animation clips. Spawn checks rebuild a small patch of ground under spawnPos; render checks read
 * what the renderer recorded in a SubmitNodeCollector, and clipsAskedFor gathers each clip the
 * controller returned so the last test can find them in the animation file.
 */
package com.miviro.tinypaws.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.miviro.tinypaws.client.entity.MouseRenderer;
import com.miviro.tinypaws.entity.MouseEntity.ColorVariant;
import com.miviro.tinypaws.item.ModCreativeTabs;
import com.miviro.tinypaws.item.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;

import host.Launcher;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class ModTest {
    /**
     * JUnit makes a new instance per test method, so each test has its own level and an empty
     * clipsAskedFor.
     */
    private final ServerLevel level = Mice.level();
    private final BlockPos spawnPos = new BlockPos(0, 64, 0);
    private final Set<String> clipsAskedFor = new HashSet<>();

    @Test
    void startPrintsWhatBothEntrypointsRegistered() {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        Launcher.main(new String[0]);
        System.setOut(stdout);
        assertTrue(printed.toString().contains("entity type tinypaws:mouse (0.3 x 0.25)\nitem tinypaws:mouse_spawn_egg\n"
                + "creative tab tinypaws:tinypaws \"itemGroup.tinypaws.tinypaws\" shows tinypaws:mouse_spawn_egg\n"
                + "renderer for tinypaws:mouse: " + MouseRenderer.class.getName() + "\n"), printed.toString());
        MouseEntity mouse = Mice.mouse(level, 0, 0);
        assertEquals(List.of(6.0, 0.35, 12.0), List.of(mouse.getAttributeValue(Attributes.MAX_HEALTH),
                mouse.getAttributeValue(Attributes.MOVEMENT_SPEED), mouse.getAttributeValue(Attributes.FOLLOW_RANGE)));
        // The cast fails unless the registered renderer is a MouseRenderer, and a Head bone must
        // exist in its model.
        assertNotNull(((MouseRenderer) Launcher.renderer(ModEntityTypes.MOUSE)).getBone("Head"));
    }

    private boolean canSpawn() {
        return SpawnPlacements.checkSpawnRules(ModEntityTypes.MOUSE, level, EntitySpawnReason.NATURAL, spawnPos, null);
    }

    private boolean canSpawnWith(BlockState ground, int x1, int z1, int x2, int z2) {
        // Rebuilds an 11 by 11 patch around spawnPos, ground at y 63 and air at y 64, clearing
        // stones left by earlier calls.
        BlockPos.betweenClosed(new BlockPos(-5, 63, -5), new BlockPos(5, 64, 5))
                .forEach(pos -> level.setBlockAndUpdate(pos, pos.getY() == 63 ? ground : Blocks.AIR));
        level.setBlockAndUpdate(new BlockPos(x1, 64, z1), Blocks.STONE);
        level.setBlockAndUpdate(new BlockPos(x2, 64, z2), Blocks.STONE);
        return canSpawn();
    }

    @Test
    void spawnsNearHolesInItsBiomesInEveryColour() {
        // Stones in the corners (5, 5) and (5, -5) give no spawn; stones at (3, 1) and (2, 0), a
        // few blocks from spawnPos, allow one on grass.
        assertFalse(canSpawnWith(Blocks.GRASS_BLOCK, 5, 5, 5, -5));
        assertTrue(canSpawnWith(Blocks.GRASS_BLOCK, 3, 1, 2, 0));
        for (var biome : List.of(Biomes.FOREST, Biomes.PLAINS, Biomes.SNOWY_PLAINS, Biomes.DESERT, Biomes.SAVANNA, Biomes.TAIGA)) {
            // Only forest gets the IS_FOREST tag; each biome's first spawn entry must be the
            // mouse, weight 15 in forest and 10 elsewhere, groups of 4 to 6.
            var spawn = BiomeModifications.spawnsFor(biome, biome == Biomes.FOREST ? Set.of(BiomeTags.IS_FOREST) : Set.of()).get(0);
            assertEquals(List.of(ModEntityTypes.MOUSE, biome == Biomes.FOREST ? 15 : 10, 4, 6),
                    List.of(spawn.type(), spawn.weight(), spawn.minGroupSize(), spawn.maxGroupSize()));
        }
        // Untagged, the forest has no mouse spawn, so that entry depends on the tag rather than
        // the biome key.
        assertEquals(List.of(), BiomeModifications.spawnsFor(Biomes.FOREST, Set.of()));
        Set<ColorVariant> colours = EnumSet.noneOf(ColorVariant.class);
        for (int i = 0; i < 500; i++) {
            colours.add(ModEntityTypes.MOUSE.spawn(level, spawnPos, EntitySpawnReason.NATURAL).getColorVariant());
        }
        assertEquals(EnumSet.allOf(ColorVariant.class), colours);
    }

    @Test
    void holeRules() {
        assertTrue(canSpawnWith(Blocks.GRASS_BLOCK, 1, 2, 3, 2));
        // Removing the floor under (2, 64, 2), between the stones, must stop the spawn without
        // rebuilding the patch.
        level.setBlockAndUpdate(new BlockPos(2, 63, 2), Blocks.AIR);
        assertFalse(canSpawn());
        // Stones at (-5, 1) and (-4, 2) fail, and the layout that passed on grass fails on a stone
        // floor.
        assertFalse(canSpawnWith(Blocks.GRASS_BLOCK, -5, 1, -4, 2));
        assertFalse(canSpawnWith(Blocks.STONE, 3, 1, 2, 0));
    }

    @Test
    void creativeTabShowsTheEggThatSpawnsAMouse() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.entries().get(ModCreativeTabs.TINYPAWS_TAB);
        assertEquals("itemGroup.tinypaws.tinypaws", tab.getDisplayName().key());
        assertTrue(tab.getIconItem().is(ModItems.MOUSE_SPAWN_EGG) && tab.getDisplayItems().get(0).is(ModItems.MOUSE_SPAWN_EGG));
        assertEquals(1, tab.getDisplayItems().size());
        ((SpawnEggItem) ModItems.MOUSE_SPAWN_EGG).getType().spawn(level, spawnPos, EntitySpawnReason.SPAWN_ITEM_USE);
        // The level is new for this test, so one mouse in the box means the egg's entity type
        // spawned exactly one.
        assertEquals(1, Mice.all(level).size());
    }

    private SubmitNodeCollector render(MouseEntity mouse) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        Launcher.renderer(ModEntityTypes.MOUSE).submit(mouse, new PoseStack(), collector);
        return collector;
    }

    private String texture(MouseEntity mouse) {
        return render(mouse).textures().get(0).toString();
    }

    @Test
    void drawsColourTextureAndCarriedItem() {
        MouseEntity mouse = Mice.mouse(level, 0, 0);
        for (ColorVariant colour : ColorVariant.values()) {
            mouse.setColorVariant(colour);
            // NORMAL maps to mouse.png and any other colour to mouse_ plus its lower-case name,
            // e.g. BLUE gives mouse_blue.png.
            String name = colour == ColorVariant.NORMAL ? "mouse" : "mouse_" + colour.name().toLowerCase();
            assertEquals("tinypaws:textures/entity/" + name + ".png", texture(mouse));
        }
        mouse.setCarriedItem(new ItemStack(Items.BREAD));
        SubmitNodeCollector.SubmittedItem item = render(mouse).items().get(0);
        assertTrue(item.bone().equals("Head") && item.stack().is(Items.BREAD));
        // Expected pose: move by (0, -0.02, -0.12), turn 90 degrees about x, scale to a fifth;
        // compared within 1e-6 per element.
        Matrix4f mouth = new Matrix4f().translate(0, -0.02f, -0.12f).rotateX((float) Math.toRadians(90)).scale(0.2f);
        assertTrue(mouth.equals(item.pose(), 1e-6f));
    }

    @Test
    void renderStateDoesNotCarryOverAndABadColourDrawsNormal() {
        MouseEntity carrying = Mice.mouse(level, 0, 0);
        carrying.setColorVariant(ColorVariant.BLUE);
        carrying.setCarriedItem(new ItemStack(Items.APPLE));
        // A blue mouse with an apple is drawn first, so state kept by the renderer would show as
        // an apple or a blue texture on the next mouse.
        render(carrying);
        MouseEntity plain = Mice.mouse(level, 2, 0);
        ValueOutput saved = new ValueOutput();
        saved.putByte("ColorVariant", (byte) 16);
        // A saved ColorVariant byte of 16 must load into a mouse that draws the normal texture and
        // carries nothing.
        plain.readAdditionalSaveData(new ValueInput(saved));
        assertEquals(List.of(), render(plain).items());
        assertEquals("tinypaws:textures/entity/mouse.png", texture(plain));
    }

    private String clip(MouseEntity mouse, boolean moving) {
        String clip = mouse.getAnimatableInstanceCache().getControllers().get(0).process(mouse, moving).clips().get(0);
        clipsAskedFor.add(clip);
        return clip;
    }

    @Test
    void animationFollowsWhatTheMouseDoes() {
        MouseEntity mouse = Mice.mouse(new Level(true), 0, 0);
        mouse.setDancing(true);
        mouse.setBegging(true);
        assertEquals("Dancing", clip(mouse, false));
        mouse.setDancing(false);
        // Dancing wins over begging; the begging clip is checked as spelled here, and the
        // animation file must hold that name.
        assertEquals("Beggiing", clip(mouse, false));
        mouse.setBegging(false);
        mouse.setOnShoulder(true);
        Map<String, Integer> held = Map.of("Shoulder1", 32, "Shoulder2", 31, "Shoulder3", 20);
        String current = clip(mouse, false);
        // run counts ticks since the last change; on a change it must be a whole multiple of the
        // old clip's entry in held, e.g. Shoulder1 may end after 32 or 64 ticks but not 40.
        for (int i = 0, run = 1; i < 2000; i++, run++) {
            mouse.tick();
            String next = clip(mouse, false);
            // Asking twice in one tick must give the same clip, so asking does not move the choice
            // on.
            assertEquals(next, clip(mouse, false));
            if (!next.equals(current)) {
                assertEquals(0, run % held.get(current));
                current = next;
                run = 0;
            }
        }
        assertTrue(clipsAskedFor.containsAll(Set.of("Shoulder1", "Shoulder2", "Shoulder3")));
        mouse.setOnShoulder(false);
        mouse.setEating(true);
        // Off the shoulder, eating and then sitting still pick a Shoulder clip.
        assertTrue(clip(mouse, false).startsWith("Shoulder"));
        mouse.setEating(false);
        mouse.setBehaviorMode(MouseEntity.BehaviorMode.SIT);
        assertTrue(clip(mouse, false).startsWith("Shoulder"));
        mouse.setBehaviorMode(MouseEntity.BehaviorMode.FOLLOW);
        assertEquals("idle", clip(mouse, false));
        assertEquals("walking", clip(mouse, true));
        Set<String> inFile = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream(
                "/assets/tinypaws/geckolib/animations/entity/mouse.animation.json"))).getAsJsonObject()
                .getAsJsonObject("animations").keySet();
        // Every clip asked for in this test must be a key under animations in the file; the
        // message lists them.
        assertTrue(inFile.containsAll(clipsAskedFor), clipsAskedFor.toString());
    }
}
