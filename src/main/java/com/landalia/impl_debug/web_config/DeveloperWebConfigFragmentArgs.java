/*
 * Carries the single "title" navigation argument for the web config screen in a string-keyed map.
 * fromBundle and fromSavedStateHandle read the title, fall back to a fixed default when the key is
 * absent, and throw IllegalArgumentException when it is present but null. toBundle and
 * toSavedStateHandle write the title out with the same default. Builder copies an existing
 * instance's map, lets setTitle replace the value, and builds a new instance from another copy.
 */
package com.landalia.impl_debug.web_config;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DeveloperWebConfigFragmentArgs implements NavArgs {
    /**
     * Maps each argument name to its value. The only key ever put is "title", and its value is
     * never null because every path that stores it rejects null.
     */
    private final HashMap arguments;

    @SuppressWarnings("unchecked")
    @NonNull
    public static com.landalia.impl_debug.web_config.DeveloperWebConfigFragmentArgs
    fromBundle(@NonNull Bundle bundle) {
        DeveloperWebConfigFragmentArgs developerDebugFragmentArgs;
        // Set before any read, so values unparcelled from the bundle load their classes through
        // this class's loader.
        bundle.setClassLoader(DeveloperWebConfigFragmentArgs.class.getClassLoader());
        // An absent key gives the default title. A key that is present with a null value counts as
        // a caller error and throws, so a null title never reaches the map.
        if (bundle.containsKey("title")) {
            String string = bundle.getString("title");
            if (string != null) {
                developerDebugFragmentArgs = new com.landalia.impl_debug.web_config.DeveloperWebConfigFragmentArgs();
                developerDebugFragmentArgs.arguments.put("title", string);
            } else {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
        } else {
            developerDebugFragmentArgs = new com.landalia.impl_debug.web_config.DeveloperWebConfigFragmentArgs();
            developerDebugFragmentArgs.arguments.put("title", "新建配置");
        }
        return developerDebugFragmentArgs;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static com.landalia.impl_debug.web_config.DeveloperWebConfigFragmentArgs
    fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        DeveloperWebConfigFragmentArgs developerDebugFragmentArgs;
        if (savedStateHandle.contains("title")) {
            // The value is cast to String, so a non-String value stored under "title" throws
            // ClassCastException here.
            String str = (String) savedStateHandle.get("title");
            if (str != null) {
                developerDebugFragmentArgs = new com.landalia.impl_debug.web_config.DeveloperWebConfigFragmentArgs();
                developerDebugFragmentArgs.arguments.put("title", str);
            } else {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
        } else {
            developerDebugFragmentArgs = new com.landalia.impl_debug.web_config.DeveloperWebConfigFragmentArgs();
            developerDebugFragmentArgs.arguments.put("title", "新建配置");
        }
        return developerDebugFragmentArgs;
    }

    private DeveloperWebConfigFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Copies the given map, so later setTitle calls on the Builder that supplied it do not change
     * this instance.
     */
    private DeveloperWebConfigFragmentArgs(HashMap hashMap) {
        HashMap hashMap2 = new HashMap();
        this.arguments = hashMap2;
        hashMap2.putAll(hashMap);
    }

    @NonNull
    public String getTitle() {
        return (String) this.arguments.get("title");
    }

    @SuppressLint({"RestrictedApi"})
    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // A missing key, as in an instance built from an empty Builder, is written as the default
        // title, so the bundle always carries a title.
        if (this.arguments.containsKey("title")) {
            bundle.putString("title", (String) this.arguments.get("title"));
        } else {
            bundle.putString("title", "新建配置");
        }
        return bundle;
    }

    @SuppressLint({"RestrictedApi"})
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("title")) {
            savedStateHandle.set("title", (String) this.arguments.get("title"));
        } else {
            savedStateHandle.set("title", "新建配置");
        }
        return savedStateHandle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        com.landalia.impl_debug.web_config.DeveloperWebConfigFragmentArgs developerDebugFragmentArgs = (com.landalia.impl_debug.web_config.DeveloperWebConfigFragmentArgs) obj;
        // Key presence is compared first. A present title is never null, so getTitle is null only
        // when the key is absent; the last line therefore compares the two strings or accepts two
        // absent titles.
        if (this.arguments.containsKey("title") != developerDebugFragmentArgs.arguments.containsKey("title")) {
            return false;
        }
        return getTitle() != null ? getTitle().equals(developerDebugFragmentArgs.getTitle()) : developerDebugFragmentArgs.getTitle() == null;
    }

    @Override
    public int hashCode() {
        // Hashes only the title, to match equals: an absent title gives 31, and a present one
        // gives 31 plus its String hash.
        return 31 + (getTitle() != null ? getTitle().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DeveloperWebConfigFragmentArgs{title=" + getTitle() + "}";
    }

    public static final class Builder {
        private final HashMap arguments;

        @SuppressWarnings("unchecked")
        public Builder(@NonNull DeveloperWebConfigFragmentArgs developerDebugFragmentArgs) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            // Starts from a copy, so setTitle on this Builder leaves the source instance
            // unchanged.
            hashMap.putAll(developerDebugFragmentArgs.arguments);
        }

        @NonNull
        public com.landalia.impl_debug.web_config.DeveloperWebConfigFragmentArgs build() {
            // Copies the map again, so the Builder can keep changing after build without affecting
            // instances already built.
            return new DeveloperWebConfigFragmentArgs(this.arguments);
        }

        @NonNull
        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setTitle(@NonNull String str) {
            // The null check is kept because @NonNull is not enforced at run time, so Java callers
            // can still pass null.
            if (str != null) {
                this.arguments.put("title", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }

        public Builder() {
            // Starts with no title. An instance built from it returns null from getTitle, and its
            // toBundle and toSavedStateHandle write the default title.
            this.arguments = new HashMap();
        }
    }
}
