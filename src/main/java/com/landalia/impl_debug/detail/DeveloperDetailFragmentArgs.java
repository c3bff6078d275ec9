/*
 * Carries the detail screen's single title argument in a map, with "detail title" as the default.
 * fromBundle and fromSavedStateHandle read the title, Builder creates an instance directly, and
 * toBundle and toSavedStateHandle write it back, so a round trip keeps any title that was set. A
 * key that is present but holds null is rejected with IllegalArgumentException instead of falling
 * back to the default. Equality and hashing depend only on the title.
 */
package com.landalia.impl_debug.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DeveloperDetailFragmentArgs implements NavArgs {
    /**
     * Maps argument names to values; the only key ever stored is title.
     */
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    private DeveloperDetailFragmentArgs() {
    }

    @SuppressWarnings("unused")
    private DeveloperDetailFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unused")
    public static DeveloperDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DeveloperDetailFragmentArgs __result = new DeveloperDetailFragmentArgs();
        // The class loader is set before any read so the bundle can unparcel its contents.
        bundle.setClassLoader(DeveloperDetailFragmentArgs.class.getClassLoader());
        // A missing key falls back to the default, so an empty bundle yields "detail title".
        if (bundle.containsKey("title")) {
            String title;
            title = bundle.getString("title");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("title", title);
        } else {
            __result.arguments.put("title", "detail title");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unused")
    public static DeveloperDetailFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        DeveloperDetailFragmentArgs __result = new DeveloperDetailFragmentArgs();
        if (savedStateHandle.contains("title")) {
            String title;
            title = savedStateHandle.get("title");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("title", title);
        } else {
            __result.arguments.put("title", "detail title");
        }
        return __result;
    }

    @SuppressWarnings("unused")
    @NonNull
    public String getTitle() {
        // Both factories always store a value, so this returns null only for an instance built
        // with Builder without calling setTitle.
        return (String) arguments.get("title");
    }

    @SuppressWarnings({"unchecked", "unused"})
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // A missing key is written as the default, so the resulting bundle always contains a
        // title.
        if (arguments.containsKey("title")) {
            String title = (String) arguments.get("title");
            __result.putString("title", title);
        } else {
            __result.putString("title", "detail title");
        }
        return __result;
    }

    @SuppressWarnings({"unchecked", "unused"})
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("title")) {
            String title = (String) arguments.get("title");
            __result.set("title", title);
        } else {
            __result.set("title", "detail title");
        }
        return __result;
    }

    @SuppressWarnings("unused")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DeveloperDetailFragmentArgs that = (DeveloperDetailFragmentArgs) object;
        // Presence is compared before the value, so an instance built without a title never equals
        // one holding the default.
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unused")
    @Override
    public int hashCode() {
        int result = 1;
        // Uses only the title, matching equals; a null title hashes to 31.
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unused")
    @Override
    public String toString() {
        return "DeveloperDetailFragmentArgs{"
                + "title=" + getTitle()
                + "}";
    }

    @SuppressWarnings("unused")
    public static final class Builder {
        @SuppressWarnings("unused")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unused")
        public Builder(@NonNull DeveloperDetailFragmentArgs original) {
            // putAll copies the entries into this builder's own map, so later setTitle calls leave
            // original unchanged.
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        @NonNull
        public DeveloperDetailFragmentArgs build() {
            // The constructor copies the builder's map, so reusing the builder after build does
            // not change the result.
            DeveloperDetailFragmentArgs result = new DeveloperDetailFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unused")
        @NonNull
        public Builder setTitle(@NonNull String title) {
            // @NonNull does not stop null at run time, so the value is checked here.
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            return this;
        }

        @SuppressWarnings("unused")
        @NonNull
        public String getTitle() {
            return (String) arguments.get("title");
        }
    }
}
