// Stand-in for the mod loader: a spec of typed config values; each gives its default until set.
// The loader would read them from the world's server config file; the stand-in does not.
package net.minecraftforge.common;

import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {

    public static class ConfigValue<T> {

        private T value;

        ConfigValue(T defaultValue) {
            value = defaultValue;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue) {
            super(defaultValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue) {
            super(defaultValue);
        }
    }

    public static class Builder {

        public Builder push(String path) {
            return this;
        }

        public Builder pop() {
            return this;
        }

        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return new BooleanValue(defaultValue);
        }

        /**
         * Min and max are ignored here, while Forge uses them to correct out-of-range values read
         * from the config file.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(defaultValue);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return new DoubleValue(defaultValue);
        }

        /**
         * The validator is never called.
         */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue,
                                                              Predicate<Object> validator) {
            return new ConfigValue<>(defaultValue);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }
}
