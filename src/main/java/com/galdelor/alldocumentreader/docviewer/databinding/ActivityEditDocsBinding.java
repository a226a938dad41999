/*
 * Binds the document editing layout: a photo editor view, a tool list, undo, redo, crop, close and
 * save controls, a current-tool label, a native ad and a toolbar. inflate passes the new tree to
 * bind, which finds each of the eleven required children by id. It stops at the first absent one
 * with a NullPointerException that names it. The root ConstraintLayout appears twice, as the
 * private root returned by getRoot and as the public rootView field.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * A view binding class for the layout file {@code res/layout/activity_edit_docs.xml}.
 */
public final class ActivityEditDocsBinding implements ViewBinding {
  /**
   * Named root because the public field rootView is taken. Both reference the same view.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imgClose;

  /**
   * Despite the img prefix, imgRedo, imgUndo and ivCrop are TextView instances, so only TextView
   * methods apply without a cast.
   */
  @NonNull
  public final TextView imgRedo;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final TextView imgUndo;

  @NonNull
  public final TextView ivCrop;

  @NonNull
  public final LinearLayout layoutUndoRedo;

  @NonNull
  public final HnativeBannerView nativeAd;

  @NonNull
  public final PhotoEditorView photoEditorView;

  /**
   * Same object as root, because bind casts the root view and passes it for both parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvConstraintTools;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCurrentTool;

  private ActivityEditDocsBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgClose,
      @NonNull TextView imgRedo, @NonNull ImageView imgSave, @NonNull TextView imgUndo,
      @NonNull TextView ivCrop, @NonNull LinearLayout layoutUndoRedo,
      @NonNull HnativeBannerView nativeAd, @NonNull PhotoEditorView photoEditorView,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvConstraintTools,
      @NonNull Toolbar toolbar, @NonNull TextView txtCurrentTool) {
    this.root = root;
    this.imgClose = imgClose;
    this.imgRedo = imgRedo;
    this.imgSave = imgSave;
    this.imgUndo = imgUndo;
    this.ivCrop = ivCrop;
    this.layoutUndoRedo = layoutUndoRedo;
    this.nativeAd = nativeAd;
    this.photoEditorView = photoEditorView;
    this.rootView = rootView;
    this.rvConstraintTools = rvConstraintTools;
    this.toolbar = toolbar;
    this.txtCurrentTool = txtCurrentTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEditDocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first. With attachToParent true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.activity_edit_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDocsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      // If several views are absent, only the first in this sequence is reported, beginning with
      // imgClose.
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgRedo;
      TextView imgRedo = ViewBindings.findChildViewById(rootView, id);
      if (imgRedo == null) {
        break missingId;
      }

      id = R.id.imgSave;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.imgUndo;
      TextView imgUndo = ViewBindings.findChildViewById(rootView, id);
      if (imgUndo == null) {
        break missingId;
      }

      id = R.id.iv_crop;
      TextView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.layout_undo_redo;
      LinearLayout layoutUndoRedo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUndoRedo == null) {
        break missingId;
      }

      id = R.id.nativeAd;
      HnativeBannerView nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.photoEditorView;
      PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      // The trailing underscore keeps this local apart from the rootView parameter. No lookup is
      // needed because it is the root.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.rvConstraintTools;
      RecyclerView rvConstraintTools = ViewBindings.findChildViewById(rootView, id);
      if (rvConstraintTools == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCurrentTool;
      TextView txtCurrentTool = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTool == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same cast root, filling root and rootView alike.
      return new ActivityEditDocsBinding((ConstraintLayout) rootView, imgClose, imgRedo, imgSave,
          imgUndo, ivCrop, layoutUndoRedo, nativeAd, photoEditorView, rootView_, rvConstraintTools,
          toolbar, txtCurrentTool);
    }
    // Only a break lands here. The resource name turns the failing numeric id into readable text
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
