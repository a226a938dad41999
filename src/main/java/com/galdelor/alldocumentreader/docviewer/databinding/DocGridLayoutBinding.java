/*
 * Binds a layout with a CardView root that contains a ConstraintLayout, three ImageViews and three
 * TextViews. inflate builds the view tree and passes its root to bind, which looks up the seven
 * children in a fixed order and stores them in final public fields. Any missing child stops bind
 * with an exception naming that child's ID, and a root that is not a CardView fails at the cast.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdelor.alldocumentreader.docviewer.R;

public final class DocGridLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView favitem;

  @NonNull
  public final ImageView ivDocumentType;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout lvItem;

  @NonNull
  public final TextView tvDocumentName;

  @NonNull
  public final TextView tvSizeTime;

  @NonNull
  public final TextView tvTimeAgo;

  private DocGridLayoutBinding(@NonNull CardView rootView, @NonNull ImageView favitem,
      @NonNull ImageView ivDocumentType, @NonNull ImageView ivMore,
      @NonNull ConstraintLayout lvItem, @NonNull TextView tvDocumentName,
      @NonNull TextView tvSizeTime, @NonNull TextView tvTimeAgo) {
    this.rootView = rootView;
    this.favitem = favitem;
    this.ivDocumentType = ivDocumentType;
    this.ivMore = ivMore;
    this.lvItem = lvItem;
    this.tvDocumentName = tvDocumentName;
    this.tvSizeTime = tvSizeTime;
    this.tvTimeAgo = tvTimeAgo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the inflater build layout parameters for that
    // container while still returning the CardView itself, which bind expects; the root is added
    // by hand only when asked.
    View root = inflater.inflate(R.layout.doc_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocGridLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // A break leaves this block with id naming the child just looked up and skips the constructor,
    // so the search order decides which ID is reported when several are absent; here favitem is
    // checked first.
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

      id = R.id.lvItem;
      ConstraintLayout lvItem = ViewBindings.findChildViewById(rootView, id);
      if (lvItem == null) {
        break missingId;
      }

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

      return new DocGridLayoutBinding((CardView) rootView, favitem, ivDocumentType, ivMore, lvItem,
          tvDocumentName, tvSizeTime, tvTimeAgo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
