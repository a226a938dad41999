/*
 * Holds typed, final references to 25 required views of the content_main layout under a
 * ConstraintLayout root: nine CardViews, nine TextViews, two ImageViews, a FrameLayout, a
 * LinearLayout, a ScrollView, a StorageGraphView and an HnativeBannerView. Both inflate methods
 * build the tree and hand its root to bind. bind looks up every child by id in the same order as
 * the fields and throws with the first missing id's name. Only bind calls the private constructor,
 * so a built instance never has a null field, and getRoot returns the root with its
 * ConstraintLayout type.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView;
import com.tonyodev.storagegrapher.widget.StorageGraphView;
import com.galdelor.alldocumentreader.docviewer.R;

public final class ContentMainBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final CardView allfiles;

  @NonNull
  public final TextView allfilestext;

  @NonNull
  public final CardView collections;

  /**
   * Typed with a library view class, so the layout must declare containersmall as that class or a
   * subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final HnativeBannerView containersmall;

  @NonNull
  public final CardView docfiles;

  @NonNull
  public final TextView docfilestext;

  @NonNull
  public final CardView excelfiles;

  @NonNull
  public final TextView excelfilestext;

  @NonNull
  public final ImageView fone;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout internal;

  @NonNull
  public final CardView pdffiles;

  @NonNull
  public final TextView pdffilestext;

  @NonNull
  public final CardView pptxfiles;

  @NonNull
  public final TextView pptxfilestext;

  @NonNull
  public final CardView rarfiles;

  @NonNull
  public final TextView rarfilestext;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final StorageGraphView storageView;

  /**
   * Pairs with the collections card by name, but like every field it is found by its own id; bind
   * checks no parent-child link between them.
   */
  @NonNull
  public final TextView tvcollection;

  @NonNull
  public final CardView txtfiles;

  @NonNull
  public final TextView txtfilestext;

  @NonNull
  public final CardView zipfiles;

  @NonNull
  public final TextView zipfilestext;

  /**
   * Takes 26 references in a fixed order, and the single call in bind passes them by position.
   * Adding or reordering a view needs both lists changed together: many neighbours share a type,
   * so a swap would still compile.
   */
  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull CardView allfiles,
      @NonNull TextView allfilestext, @NonNull CardView collections,
      @NonNull HnativeBannerView containersmall, @NonNull CardView docfiles,
      @NonNull TextView docfilestext, @NonNull CardView excelfiles,
      @NonNull TextView excelfilestext, @NonNull ImageView fone, @NonNull ImageView img,
      @NonNull LinearLayout internal, @NonNull CardView pdffiles, @NonNull TextView pdffilestext,
      @NonNull CardView pptxfiles, @NonNull TextView pptxfilestext, @NonNull CardView rarfiles,
      @NonNull TextView rarfilestext, @NonNull ScrollView scrollview,
      @NonNull StorageGraphView storageView, @NonNull TextView tvcollection,
      @NonNull CardView txtfiles, @NonNull TextView txtfilestext, @NonNull CardView zipfiles,
      @NonNull TextView zipfilestext) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.allfiles = allfiles;
    this.allfilestext = allfilestext;
    this.collections = collections;
    this.containersmall = containersmall;
    this.docfiles = docfiles;
    this.docfilestext = docfilestext;
    this.excelfiles = excelfiles;
    this.excelfilestext = excelfilestext;
    this.fone = fone;
    this.img = img;
    this.internal = internal;
    this.pdffiles = pdffiles;
    this.pdffilestext = pdffilestext;
    this.pptxfiles = pptxfiles;
    this.pptxfilestext = pptxfilestext;
    this.rarfiles = rarfiles;
    this.rarfilestext = rarfilestext;
    this.scrollview = scrollview;
    this.storageView = storageView;
    this.tvcollection = tvcollection;
    this.txtfiles = txtfiles;
    this.txtfilestext = txtfilestext;
    this.zipfiles = zipfiles;
    this.zipfilestext = zipfilestext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than the parent; a
    // non-null parent only lends layout params at this step.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      // Attaching is done here instead; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any View, so it can also wrap a root inflated by other code, as long as that root is a
   * ConstraintLayout with all 25 children.
   */
  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first gap. For example, if ad_view_container and
    // allfiles are found but allfilestext is not, id holds R.id.allfilestext when the block is
    // left, the message names it, and the remaining 22 lookups never run.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.allfiles;
      CardView allfiles = ViewBindings.findChildViewById(rootView, id);
      if (allfiles == null) {
        break missingId;
      }

      id = R.id.allfilestext;
      TextView allfilestext = ViewBindings.findChildViewById(rootView, id);
      if (allfilestext == null) {
        break missingId;
      }

      id = R.id.collections;
      CardView collections = ViewBindings.findChildViewById(rootView, id);
      if (collections == null) {
        break missingId;
      }

      id = R.id.containersmall;
      // findChildViewById is generic, so a view under this id that is not an HnativeBannerView
      // throws ClassCastException at this assignment rather than breaking out with the missing-id
      // message.
      HnativeBannerView containersmall = ViewBindings.findChildViewById(rootView, id);
      if (containersmall == null) {
        break missingId;
      }

      id = R.id.docfiles;
      CardView docfiles = ViewBindings.findChildViewById(rootView, id);
      if (docfiles == null) {
        break missingId;
      }

      id = R.id.docfilestext;
      TextView docfilestext = ViewBindings.findChildViewById(rootView, id);
      if (docfilestext == null) {
        break missingId;
      }

      id = R.id.excelfiles;
      CardView excelfiles = ViewBindings.findChildViewById(rootView, id);
      if (excelfiles == null) {
        break missingId;
      }

      id = R.id.excelfilestext;
      TextView excelfilestext = ViewBindings.findChildViewById(rootView, id);
      if (excelfilestext == null) {
        break missingId;
      }

      // fone and img are both ImageViews, so they can be swapped unnoticed in the constructor call
      // below.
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

      id = R.id.pdffiles;
      CardView pdffiles = ViewBindings.findChildViewById(rootView, id);
      if (pdffiles == null) {
        break missingId;
      }

      id = R.id.pdffilestext;
      TextView pdffilestext = ViewBindings.findChildViewById(rootView, id);
      if (pdffilestext == null) {
        break missingId;
      }

      id = R.id.pptxfiles;
      CardView pptxfiles = ViewBindings.findChildViewById(rootView, id);
      if (pptxfiles == null) {
        break missingId;
      }

      id = R.id.pptxfilestext;
      TextView pptxfilestext = ViewBindings.findChildViewById(rootView, id);
      if (pptxfilestext == null) {
        break missingId;
      }

      id = R.id.rarfiles;
      CardView rarfiles = ViewBindings.findChildViewById(rootView, id);
      if (rarfiles == null) {
        break missingId;
      }

      id = R.id.rarfilestext;
      TextView rarfilestext = ViewBindings.findChildViewById(rootView, id);
      if (rarfilestext == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.storageView;
      // Like containersmall, this view has a library type, and a view of a different class under
      // storageView throws ClassCastException here.
      StorageGraphView storageView = ViewBindings.findChildViewById(rootView, id);
      if (storageView == null) {
        break missingId;
      }

      id = R.id.tvcollection;
      TextView tvcollection = ViewBindings.findChildViewById(rootView, id);
      if (tvcollection == null) {
        break missingId;
      }

      id = R.id.txtfiles;
      CardView txtfiles = ViewBindings.findChildViewById(rootView, id);
      if (txtfiles == null) {
        break missingId;
      }

      id = R.id.txtfilestext;
      TextView txtfilestext = ViewBindings.findChildViewById(rootView, id);
      if (txtfilestext == null) {
        break missingId;
      }

      id = R.id.zipfiles;
      CardView zipfiles = ViewBindings.findChildViewById(rootView, id);
      if (zipfiles == null) {
        break missingId;
      }

      id = R.id.zipfilestext;
      TextView zipfilestext = ViewBindings.findChildViewById(rootView, id);
      if (zipfilestext == null) {
        break missingId;
      }

      // Every lookup succeeded; casting the root throws ClassCastException if content_main's root
      // is not a ConstraintLayout, and the 25 children follow the constructor's parameter order.
      return new ContentMainBinding((ConstraintLayout) rootView, adViewContainer, allfiles,
          allfilestext, collections, containersmall, docfiles, docfilestext, excelfiles,
          excelfilestext, fone, img, internal, pdffiles, pdffilestext, pptxfiles, pptxfilestext,
          rarfiles, rarfilestext, scrollview, storageView, tvcollection, txtfiles, txtfilestext,
          zipfiles, zipfilestext);
    }
    // Reached only through a break; getResourceName gives the package:id/name form, so the message
    // ends in :id/ followed by the missing entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
