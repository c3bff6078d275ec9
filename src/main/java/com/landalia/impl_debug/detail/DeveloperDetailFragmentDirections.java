/*
 * Builds the navigation request that moves from the developer detail screen to the web config
 * screen, with an optional title argument. Callers get an action from the static factory and may
 * chain setTitle. The navigation controller then reads getActionId and getArguments from it.
 */
package com.landalia.impl_debug.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.landalia.impl_debug.R_2;

import java.util.HashMap;

public class DeveloperDetailFragmentDirections {
  private DeveloperDetailFragmentDirections() {
  }

  @NonNull
  public static ActionDeveloperDetailFragmentToDeveloperWebConfigFragment actionDeveloperDetailFragmentToDeveloperWebConfigFragment(
      ) {
    return new ActionDeveloperDetailFragmentToDeveloperWebConfigFragment();
  }

  /**
   * Arguments live in a map so that an unset title can be told apart from a set one; getArguments,
   * equality and hashing all depend on that difference.
   */
  public static class ActionDeveloperDetailFragmentToDeveloperWebConfigFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDeveloperDetailFragmentToDeveloperWebConfigFragment() {
    }

    @NonNull
    public ActionDeveloperDetailFragmentToDeveloperWebConfigFragment setTitle(
        @NonNull String title) {
      // Null is rejected at runtime as well, since the annotation alone does not stop a null from
      // reaching the map.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      else {
        // With no title set, the bundle still gets the same fixed label that the adapter's
        // configAdd shows, so the target screen always finds a title key.
        __result.putString("title", "新建配置");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R_2.id.action_developerDetailFragment_to_developerWebConfigFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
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
      ActionDeveloperDetailFragmentToDeveloperWebConfigFragment that = (ActionDeveloperDetailFragmentToDeveloperWebConfigFragment) object;
      // Two actions differ if only one of them has a title set, even before the values are
      // compared.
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
      // With no title the hash is 31 * (31 * 1 + 0) + actionId, which is 961 plus the action id.
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeveloperDetailFragmentToDeveloperWebConfigFragment(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + "}";
    }
  }
}
