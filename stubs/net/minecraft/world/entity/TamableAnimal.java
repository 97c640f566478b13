// Stand-in for Minecraft's tamable animal.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public abstract class TamableAnimal extends Animal {
    protected final SynchedEntityData entityData;
    protected boolean noPhysics;
    protected double fallDistance;
    protected float yBodyRot;
    private boolean tame;
    private UUID owner;
    private boolean orderedToSit;
    private boolean inSittingPose;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return new AttributeSupplier.Builder();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public boolean isTame() {
        return tame;
    }

    public void setTame(boolean tame, boolean applyTamingSideEffects) {
        // The second argument is ignored; in Minecraft, passing true also runs the taming side
        // effects that a subclass defines.
        this.tame = tame;
    }

    public void tame(Player player) {
        setTame(true, true);
        owner = player.getUUID();
    }

    public UUID getOwnerReference() {
        return owner;
    }

    public void setOwnerReference(UUID owner) {
        this.owner = owner;
    }

    public LivingEntity getOwner() {
        return owner != null && level().getEntity(owner) instanceof LivingEntity living ? living : null;
    }

    public boolean isOwnedBy(LivingEntity entity) {
        return entity.getUUID().equals(owner);
    }

    public boolean isOrderedToSit() {
        return orderedToSit;
    }

    public void setOrderedToSit(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    public boolean isInSittingPose() {
        return inSittingPose;
    }

    public void setInSittingPose(boolean inSittingPose) {
        this.inSittingPose = inSittingPose;
    }

    public void heal(float amount) {
        // This adds health even when health is zero or below, unlike Minecraft, which heals only
        // while health is above zero; the result is capped at the maximum.
        setHealth(Math.min(getMaxHealth(), getHealth() + amount));
    }

    protected void feed(Player player, InteractionHand hand, ItemStack stack, float healMultiplier, float defaultHeal) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        usePlayerItem(player, hand, stack);
        heal(food != null ? healMultiplier * food.nutrition() : defaultHeal);
    }

    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean isPushable() {
        return isAlive();
    }

    // No physics, so nothing is pushed.
    protected void pushEntities() {
    }

    // The stand-in keeps no motion.
    public void setDeltaMovement(Vec3 motion) {
    }

    protected void addAdditionalSaveData(ValueOutput output) {
        if (owner != null) {
            output.putString("Owner", owner.toString());
        }
        output.putBoolean("Sitting", orderedToSit);
    }

    protected void readAdditionalSaveData(ValueInput input) {
        owner = input.getString("Owner").map(UUID::fromString).orElse(null);
        tame = owner != null;
        orderedToSit = input.getBooleanOr("Sitting", false);
        inSittingPose = orderedToSit;
    }
}
