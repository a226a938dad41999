/*
 * Wraps the activity_home layout, whose root is a DrawerLayout, so callers get typed references to
 * three NavigationView children instead of looking them up by ID. Either inflate overload builds
 * the view tree and passes it to bind, which resolves every child, and an instance is created only
 * after all lookups succeed.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.galdelor.alldocumentreader.docviewer.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Same object as drawerLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final NavigationView navViewHead;

  @NonNull
  public final NavigationView navigationDrawerContainer;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView, @NonNull NavigationView navViewHead,
      @NonNull NavigationView navigationDrawerContainer) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.navViewHead = navViewHead;
    this.navigationDrawerContainer = navigationDrawerContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent only supplies
    // layout parameters; adding happens explicitly below, and a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a DrawerLayout throws
    // ClassCastException rather than the missing-ID error.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    int id;
    // id is set before each lookup, so a break leaves it holding the first ID not found in the
    // order nav_view, nav_view_head, navigation_drawer_container.
    missingId: {
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.nav_view_head;
      NavigationView navViewHead = ViewBindings.findChildViewById(rootView, id);
      if (navViewHead == null) {
        break missingId;
      }

      id = R.id.navigation_drawer_container;
      NavigationView navigationDrawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerContainer == null) {
        break missingId;
      }

      return new ActivityHomeBinding((DrawerLayout) rootView, drawerLayout, navView, navViewHead,
          navigationDrawerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
