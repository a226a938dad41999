/*
 * Binds the folder details screen, giving typed access to an ad frame, a native banner, a
 * RecyclerView and a toolbar. Both inflate overloads end in bind, which resolves the four children
 * by id. It either returns a fully populated binding or throws a NullPointerException naming the
 * first missing view.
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

/**
 * A view binding class for the layout file {@code res/layout/activity_folder_details.xml}.
 */
public final class ActivityFolderDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final HnativeBannerView containersmall;

  @NonNull
  public final RecyclerView rvFolderDetail;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFolderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull HnativeBannerView containersmall,
      @NonNull RecyclerView rvFolderDetail, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.containersmall = containersmall;
    this.rvFolderDetail = rvFolderDetail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a layout-params source here. Attaching happens separately below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_folder_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderDetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception can name the id that failed after a break.
    int id;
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

      // Reached only when the ad frame and banner were both found, since the checks run in
      // sequence.
      id = R.id.rvFolderDetail;
      RecyclerView rvFolderDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvFolderDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ActivityFolderDetailsBinding((ConstraintLayout) rootView, adViewContainer,
          containersmall, rvFolderDetail, toolbar);
    }
    // getResourceName gives the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
