/*
 * Holds the single "title" navigation argument of the auto-update screen in a raw HashMap.
 * fromBundle and fromSavedStateHandle fill it: an absent key gets the default test title, and a
 * key present with a null value throws IllegalArgumentException. toBundle and toSavedStateHandle
 * write it back with the same default. Builder copies a map and builds a new instance from it.
 * equals and hashCode consider only the title.
 */
package com.landalia.impl_debug.auto_update;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AutoUpdateFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name; "title" is the only key used.
     */
    private final HashMap arguments = new HashMap();

    private AutoUpdateFragmentArgs() {
    }

    /**
     * Used by Builder.build; putAll copies the entries, so later Builder edits do not reach a
     * built instance.
     */
    private AutoUpdateFragmentArgs(HashMap hashMap) {
        arguments.putAll(hashMap);
    }

    @NonNull
    public static AutoUpdateFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AutoUpdateFragmentArgs autoUpdateFragmentArgs = new AutoUpdateFragmentArgs();
        // Sets the class loader before any value is read, so unparcelling uses this class's
        // loader.
        bundle.setClassLoader(AutoUpdateFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("title")) {
            String string = bundle.getString("title");
            if (string != null) {
                autoUpdateFragmentArgs.arguments.put("title", string);
            } else {
                throw new IllegalArgumentException(
                    "Argument \"title\" is marked as non-null but was passed a null value."
                );
            }
        } else {
            // When the caller passed no title, the default test title is stored.
            autoUpdateFragmentArgs.arguments.put("title", "自动升级压力测试");
        }
        return autoUpdateFragmentArgs;
    }

    @NonNull
    public static AutoUpdateFragmentArgs fromSavedStateHandle(
        @NonNull SavedStateHandle savedStateHandle
    ) {
        AutoUpdateFragmentArgs autoUpdateFragmentArgs = new AutoUpdateFragmentArgs();
        if (savedStateHandle.contains("title")) {
            String str = (String) savedStateHandle.get("title");
            if (str != null) {
                autoUpdateFragmentArgs.arguments.put("title", str);
            } else {
                throw new IllegalArgumentException(
                    "Argument \"title\" is marked as non-null but was passed a null value."
                );
            }
        } else {
            autoUpdateFragmentArgs.arguments.put("title", "自动升级压力测试");
        }
        return autoUpdateFragmentArgs;
    }

    /**
     * Compares presence of the key first, then the values. An instance from an empty Builder (no
     * key) is never equal to one from fromBundle, which always stores a title.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            AutoUpdateFragmentArgs autoUpdateFragmentArgs = (AutoUpdateFragmentArgs) obj;
            if (arguments.containsKey("title") != autoUpdateFragmentArgs.arguments.containsKey(
                "title")) {
                return false;
            }
            return getTitle() != null ? getTitle().equals(autoUpdateFragmentArgs.getTitle())
                                      : autoUpdateFragmentArgs.getTitle() == null;
        } else {
            return false;
        }
    }

    @NonNull
    public String getTitle() {
        // Returns whatever the map holds; for an instance built from a Builder whose setTitle was
        // never called, that is null.
        return (String) arguments.get("title");
    }

    public int hashCode() {
        // Computed as 31 * 1 + title hash; a null title gives 31.
        return 31 + (getTitle() != null ? getTitle().hashCode() : 0);
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("title")) {
            bundle.putString("title", (String) arguments.get("title"));
        } else {
            // Same default as fromBundle, used when the map has no title key.
            bundle.putString("title", "自动升级压力测试");
        }
        return bundle;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (arguments.containsKey("title")) {
            savedStateHandle.set("title", (String) arguments.get("title"));
        } else {
            savedStateHandle.set("title", "自动升级压力测试");
        }
        return savedStateHandle;
    }

    public String toString() {
        return "AutoUpdateFragmentArgs{title=" + getTitle() + "}";
    }

    public static final class Builder {
        private final HashMap arguments;

        /**
         * Starts empty; build() without setTitle gives an instance with no title key.
         */
        public Builder() {
            arguments = new HashMap();
        }

        public Builder(@NonNull AutoUpdateFragmentArgs autoUpdateFragmentArgs) {
            arguments = new HashMap();
            arguments.putAll(autoUpdateFragmentArgs.arguments);
        }

        @NonNull
        public AutoUpdateFragmentArgs build() {
            return new AutoUpdateFragmentArgs(arguments);
        }

        @NonNull
        public String getTitle() {
            return (String) arguments.get("title");
        }

        @NonNull
        public Builder setTitle(@NonNull String str) {
            // Checked at runtime because the @NonNull annotation is not enforced on callers.
            if (str != null) {
                arguments.put("title", str);
                return this;
            }
            throw new IllegalArgumentException(
                "Argument \"title\" is marked as non-null but was passed a null value."
            );
        }
    }
}
