/*
 * Binds a layout whose ConstraintLayout root holds three ImageViews and three TextViews. Control
 * runs from inflate to bind, which collects each child and builds the binding only once all are
 * found. Unlike the other children, the parent field is not searched for: it is the root view
 * itself, so parent and getRoot() return the same object.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdelor.alldocumentreader.docviewer.R;

public final class DocLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favitem;

  @NonNull
  public final ImageView ivDocumentType;

  @NonNull
  public final ImageView ivMore;

  /**
   * Same object as rootView; bind sets it by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvDocumentName;

  @NonNull
  public final TextView tvSizeTime;

  @NonNull
  public final TextView tvTimeAgo;

  private DocLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView favitem,
      @NonNull ImageView ivDocumentType, @NonNull ImageView ivMore,
      @NonNull ConstraintLayout parent, @NonNull TextView tvDocumentName,
      @NonNull TextView tvSizeTime, @NonNull TextView tvTimeAgo) {
    this.rootView = rootView;
    this.favitem = favitem;
    this.ivDocumentType = ivDocumentType;
    this.ivMore = ivMore;
    this.parent = parent;
    this.tvDocumentName = tvDocumentName;
    this.tvSizeTime = tvSizeTime;
    this.tvTimeAgo = tvTimeAgo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the ConstraintLayout root even when parent is given, because attachToRoot is false;
    // with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.doc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.favitem;
      ImageView favitem = ViewBindings.findChildViewById(rootView, id);
      if (favitem == null) {
        break missingId;
      }

      id = R.id.ivDocumentType;
      ImageView ivDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentType == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so this step cannot break out, and a root of
      // another type throws a ClassCastException before the remaining children are checked.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvDocumentName;
      TextView tvDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentName == null) {
        break missingId;
      }

      id = R.id.tvSizeTime;
      TextView tvSizeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTime == null) {
        break missingId;
      }

      id = R.id.tvTimeAgo;
      TextView tvTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAgo == null) {
        break missingId;
      }

      return new DocLayoutBinding((ConstraintLayout) rootView, favitem, ivDocumentType, ivMore,
          parent, tvDocumentName, tvSizeTime, tvTimeAgo);
    }
    // id holds the last ID tried; for instance, if only tvTimeAgo is absent, every earlier lookup
    // passes and the message names the resource entry of R.id.tvTimeAgo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
