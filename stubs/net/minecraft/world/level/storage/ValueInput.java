// Stand-in for Minecraft's save input.
package net.minecraft.world.level.storage;

import java.util.Map;
import java.util.Optional;

public class ValueInput {
    private final Map<String, Object> values;

    /**
     * Reads the output's own map, so later writes still show.
     */
    public ValueInput(ValueOutput output) {
        this.values = output.values;
    }

    public byte getByteOr(String key, byte fallback) {
        return values.get(key) instanceof Byte value ? value : fallback;
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return values.get(key) instanceof Boolean value ? value : fallback;
    }

    public Optional<String> getString(String key) {
        return Optional.ofNullable((String) values.get(key));
    }
}
