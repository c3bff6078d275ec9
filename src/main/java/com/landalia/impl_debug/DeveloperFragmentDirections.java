/*
 * Builds the navigation actions that leave the developer menu, one class per target screen, each
 * carrying an optional "title" string. A caller gets a builder from a static factory and may call
 * setTitle. The navigation component then reads getActionId and getArguments. When no title was
 * set, getArguments writes a fixed default title instead of leaving the key out. equals and
 * hashCode compare the title and the action id, so two builders with the same target and title are
 * equal.
 */
package com.landalia.impl_debug;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class DeveloperFragmentDirections {
  /**
   * Private constructor, so the class serves only through its static factory methods.
   */
  private DeveloperFragmentDirections() {
  }

  @NonNull
  public static ActionDeveloperFragmentToAutoUpdateFragment actionDeveloperFragmentToAutoUpdateFragment(
      ) {
    // Each call returns a new builder with no arguments set.
    return new ActionDeveloperFragmentToAutoUpdateFragment();
  }

  @NonNull
  public static ActionDeveloperFragmentToDeveloperDetailFragment actionDeveloperFragmentToDeveloperDetailFragment(
      ) {
    return new ActionDeveloperFragmentToDeveloperDetailFragment();
  }

  public static class ActionDeveloperFragmentToAutoUpdateFragment implements NavDirections {
    /**
     * Raw map of arguments by name; the only key ever put is "title", always with a String value.
     */
    private final HashMap arguments = new HashMap();

    private ActionDeveloperFragmentToAutoUpdateFragment() {
    }

    @NonNull
    public ActionDeveloperFragmentToAutoUpdateFragment setTitle(@NonNull String title) {
      // @NonNull is not enforced at run time, so this explicit check turns a null title into an
      // IllegalArgumentException.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      // A second call replaces the earlier title; returning this allows chaining after the factory
      // call.
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes made to it never reach the stored
      // arguments.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __outArguments.putString("title", title);
      } else {
        __outArguments.putString("title", "自动升级压力测试");
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R_2.id.action_developerFragment_to_autoUpdateFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      // Returns null when setTitle was never called; the default used by getArguments is not
      // applied here.
      return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDeveloperFragmentToAutoUpdateFragment that = (ActionDeveloperFragmentToAutoUpdateFragment) object;
      // A builder with a title set and one without compare unequal before the values are even
      // looked at.
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines with multiplier 31: the title hash (0 when unset) first, then the action id, the
      // same fields equals compares.
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeveloperFragmentToAutoUpdateFragment(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + "}";
    }
  }

  /**
   * Same structure as the auto-update action, but it targets the detail destination and uses its
   * own default title.
   */
  public static class ActionDeveloperFragmentToDeveloperDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDeveloperFragmentToDeveloperDetailFragment() {
    }

    @NonNull
    public ActionDeveloperFragmentToDeveloperDetailFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __outArguments.putString("title", title);
      } else {
        __outArguments.putString("title", "detail title");
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // The detail action's id from R_2.id, which the navigation component matches against its
      // graph.
      return R_2.id.action_developerFragment_to_developerDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDeveloperFragmentToDeveloperDetailFragment that = (ActionDeveloperFragmentToDeveloperDetailFragment) object;
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeveloperFragmentToDeveloperDetailFragment(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + "}";
    }
  }
}
