/*
 * Gives typed references to the views of the main documents screen: a native banner, a content
 * frame, a bottom navigation bar and a toolbar. inflate builds the tree and passes its root to
 * bind, which looks the required children up by id one at a time. The first id not found stops the
 * lookup and is reported by resource name in a NullPointerException, so any binding returned has
 * every field set.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView;
import com.galdelor.alldocumentreader.docviewer.R;

/**
 * A view binding class for the layout file {@code res/layout/activity_docs_main.xml}.
 */
public final class ActivityDocsMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HnativeBannerView containersmall;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDocsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull HnativeBannerView containersmall, @NonNull FrameLayout contentLayout,
      @NonNull ConstraintLayout drawerLayout, @NonNull BottomNavigationView navigation,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containersmall = containersmall;
    this.contentLayout = contentLayout;
    this.drawerLayout = drawerLayout;
    this.navigation = navigation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build layout params that fit that
    // parent.
    View root = inflater.inflate(R.layout.activity_docs_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocsMainBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.containersmall;
      HnativeBannerView containersmall = ViewBindings.findChildViewById(rootView, id);
      if (containersmall == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Not looked up: drawerLayout is the root view itself, so it and getRoot() return the same
      // object.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDocsMainBinding((ConstraintLayout) rootView, containersmall, contentLayout,
          drawerLayout, navigation, toolbar);
    }
    // Only reached through a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
