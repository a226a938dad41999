/*
 * Binds the activity_home_main layout, rooted at a ConstraintLayout, to eleven typed child fields:
 * a Toolbar, a RecyclerView, a StorageGraphView, an HnativeBannerView, a CardView, and image, text
 * and container views. Callers use inflate, which builds the tree from R.layout.activity_home_main
 * and hands it to bind, or call bind directly on a view already inflated from that layout. bind
 * resolves each child in a fixed order and either returns a fully populated instance or throws, so
 * no field of a returned binding is null.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView;
import com.tonyodev.storagegrapher.widget.StorageGraphView;
import com.galdelor.alldocumentreader.docviewer.R;

public final class ActivityHomeMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final CardView collections;

  @NonNull
  public final HnativeBannerView containersmall;

  @NonNull
  public final ImageView fone;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout internal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StorageGraphView storageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvcollection;

  private ActivityHomeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull CardView collections,
      @NonNull HnativeBannerView containersmall, @NonNull ImageView fone, @NonNull ImageView img,
      @NonNull LinearLayout internal, @NonNull RecyclerView recyclerView,
      @NonNull StorageGraphView storageView, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
      @NonNull TextView tvcollection) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.collections = collections;
    this.containersmall = containersmall;
    this.fone = fone;
    this.img = img;
    this.internal = internal;
    this.recyclerView = recyclerView;
    this.storageView = storageView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvcollection = tvcollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout parameters from any container
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true the root is added by hand, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMainBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      // findChildViewById searches beneath rootView; assigning its generic result to FrameLayout
      // casts it, so a view with this ID but of another class raises ClassCastException.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.collections;
      CardView collections = ViewBindings.findChildViewById(rootView, id);
      if (collections == null) {
        break missingId;
      }

      id = R.id.containersmall;
      HnativeBannerView containersmall = ViewBindings.findChildViewById(rootView, id);
      if (containersmall == null) {
        break missingId;
      }

      id = R.id.fone;
      ImageView fone = ViewBindings.findChildViewById(rootView, id);
      if (fone == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.internal;
      LinearLayout internal = ViewBindings.findChildViewById(rootView, id);
      if (internal == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.storageView;
      StorageGraphView storageView = ViewBindings.findChildViewById(rootView, id);
      if (storageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvcollection;
      TextView tvcollection = ViewBindings.findChildViewById(rootView, id);
      if (tvcollection == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; a root that is not a
      // ConstraintLayout fails this cast, after the lookups.
      return new ActivityHomeMainBinding((ConstraintLayout) rootView, adViewContainer, collections,
          containersmall, fone, img, internal, recyclerView, storageView, toolbar, tvTitle,
          tvcollection);
    }
    // Example: if the layout has no toolbar, the first eight lookups succeed, id is R.id.toolbar
    // at the break, and getResourceName yields its full name of the form package:id/toolbar, which
    // is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
