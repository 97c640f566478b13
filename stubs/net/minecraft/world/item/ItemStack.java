// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean is(Item other) {
        return !isEmpty() && item == other;
    }

    public boolean has(Class<?> type) {
        return !isEmpty() && item.components.containsKey(type);
    }

    public <T> T get(Class<T> type) {
        return isEmpty() ? null : type.cast(item.components.get(type));
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, count);
        count -= taken;
        return new ItemStack(item, taken);
    }

    public void shrink(int amount) {
        count -= amount;
    }
}
