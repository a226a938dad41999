/*
 * Binds a layout whose ConstraintLayout root holds a FrameLayout, an HnativeBannerView, a
 * RecyclerView and a Toolbar. inflate creates the view tree and hands its root to bind, which
 * resolves the four children in a fixed order and returns a binding only when every one is found.
 * Otherwise bind throws a NullPointerException carrying the missing child's resource name, so no
 * partly filled instance is returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView;
import com.galdelor.alldocumentreader.docviewer.R;

public final class FolderDocumentlistActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final HnativeBannerView containersmall;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FolderDocumentlistActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull HnativeBannerView containersmall,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.containersmall = containersmall;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderDocumentlistActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root carries no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderDocumentlistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the layout root itself, with parent consulted only for
    // layout parameters; the explicit addView runs when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.folder_documentlist_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderDocumentlistActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The field adViewContainer maps to the layout ID ad_view_container, so an error here
      // reports that ID name.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of another type throws
      // ClassCastException here, after all four children were found.
      return new FolderDocumentlistActivityBinding((ConstraintLayout) rootView, adViewContainer,
          containersmall, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
