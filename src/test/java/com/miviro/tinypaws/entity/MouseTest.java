/*
 * Tests how the mouse behaves in a server level with one owner player: taming and feeding,
 * breeding, the mode cycle, shoulder riding, save data, dancing by jukeboxes, stealing food,
 * begging and lying on beds. Most tests set a scene, tick the level and assert on positions, flags
 * and item counts; use() sets the owner's main hand and sneaking before each interaction, so the
 * stack passed in is the one the checks read back.
 */
package com.miviro.tinypaws.entity;

import static com.miviro.tinypaws.entity.MouseEntity.BehaviorMode.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static net.minecraft.world.InteractionResult.PASS;
import static net.minecraft.world.InteractionResult.SUCCESS;
import static org.junit.jupiter.api.Assertions.*;

import com.miviro.tinypaws.entity.MouseEntity.ColorVariant;

import java.util.List;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3d;
import org.junit.jupiter.api.Test;

class MouseTest {
    private final ServerLevel level = Mice.level();
    private final Player owner = Mice.player(level, 0, 0);

    private InteractionResult use(MouseEntity mouse, ItemStack held, boolean sneaking) {
        owner.setItemInHand(MAIN_HAND, held);
        owner.setShiftKeyDown(sneaking);
        return mouse.mobInteract(owner, MAIN_HAND);
    }

    @Test
    void breadTamesOneTryInThreeButNotOnAClient() {
        ItemStack bread = new ItemStack(Items.BREAD, 600);
        int tamed = 0;
        for (int i = 1; i <= 600; i++) {
            MouseEntity mouse = Mice.mouse(level, 1, 0);
            use(mouse, bread, false);
            // Each try takes one bread whether or not it tames, so the count falls by one per
            // mouse.
            assertEquals(600 - i, bread.getCount());
            if (mouse.isTame()) {
                tamed++;
                assertTrue(mouse.isOwnedBy(owner) && mouse.isInSittingPose() && mouse.getBehaviorMode() == SIT);
            }
        }
        // One in three of 600 tries is 200; the bounds accept 151 to 249 to allow for chance.
        assertTrue(tamed > 150 && tamed < 250, "tamed " + tamed);
        bread = new ItemStack(Items.BREAD);
        MouseEntity onClient = Mice.mouse(new Level(true), 1, 0);
        // On a Level built with true the use still reports SUCCESS but neither eats the bread nor
        // tames.
        assertEquals(SUCCESS, use(onClient, bread, false));
        assertTrue(bread.getCount() == 1 && !onClient.isTame());
    }

    @Test
    void foodHealsButBreadGoesToLoveFirst() {
        MouseEntity mouse = Mice.mouse(level, 1, 0);
        mouse.setHealth(1);
        assertEquals(SUCCESS, use(mouse, new ItemStack(Items.APPLE), false));
        // The apple raises health from 1 to 5 and does not tame.
        assertTrue(mouse.getHealth() == 5 && !mouse.isTame());
        mouse = Mice.tame(owner, 1, 0);
        mouse.setBehaviorMode(SIT);
        ItemStack bread = new ItemStack(Items.BREAD, 2);
        // Sneaking with bread goes to love rather than the shoulder, and moves the sitting mouse
        // to WANDER.
        use(mouse, bread, true);
        assertTrue(mouse.isInLove() && !mouse.isOnShoulder() && mouse.getBehaviorMode() == WANDER);
        mouse.setHealth(0.5f);
        // Once in love, the next bread heals instead: 0.5 becomes 5.5.
        use(mouse, bread, true);
        assertEquals(5.5f, mouse.getHealth());
        assertEquals(PASS, mouse.mobInteract(Mice.player(level, 2, 0), MAIN_HAND));
    }

    @Test
    void tameMiceFedBreadBreedWildOnesNever() {
        MouseEntity first = Mice.tame(owner, 3, 0);
        MouseEntity second = Mice.tame(owner, 6, 0);
        first.setColorVariant(ColorVariant.BLUE);
        second.setColorVariant(ColorVariant.SILVER);
        ItemStack bread = new ItemStack(Items.BREAD, 2);
        use(first, bread, false);
        use(second, bread, false);
        // Ticks up to 40 until a third mouse exists; the baby is taken as the third in the box
        // list.
        Mice.tick(level, () -> Mice.all(level).size() > 2, 40);
        MouseEntity baby = Mice.all(level).get(2);
        assertTrue(baby.isTame() && baby.isOwnedBy(owner) && !first.isInLove());
        assertTrue(List.of(ColorVariant.BLUE, ColorVariant.SILVER).contains(baby.getColorVariant()));
        MouseEntity wild = Mice.mouse(level, 1, 0);
        // Only first and wild are put back in love; none of the three pairs may mate, so wild and
        // tame never breed.
        List.of(first, wild).forEach(mouse -> mouse.setInLove(owner));
        assertFalse(wild.canMate(first) || first.canMate(wild) || first.canMate(second));
    }

    @Test
    void ownerCyclesModesAndEachModeMovesAsItShould() {
        MouseEntity following = Mice.tame(owner, 20, 0);
        for (MouseEntity.BehaviorMode mode : List.of(WANDER, SIT, FOLLOW)) {
            // Empty-hand, non-sneaking uses go WANDER, SIT, FOLLOW, each showing an overlay keyed
            // by the lower-case mode, e.g. entity.tinypaws.mouse.mode.sit.
            assertEquals(SUCCESS, use(following, ItemStack.EMPTY, false));
            assertEquals(mode, following.getBehaviorMode());
            assertEquals("entity.tinypaws.mouse.mode." + mode.name().toLowerCase(), owner.getOverlayMessage().key());
        }
        MouseEntity sitting = Mice.tame(owner, -20, 0);
        sitting.setBehaviorMode(SIT);
        MouseEntity wandering = Mice.tame(owner, 0, 20);
        wandering.setBehaviorMode(WANDER);
        // After 2000 ticks the follower, started 20 blocks away, must be within 2 blocks of the
        // owner at the origin; the sitter's x must not change and the wanderer must have left its
        // start.
        Mice.tick(level, () -> false, 2000);
        assertTrue(following.distanceToSqr(owner) <= 4);
        assertEquals(-20.0, sitting.getX());
        assertNotEquals(List.of(0.0, 20.0), List.of(wandering.getX(), wandering.getZ()));
    }

    @Test
    void ridesTheShoulderUntilASneakingUseOfABlock() {
        MouseEntity mouse = Mice.tame(owner, 1, 0);
        // Sneaking with an empty hand puts the mouse on the shoulder and turns its AI off.
        assertEquals(SUCCESS, use(mouse, ItemStack.EMPTY, true));
        assertTrue(mouse.isOnShoulder() && mouse.isNoAi() && owner.getOverlayMessage().key().endsWith("shoulder.on"));
        owner.setPos(5, 70, -3);
        owner.setYRot(90);
        level.tick();
        // Offset (0.4, 1.42, -0.05) turned -90 degrees about y becomes (0.05, 1.42, 0.4), so with
        // the owner at (5, 70, -3) the mouse must be at (5.05, 71.42, -2.6) after one tick.
        Vector3d expected = new Vector3d(0.4, 1.42, -0.05).rotateY(Math.toRadians(-90)).add(5, 70, -3);
        assertEquals(0, expected.distance(mouse.getX(), mouse.getY(), mouse.getZ()), 1e-6);
        UseBlockCallback callback = UseBlockCallback.EVENT.invoker();
        owner.setShiftKeyDown(false);
        // The block-use hook passes when not sneaking; sneaking, it reports SUCCESS on a Level
        // built with true, and on the server drops the mouse, restores AI and shows shoulder.off,
        // then passes once none is left.
        assertEquals(PASS, callback.interact(owner, level, MAIN_HAND, null));
        owner.setShiftKeyDown(true);
        assertEquals(SUCCESS, callback.interact(owner, new Level(true), MAIN_HAND, null));
        assertEquals(SUCCESS, callback.interact(owner, level, MAIN_HAND, null));
        assertFalse(mouse.isOnShoulder() || mouse.isNoAi());
        assertEquals("entity.tinypaws.mouse.shoulder.off", owner.getOverlayMessage().key());
        assertEquals(PASS, callback.interact(owner, level, MAIN_HAND, null));
    }

    @Test
    void dropsFromTheShoulderWhenTheOwnerIsLost() {
        MouseEntity mouse = Mice.tame(owner, 1, 0);
        Player gone = Mice.player(level, 0, 0);
        gone.discard();
        owner.setHealth(0);
        // Three ways to lose the owner: dead at 0 health, discarded, or in another level; each
        // time one tick must take the mouse off the shoulder.
        for (Player lost : List.of(owner, gone, Mice.player(new ServerLevel(), 0, 0))) {
            mouse.tame(lost);
            mouse.setOnShoulder(true);
            level.tick();
            assertFalse(mouse.isOnShoulder());
        }
    }

    @Test
    void saveAndLoadKeepAllButTheShoulder() {
        MouseEntity mouse = Mice.tame(owner, 1, 0);
        mouse.setBehaviorMode(SIT);
        mouse.setColorVariant(ColorVariant.DOVE);
        use(mouse, ItemStack.EMPTY, true);
        ValueOutput saved = new ValueOutput();
        mouse.addAdditionalSaveData(saved);
        MouseEntity loaded = load(saved);
        assertEquals(List.of(SIT, ColorVariant.DOVE), List.of(loaded.getBehaviorMode(), loaded.getColorVariant()));
        assertTrue(loaded.isOwnedBy(owner) && loaded.isTame() && loaded.isInSittingPose() && !loaded.isOnShoulder());
        ValueOutput outOfRange = new ValueOutput();
        outOfRange.putByte("BehaviorMode", (byte) 3);
        // A saved BehaviorMode byte of 3 loads as FOLLOW.
        assertEquals(FOLLOW, load(outOfRange).getBehaviorMode());
    }

    private MouseEntity load(ValueOutput saved) {
        MouseEntity mouse = ModEntityTypes.MOUSE.create(level, EntitySpawnReason.NATURAL);
        mouse.readAdditionalSaveData(new ValueInput(saved));
        return mouse;
    }

    private JukeboxBlockEntity jukebox(ServerLevel where, int x, int y, int z) {
        // Only the block entity is placed, with no jukebox block, and its song starts at once.
        JukeboxBlockEntity jukebox = new JukeboxBlockEntity(new BlockPos(x, y, z));
        where.setBlockEntity(jukebox);
        jukebox.getSongPlayer().play();
        return jukebox;
    }

    private boolean dancesBy(int dx, int dy, int dz) {
        // A new level per call keeps jukeboxes from other calls out; the mouse stands in block (0,
        // 64, 0) and gets one tick to react.
        ServerLevel fresh = new ServerLevel();
        MouseEntity mouse = Mice.mouse(fresh, 0.5, 0.5);
        jukebox(fresh, dx, 64 + dy, dz);
        fresh.tick();
        return mouse.isDancing();
    }

    private ItemEntity drop(double x, Item item, int count) {
        ItemEntity dropped = new ItemEntity(level, x, 64, 0.5, new ItemStack(item, count));
        level.addFreshEntity(dropped);
        return dropped;
    }

    @Test
    void dancingBeatsFollowingNotSitting() {
        owner.setPos(30, 64, 0.5);
        // The follower starts at x 0.5 with the owner at x 30, so it must pass x 2 within 5 ticks.
        MouseEntity mouse = Mice.tame(owner, 0.5, 0.5);
        MouseEntity sitting = Mice.tame(owner, -20.5, 0.5);
        sitting.setBehaviorMode(SIT);
        // Bread 2 blocks from the sitting mouse and a jukebox beside it check that sitting
        // overrides both.
        drop(-18.5, Items.BREAD, 1);
        jukebox(level, -20, 64, 2);
        Mice.tick(level, () -> false, 5);
        assertTrue(mouse.getX() > 2);
        // A playing jukebox at x 3, in the follower's path, must stop it: once dancing it keeps
        // the same x for 10 ticks.
        JukeboxBlockEntity jukebox = jukebox(level, 3, 64, 0);
        Mice.tick(level, mouse::isDancing, 20);
        double x = mouse.getX();
        Mice.tick(level, () -> false, 10);
        assertTrue(mouse.isDancing() && mouse.getX() == x);
        jukebox.getSongPlayer().stop();
        Mice.tick(level, () -> !mouse.isDancing(), 11);
        assertFalse(mouse.isDancing());
        assertTrue(sitting.getX() == -20.5 && sitting.getCarriedItem().isEmpty() && !sitting.isDancing());
        // A jukebox 6 blocks east or 3 below sets it dancing; 7 east, 4 above, or 6, 3 and 6 off
        // on x, y and z does not.
        assertTrue(dancesBy(6, 0, 0) && dancesBy(0, -3, 0));
        assertFalse(dancesBy(7, 0, 0) || dancesBy(0, 4, 0) || dancesBy(6, 3, 6));
    }

    @Test
    void stealsOneFoodItemRunsOffEatsAndHeals() {
        MouseEntity mouse = Mice.mouse(level, 0.5, 0.5);
        mouse.setHealth(3);
        // The stick is not food and must stay whole; of 3 bread only one is taken.
        ItemEntity stick = drop(-2, Items.STICK, 1);
        ItemEntity bread = drop(4, Items.BREAD, 3);
        Mice.tick(level, () -> !mouse.getCarriedItem().isEmpty(), 100);
        assertTrue(mouse.getCarriedItem().is(Items.BREAD) && mouse.getCarriedItem().getCount() == 1);
        assertEquals(2, bread.getItem().getCount());
        Vec3 stolenAt = mouse.position();
        Mice.tick(level, () -> mouse.getCarriedItem().isEmpty(), 200);
        double ranOff = mouse.position().subtract(stolenAt).length();
        // It must run between 2 and 6 blocks from where it took the bread before it finishes
        // eating, ending at health 4 from 3.
        assertTrue(ranOff > 2 && ranOff < 6, "ran " + ranOff);
        assertEquals(4.0f, mouse.getHealth());
        assertEquals(1, stick.getItem().getCount());
    }

    @Test
    void stealEdgeCases() {
        MouseEntity mouse = Mice.mouse(level, 0.5, 0.5);
        ItemEntity apple = drop(1.5, Items.APPLE, 1);
        Mice.tick(level, () -> !mouse.getCarriedItem().isEmpty(), 100);
        assertTrue(apple.isRemoved());
        Vec3 held = mouse.position();
        int ticks = 0;
        // Holding the mouse in place each tick stops it running off; it must still start eating,
        // but only after more than 100 ticks and within 1 block of where it stood.
        for (; !mouse.isEating() && ticks < 200; ticks++) {
            mouse.setPos(held.x, held.y, held.z);
            level.tick();
        }
        assertTrue(ticks > 100 && mouse.position().subtract(held).length() < 1, "gave up after " + ticks);
        jukebox(level, 0, 64, 0);
        // Starting to dance must leave it carrying nothing and not eating.
        Mice.tick(level, mouse::isDancing, 20);
        assertTrue(mouse.getCarriedItem().isEmpty() && !mouse.isEating());
    }

    @Test
    void begsAtAPlayerHoldingFood() {
        owner.setPos(30, 64, 0.5);
        MouseEntity mouse = Mice.tame(owner, 26.5, 0.5);
        owner.setItemInHand(OFF_HAND, new ItemStack(Items.APPLE));
        level.tick();
        assertTrue(mouse.isBegging());
        // Head yaw -90 faces positive x, toward the owner 3.5 blocks east.
        assertEquals(-90.0f, mouse.getYHeadRot(), 1e-3);
        owner.setItemInHand(OFF_HAND, ItemStack.EMPTY);
        level.tick();
        assertFalse(mouse.isBegging());
    }

    @Test
    void tameWanderingMouseLiesOnANearbyBedUntilTheBedGoes() {
        MouseEntity mouse = Mice.tame(owner, 0.5, 0.5);
        mouse.setBehaviorMode(WANDER);
        BlockPos bed = new BlockPos(3, 64, 0);
        level.setBlockAndUpdate(bed, Blocks.RED_BED);
        // Strolls are held within reach until the one-in-200 look for a bed comes up.
        for (int i = 0; i < 5000 && !mouse.isLying(); i++) {
            // 36 is 6 blocks squared; a mouse farther than that from the bed goes back to its
            // start.
            if (mouse.blockPosition().distSqr(bed) > 36) {
                mouse.setPos(0.5, 64, 0.5);
            }
            level.tick();
        }
        BlockPos lyingAt = mouse.blockPosition();
        // It must lie within 1.5 blocks of the bed and stay in that block for 50 ticks; removing
        // the bed ends lying after one tick.
        assertTrue(mouse.isLying() && lyingAt.closerThan(bed, 1.5));
        Mice.tick(level, () -> false, 50);
        assertEquals(lyingAt, mouse.blockPosition());
        level.setBlockAndUpdate(bed, Blocks.AIR);
        level.tick();
        assertFalse(mouse.isLying());
    }
}
