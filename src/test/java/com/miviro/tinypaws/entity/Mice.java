/*
 * Test helpers that build a server level, place players and mice at height 64 and add them to a
 * level, find mice by a fixed box, and tick a level until a condition holds.
 */
package com.miviro.tinypaws.entity;


import host.Launcher;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

final class Mice {
    static ServerLevel level() {
        Launcher.load();
        return new ServerLevel();
    }

    static Player player(Level level, double x, double z) {
        Player player = new Player(level);
        player.setPos(x, 64, z);
        level.addFreshEntity(player);
        return player;
    }

    static MouseEntity mouse(Level level, double x, double z) {
        MouseEntity mouse = ModEntityTypes.MOUSE.create(level, EntitySpawnReason.NATURAL);
        mouse.setPos(x, 64, z);
        level.addFreshEntity(mouse);
        return mouse;
    }

    static MouseEntity tame(Player owner, double x, double z) {
        MouseEntity mouse = mouse(owner.level(), x, z);
        mouse.tame(owner);
        return mouse;
    }

    static List<MouseEntity> all(Level level) {
        // Only mice inside x and z from -99 to 99 and y from 0 to 99 are found; the filter accepts
        // all of them.
        return level.getEntitiesOfClass(MouseEntity.class, new AABB(-99, 0, -99, 99, 99, 99), mouse -> true);
    }

    /**
     * The condition is tested before each tick, so one already true means no tick at all; reaching
     * maxTicks just stops, so callers assert afterwards.
     */
    static void tick(Level level, BooleanSupplier until, int maxTicks) {
        for (int i = 0; i < maxTicks && !until.getAsBoolean(); i++) {
            level.tick();
        }
    }
}
