// Stand-in for Forge 47, not its code: only the members EconomyJobs calls.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {

    private final List<LongValue> values;

    private ForgeConfigSpec(List<LongValue> values) { this.values = values; }

    /**
     * Reads the TOML file; a missing or out-of-range value takes its default, and the file is
     * written back with it (a missing file gets every default).
     */
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build()) {
            config.load();
            boolean corrected = false;
            for (LongValue v : values) {
                Object raw = config.get(v.path);
                // An out-of-range number falls back to the default here; Forge's range check
                // clamps it to the nearest bound instead.
                if (raw instanceof Number n && n.longValue() >= v.min && n.longValue() <= v.max) {
                    v.value = n.longValue();
                } else {
                    v.value = v.defaultValue;
                    config.set(v.path, v.defaultValue);
                    corrected = true;
                }
            }
            if (corrected) config.save();
        }
    }

    public static class Builder {

        private final List<String> path = new ArrayList<>();
        private final List<LongValue> values = new ArrayList<>();

        public Builder push(String name) { path.add(name); return this; }

        /**
         * Popping an empty path throws IndexOutOfBoundsException here, IllegalArgumentException in
         * Forge.
         */
        public Builder pop() { path.remove(path.size() - 1); return this; }

        public LongValue defineInRange(String name, long defaultValue, long min, long max) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            LongValue v = new LongValue(full, defaultValue, min, max);
            values.add(v);
            return v;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> {

        final List<String> path;
        final T defaultValue;
        T value;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }
    }

    public static class LongValue extends ConfigValue<Long> {

        private final long min;
        private final long max;

        LongValue(List<String> path, long defaultValue, long min, long max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }
    }
}
