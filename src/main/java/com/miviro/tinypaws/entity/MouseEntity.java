/*
 * A tamable mouse whose state (behavior mode, begging, lying, shoulder, dancing, color, carried
 * item, eating) lives in synched entity data, so that the client-side GeckoLib controller can pick
 * animations from it. The AI goals registered in registerGoals are built with this mouse and given
 * priorities, while mobInteract routes a player's right-click to taming, breeding, feeding,
 * shoulder mounting or mode cycling. While the shoulder flag is set, the server tick pins the
 * mouse to its owner every tick. Only behavior mode, shoulder flag and color variant are written
 * to saves, and the shoulder flag is always cleared on load.
 */
package com.miviro.tinypaws.entity;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.instance.InstancedAnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;
import com.miviro.tinypaws.entity.ai.MouseBedGoal;
import com.miviro.tinypaws.entity.ai.MouseBegGoal;
import com.miviro.tinypaws.entity.ai.MouseDanceGoal;
import com.miviro.tinypaws.entity.ai.MouseFollowOwnerGoal;
import com.miviro.tinypaws.entity.ai.MouseFoodPickupGoal;
import com.miviro.tinypaws.entity.ai.MouseWanderGoal;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * A small mouse that can be tamed.
 *
 * <p>Behavior is controlled by {@link BehaviorMode}: follow, wander, or sit.
 * When tamed, the owner can shift-right-click to mount the mouse onto their shoulder,
 * where it follows them until dismounted.</p>
 */
public class MouseEntity extends TamableAnimal implements GeoEntity {

    /**
     * Stored as an ordinal byte, both synched and saved, so reordering or inserting constants
     * changes what existing mice load as.
     */
    public enum BehaviorMode { FOLLOW, WANDER, SIT }

    /**
     * Sixteen constants, also stored as an ordinal byte, so they fit easily; finalizeSpawn picks
     * among them uniformly, each with a 1 in 16 chance.
     */
    public enum ColorVariant {
        NORMAL, BLACK, BLUE, BRINDLE, CHAMPAGNE, CHOCOLATE,
        COLOUR_POINT_BEIGE, DAM_FAWN, DAM_RED, DOVE, RED_FAWN,
        RED_YELLOW, SEAL_POINT_SIAMESE, SILVER, SPLASH, TRI_COLOUR
    }

    // Geckolib
    private final AnimatableInstanceCache geoCache = new InstancedAnimatableInstanceCache(this);

    // --- Synched data ---
    private static final String BEHAVIOR_MODE_TAG = "BehaviorMode";
    /**
     * Holds the BehaviorMode ordinal; getBehaviorMode maps any out-of-range byte back to FOLLOW.
     */
    private static final EntityDataAccessor<Byte> DATA_BEHAVIOR_MODE =
            SynchedEntityData.defineId(MouseEntity.class, EntityDataSerializers.BYTE);
    private static final EntityDataAccessor<Boolean> DATA_BEGGING =
            SynchedEntityData.defineId(MouseEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> DATA_LYING =
            SynchedEntityData.defineId(MouseEntity.class, EntityDataSerializers.BOOLEAN);

    private static final String ON_SHOULDER_TAG = "OnShoulder";
    private static final EntityDataAccessor<Boolean> DATA_ON_SHOULDER =
            SynchedEntityData.defineId(MouseEntity.class, EntityDataSerializers.BOOLEAN);

    private static final EntityDataAccessor<Boolean> DATA_DANCING =
            SynchedEntityData.defineId(MouseEntity.class, EntityDataSerializers.BOOLEAN);

    private static final String COLOR_VARIANT_TAG = "ColorVariant";
    private static final EntityDataAccessor<Byte> DATA_COLOR_VARIANT =
            SynchedEntityData.defineId(MouseEntity.class, EntityDataSerializers.BYTE);

    /**
     * Not written to saves, so it returns to the empty default defined below after a reload.
     */
    private static final EntityDataAccessor<ItemStack> DATA_CARRIED_ITEM =
            SynchedEntityData.defineId(MouseEntity.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<Boolean> DATA_EATING =
            SynchedEntityData.defineId(MouseEntity.class, EntityDataSerializers.BOOLEAN);

    // --- Shoulder idle clip tracking ---
    private static final List<String> SHOULDER_CLIPS = List.of("Shoulder1", "Shoulder2", "Shoulder3");
    /**
     * Ticks used to hold each shoulder clip before picking another. Every name in SHOULDER_CLIPS
     * needs an entry here.
     */
    private static final Map<String, Integer> SHOULDER_CLIP_TICKS = Map.of(
        "Shoulder1", 32,
        "Shoulder2", 31,
        "Shoulder3", 20
    );
    /**
     * Per-instance and not synched; only the animation controller sets it, and null means a fresh
     * clip must be picked.
     */
    private String shoulderClip;
    /**
     * Counts down once per tick in tick(); the controller picks a new clip once it reaches zero.
     */
    private int shoulderClipTimer;

    public MouseEntity(EntityType<? extends MouseEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // 6 health is three hearts; follow range 12 limits how far the mob's navigation and
        // targeting reach.
        return TamableAnimal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 6.0)
                .add(Attributes.MOVEMENT_SPEED, 0.35)
                .add(Attributes.FOLLOW_RANGE, 12.0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Every accessor above must get a default here, of the serializer's type, or reading it
        // later fails.
        builder.define(DATA_BEHAVIOR_MODE, (byte) BehaviorMode.FOLLOW.ordinal());
        builder.define(DATA_BEGGING, false);
        builder.define(DATA_LYING, false);
        builder.define(DATA_ON_SHOULDER, false);
        builder.define(DATA_DANCING, false);
        builder.define(DATA_COLOR_VARIANT, (byte) ColorVariant.NORMAL.ordinal());
        builder.define(DATA_CARRIED_ITEM, ItemStack.EMPTY);
        builder.define(DATA_EATING, false);
    }

    // --- Carried item ---

    public ItemStack getCarriedItem() {
        return entityData.get(DATA_CARRIED_ITEM);
    }

    public void setCarriedItem(ItemStack stack) {
        entityData.set(DATA_CARRIED_ITEM, stack);
    }

    public boolean isEating() {
        return entityData.get(DATA_EATING);
    }

    public void setEating(boolean eating) {
        entityData.set(DATA_EATING, eating);
    }

    // --- Color variant ---

    public ColorVariant getColorVariant() {
        byte index = entityData.get(DATA_COLOR_VARIANT);
        ColorVariant[] values = ColorVariant.values();
        // The byte is signed, so both bounds are checked; any stray index yields NORMAL instead of
        // an exception.
        return (index >= 0 && index < values.length) ? values[index] : ColorVariant.NORMAL;
    }

    public void setColorVariant(ColorVariant variant) {
        entityData.set(DATA_COLOR_VARIANT, (byte) variant.ordinal());
    }

    // --- Behavior mode ---

    public BehaviorMode getBehaviorMode() {
        byte index = entityData.get(DATA_BEHAVIOR_MODE);
        BehaviorMode[] values = BehaviorMode.values();
        return (index >= 0 && index < values.length) ? values[index] : BehaviorMode.FOLLOW;
    }

    public void setBehaviorMode(BehaviorMode mode) {
        entityData.set(DATA_BEHAVIOR_MODE, (byte) mode.ordinal());
        // Keeps the vanilla ordered-to-sit and sitting-pose flags in step with the mode, so
        // SitWhenOrderedToGoal and the SIT animation agree; both are cleared for FOLLOW and
        // WANDER.
        setOrderedToSit(mode == BehaviorMode.SIT);
        setInSittingPose(mode == BehaviorMode.SIT);
        // Lying is only kept while wandering, so switching to FOLLOW or SIT stands the mouse back
        // up.
        if (mode != BehaviorMode.WANDER) {
            setLying(false);
        }
    }

    public boolean isBegging() {
        return entityData.get(DATA_BEGGING);
    }

    public void setBegging(boolean begging) {
        entityData.set(DATA_BEGGING, begging);
    }

    public boolean isLying() {
        return entityData.get(DATA_LYING);
    }

    public void setLying(boolean lying) {
        entityData.set(DATA_LYING, lying);
    }

    // --- Shoulder ---

    public boolean isOnShoulder() {
        return entityData.get(DATA_ON_SHOULDER);
    }

    public void setOnShoulder(boolean onShoulder) {
        entityData.set(DATA_ON_SHOULDER, onShoulder);
        // Riding on a shoulder switches off AI and physics, so goals and collisions cannot fight
        // the per-tick repositioning in followOwnerOnShoulder.
        setNoAi(onShoulder);
        noPhysics = onShoulder;
        if (!onShoulder) {
            // Clearing velocity on dismount stops the mouse drifting with motion left over from
            // riding.
            setDeltaMovement(Vec3.ZERO);
        }
    }

    // --- Dancing ---

    public boolean isDancing() {
        return entityData.get(DATA_DANCING);
    }

    public void setDancing(boolean dancing) {
        entityData.set(DATA_DANCING, dancing);
    }

    // --- NBT ---

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Begging, lying, dancing, eating and the carried item are not saved and come back at
        // their defined defaults.
        output.putByte(BEHAVIOR_MODE_TAG, (byte) getBehaviorMode().ordinal());
        output.putBoolean(ON_SHOULDER_TAG, isOnShoulder());
        output.putByte(COLOR_VARIANT_TAG, (byte) getColorVariant().ordinal());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Writes the byte directly instead of calling setBehaviorMode, so the sit and lying flags
        // are not touched here.
        entityData.set(DATA_BEHAVIOR_MODE, input.getByteOr(BEHAVIOR_MODE_TAG, (byte) BehaviorMode.FOLLOW.ordinal()));
        // The saved OnShoulder value is ignored; every loaded mouse starts off the shoulder with
        // AI and physics re-enabled.
        setOnShoulder(false);
        entityData.set(DATA_COLOR_VARIANT, input.getByteOr(COLOR_VARIANT_TAG, (byte) ColorVariant.NORMAL.ordinal()));
    }

    // --- Spawning ---

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                         EntitySpawnReason spawnReason, @Nullable SpawnGroupData spawnGroupData) {
        SpawnGroupData groupData = super.finalizeSpawn(level, difficulty, spawnReason, spawnGroupData);
        ColorVariant[] variants = ColorVariant.values();
        // Overwrites any color for every spawn reason; bred babies get their color again from
        // getBreedOffspring.
        setColorVariant(variants[random.nextInt(variants.length)]);
        return groupData;
    }

    // --- Shoulder riding ---

    @Override
    protected void pushEntities() {
        // Skips pushing while riding so the mouse does not shove its owner or nearby entities.
        if (!isOnShoulder()) {
            super.pushEntities();
        }
    }

    @Override
    public boolean isPushable() {
        // Also keeps other entities from pushing a riding mouse off its fixed offset.
        return !isOnShoulder() && super.isPushable();
    }

    @Override
    public void tick() {
        // The timer counts down on both sides, but shoulder positioning runs only on the server.
        super.tick();
        // The shoulder clip timer counts game ticks, not render frames.
        if (shoulderClipTimer > 0) {
            shoulderClipTimer--;
        }
        if (!level().isClientSide() && isOnShoulder()) {
            followOwnerOnShoulder();
        }
    }

    private void mountShoulder(Player player) {
        setOnShoulder(true);
        // Sends a translatable overlay message, keyed the same way as the dismount message below.
        player.sendOverlayMessage(
                Component.translatable("entity.tinypaws.mouse.shoulder.on"));
    }

    public void dismountShoulder(Player player) {
        setOnShoulder(false);
        player.sendOverlayMessage(
                Component.translatable("entity.tinypaws.mouse.shoulder.off"));
    }

    /** Shoulder offset relative to the owner's position. */
    private static final Vec3 SHOULDER_OFFSET = new Vec3(0.4, 1.42, -0.05);

    private void followOwnerOnShoulder() {
        // Drops off the shoulder when the owner is missing, not a player, dead, or in another
        // level, so it is never pinned to an unreachable position.
        if (!(getOwner() instanceof Player owner) || !owner.isAlive() || owner.level() != level()) {
            setOnShoulder(false);
            return;
        }

        // Rotate offset by the owner's yaw so it follows the player
        Vec3 worldOffset = SHOULDER_OFFSET.yRot((float) -Math.toRadians(owner.getYRot()));
        Vec3 pos = owner.position().add(worldOffset);
        setPos(pos.x, pos.y, pos.z);

        // Track player's facing direction
        setYRot(owner.getYRot());
        setYHeadRot(owner.getYRot());
        yBodyRot = owner.getYRot();

        // Zeroing velocity and fall distance each tick stops motion and fall damage building up
        // while the mouse is carried.
        setDeltaMovement(Vec3.ZERO);
        fallDistance = 0;
    }

    // --- Goals ---

    @Override
    protected void registerGoals() {
        // Lower numbers win: floating beats sitting, and sitting beats every custom mouse goal
        // below it.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new SitWhenOrderedToGoal(this));
        // Priority 2: dancing preempts every lower-priority goal.
        this.goalSelector.addGoal(2, new MouseDanceGoal(this));
        this.goalSelector.addGoal(3, new MouseFoodPickupGoal(this));
        this.goalSelector.addGoal(4, new MouseBegGoal(this, 6.0f));
        this.goalSelector.addGoal(5, new BreedGoal(this, 1.0));
        this.goalSelector.addGoal(6, new MouseFollowOwnerGoal(this, 1.2, 8.0f, 2.0f));
        this.goalSelector.addGoal(7, new MouseBedGoal(this));
        this.goalSelector.addGoal(8, new MouseWanderGoal(this, 1.0));
        this.goalSelector.addGoal(9, new LookAtPlayerGoal(this, Player.class, 6.0f));
        this.goalSelector.addGoal(10, new RandomLookAroundGoal(this));

        // Target goals follow the tamed-pet pattern: defend the owner first, then join the owner's
        // attacks, then retaliate.
        this.targetSelector.addGoal(1, new OwnerHurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new OwnerHurtTargetGoal(this));
        this.targetSelector.addGoal(3, new HurtByTargetGoal(this));
    }

    // --- Breeding ---

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob mate) {
        // create can return null, and the null is passed on to the caller unchanged.
        MouseEntity baby = ModEntityTypes.MOUSE.create(level, EntitySpawnReason.BREEDING);
        if (baby != null) {
            // The baby is tamed at once and given the same owner reference as this parent, not the
            // mate's.
            baby.setTame(true, true);
            baby.setOwnerReference(this.getOwnerReference());
            // Inherit color variant from a random parent
            MouseEntity other = (mate instanceof MouseEntity mouseMate) ? mouseMate : this;
            baby.setColorVariant(random.nextBoolean() ? this.getColorVariant() : other.getColorVariant());
        }
        return baby;
    }

    @Override
    public boolean canMate(Animal otherAnimal) {
        // Both partners must be tamed mice, so wild mice never breed even if fed.
        return super.canMate(otherAnimal) && this.isTame() && (otherAnimal instanceof MouseEntity other) && other.isTame();
    }

    // --- Food interaction ---

    /**
     * Bread, used to tame a wild mouse and to breed tamed ones.
     */
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.BREAD);
    }

    /**
     * Whether {@code stack} carries a vanilla
     * {@link DataComponents#FOOD} component. This is
     * wider than {@link #isFood}.
     */
    public boolean isInterestingFood(ItemStack stack) {
        return stack.has(DataComponents.FOOD);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);

        // Branch order matters: wild taming with bread is checked before breeding and general
        // feeding, so bread never reaches them while the mouse is wild.
        if (!this.isTame() && isFood(itemstack)) {
            // The client returns SUCCESS without acting so the hand swings, while the server
            // consumes the item and rolls the result.
            if (!this.level().isClientSide()) {
                this.usePlayerItem(player, hand, itemstack);
                // nextInt(3) == 0 tames on one attempt in three; the entity event byte sent
                // differs between success and failure.
                if (this.random.nextInt(3) == 0) {
                    this.tame(player);
                    // A newly tamed mouse starts in SIT mode, which also sets the vanilla sit
                    // flags.
                    this.setBehaviorMode(BehaviorMode.SIT);
                    this.level().broadcastEntityEvent(this, (byte) 7);
                } else {
                    this.level().broadcastEntityEvent(this, (byte) 6);
                }
            }
            return InteractionResult.SUCCESS;
        }

        // A second bread is refused here while the mouse is already in love or cannot fall in
        // love, and drops to the later branches.
        if (this.isTame() && isFood(itemstack) && this.canFallInLove() && !this.isInLove()) {
            if (!this.level().isClientSide()) {
                this.feed(player, hand, itemstack, 1f, 4);
                this.setInLove(player);
                if (this.getBehaviorMode() == BehaviorMode.SIT) {
                    // A sitting mouse is switched to WANDER so it can move toward a mate.
                    this.setBehaviorMode(BehaviorMode.WANDER);
                }
            }
            return InteractionResult.SUCCESS;
        }

        // Any item with a vanilla FOOD component can be fed, tamed or not.
        if (isInterestingFood(itemstack)) {
            if (!this.level().isClientSide()) {
                this.feed(player, hand, itemstack, 1f, 4);
            }
            return InteractionResult.SUCCESS;
        }

        // Mount shoulder (shift-right-click)
        if (this.isTame() && isOwnedBy(player) && player.isShiftKeyDown()
                && !isFood(itemstack) && !isOnShoulder()) {
            if (!this.level().isClientSide()) {
                mountShoulder(player);
            }
            return InteractionResult.SUCCESS;
        }

        // Cycle behavior mode (right-click)
        if (this.isTame() && isOwnedBy(player) && !isFood(itemstack)) {
            if (!this.level().isClientSide()) {
                cycleBehaviorMode(player);
            }
            return InteractionResult.SUCCESS;
        }

        return super.mobInteract(player, hand);
    }

    private void cycleBehaviorMode(Player player) {
        // The cycle is FOLLOW to WANDER to SIT and back, independent of the enum's declared order.
        BehaviorMode next = switch (getBehaviorMode()) {
            case FOLLOW -> BehaviorMode.WANDER;
            case WANDER -> BehaviorMode.SIT;
            case SIT -> BehaviorMode.FOLLOW;
        };
        setBehaviorMode(next);
        // The key is built from the lowercased name, for example
        // entity.tinypaws.mouse.mode.wander; Locale.ROOT keeps the lowercasing independent of the
        // system language.
        player.sendOverlayMessage(
                Component.translatable("entity.tinypaws.mouse.mode." + next.name().toLowerCase(Locale.ROOT)));
    }

    // --- GeoAnimatable ---

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller named movement with a 5-tick transition; the checks below run in
        // priority order: dancing, begging, still clips, walking, idle.
        controllers.add(new AnimationController<MouseEntity>("movement", 5, state -> {
            MouseEntity mouse = state.animatable();
            state.setControllerSpeed(1.0f);

            // Dancing takes top priority
            if (mouse.isDancing()) {
                // Clip names here must match the animation names in the model's animation file
                // exactly as written.
                return state.setAndContinue(RawAnimation.begin().thenLoop("Dancing"));
            }
            if (mouse.isBegging()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("Beggiing"));
            }
            // Riding, eating and SIT mode all share the shoulder clips.
            if (mouse.isOnShoulder() || mouse.isEating() || mouse.getBehaviorMode() == BehaviorMode.SIT) {
                // Pick a random shoulder clip and hold it for the clip's duration
                if (mouse.shoulderClip == null || mouse.shoulderClipTimer <= 0) {
                    mouse.shoulderClip = SHOULDER_CLIPS.get(mouse.getRandom().nextInt(SHOULDER_CLIPS.size()));
                    mouse.shoulderClipTimer = SHOULDER_CLIP_TICKS.get(mouse.shoulderClip);
                }
                // thenPlay plays the clip once, and the timer decides when the next one starts.
                return state.setAndContinue(RawAnimation.begin().thenPlay(mouse.shoulderClip));
            }
            // Leaving the still states clears the clip, so the next sit or ride starts with a
            // fresh pick.
            mouse.shoulderClip = null;
            if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walking"));
            }
            // Idle is the fallback once no other state matches and the mouse is not moving.
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }
}
