/*
 * Binds the activity_pdfreader layout, rooted at a ConstraintLayout, to a PDFView, a Toolbar, the
 * TextView tvPageNumber, a RelativeLayout named frameLayout, a FrameLayout and an
 * HnativeBannerView. inflate creates the tree and delegates to bind, which checks the six IDs in
 * order and constructs the binding only once all are found.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView;
import com.galdelor.alldocumentreader.docviewer.R;

public final class ActivityPdfreaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final HnativeBannerView containersmall;

  /**
   * Typed as RelativeLayout whatever its name says; the view with ID frameLayout must be a
   * RelativeLayout or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPageNumber;

  private ActivityPdfreaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull HnativeBannerView containersmall,
      @NonNull RelativeLayout frameLayout, @NonNull PDFView pdfView, @NonNull Toolbar toolbar,
      @NonNull TextView tvPageNumber) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.containersmall = containersmall;
    this.frameLayout = frameLayout;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
    this.tvPageNumber = tvPageNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfreaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller has to place getRoot into a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfreaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent lets the inflater build layout parameters for the root; attaching is deferred
    // to addView so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_pdfreader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfreaderBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the error path can report which of the six was absent.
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

      id = R.id.frameLayout;
      RelativeLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPageNumber;
      TextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      // Reached only if all six lookups succeeded; the root cast to ConstraintLayout comes last,
      // so a wrong root type surfaces only after every child is found.
      return new ActivityPdfreaderBinding((ConstraintLayout) rootView, adViewContainer,
          containersmall, frameLayout, pdfView, toolbar, tvPageNumber);
    }
    // Example: with pdfView missing, the first three lookups pass, id is R.id.pdfView at the
    // break, and the exception message ends with that ID's package:id/pdfView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
