// Stand-in for Minecraft's save output.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

public class ValueOutput {
    final Map<String, Object> values = new HashMap<>();

    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    /**
     * Kept as Boolean, not a byte as in NBT.
     */
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }
}
