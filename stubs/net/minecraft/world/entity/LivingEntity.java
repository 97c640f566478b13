// Stand-in for Minecraft's living entity.
package net.minecraft.world.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = FabricDefaultAttributeRegistry.get(type);
        this.health = getMaxHealth();
    }

    public double getAttributeValue(Attributes attribute) {
        return attributes.getValue(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        // No clamping here; Minecraft's setHealth clamps the value to between zero and the maximum
        // health.
        this.health = health;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }
}
