/*
 * Binds the activity_my_collections layout, rooted at a ConstraintLayout, to seven typed children:
 * a Toolbar, the RecyclerView rvCroped, two FrameLayouts, an HnativeBannerView, a LinearLayout and
 * a TextView. Both inflate overloads funnel into bind, which looks each child up by ID in
 * declaration order and returns an instance only when every one is present, otherwise throwing
 * NullPointerException naming the first missing ID.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView;
import com.galdelor.alldocumentreader.docviewer.R;

public final class ActivityMyCollectionsBinding implements ViewBinding {
  /**
   * The same view handed to bind, cast to ConstraintLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final HnativeBannerView containersmall;

  @NonNull
  public final FrameLayout continernative;

  @NonNull
  public final LinearLayout layoutNotfound;

  @NonNull
  public final RecyclerView rvCroped;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNotFound;

  private ActivityMyCollectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull HnativeBannerView containersmall,
      @NonNull FrameLayout continernative, @NonNull LinearLayout layoutNotfound,
      @NonNull RecyclerView rvCroped, @NonNull Toolbar toolbar, @NonNull TextView tvNotFound) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.containersmall = containersmall;
    this.continernative = continernative;
    this.layoutNotfound = layoutNotfound;
    this.rvCroped = rvCroped;
    this.toolbar = toolbar;
    this.tvNotFound = tvNotFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and with no
    // parent to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attachment, if requested, happens in
    // the next step, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id still set to that lookup, skipping
    // construction and reaching the error path below.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.containersmall;
      HnativeBannerView containersmall = ViewBindings.findChildViewById(rootView, id);
      if (containersmall == null) {
        break missingId;
      }

      // This and ad_view_container are both FrameLayouts, so if the layout swapped the two IDs,
      // bind would still succeed but each field would hold the other view.
      id = R.id.continernative;
      FrameLayout continernative = ViewBindings.findChildViewById(rootView, id);
      if (continernative == null) {
        break missingId;
      }

      id = R.id.layoutNotfound;
      LinearLayout layoutNotfound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotfound == null) {
        break missingId;
      }

      id = R.id.rvCroped;
      RecyclerView rvCroped = ViewBindings.findChildViewById(rootView, id);
      if (rvCroped == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNotFound;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      // Example: a layout with all seven IDs present reaches here; one lacking only tvNotFound
      // instead breaks at the last check with id equal to R.id.tvNotFound.
      return new ActivityMyCollectionsBinding((ConstraintLayout) rootView, adViewContainer,
          containersmall, continernative, layoutNotfound, rvCroped, toolbar, tvNotFound);
    }
    // getResourceName turns the numeric ID into its package:id/name form so the message names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
