/*
 * Gives typed access to the item_filtersa layout: an image view and a name text under a
 * ConstraintLayout root. inflate loads the layout and passes its root to bind. bind requires both
 * children to be present, builds the holder from them, and otherwise throws naming the first
 * missing id.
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

public final class ItemFiltersaBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is cast to ConstraintLayout in bind, so the layout's top element must
   * be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFilterView;

  @NonNull
  public final TextView txtFilterName;

  /**
   * Private, so instances come only from bind, with both views already found.
   */
  private ItemFiltersaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFilterView, @NonNull TextView txtFilterName) {
    this.rootView = rootView;
    this.imgFilterView = imgFilterView;
    this.txtFilterName = txtFilterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiltersaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation when attachToParent is true; in that case parent
   * must not be null.
   */
  @NonNull
  public static ItemFiltersaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filtersa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * imgFilterView is checked before txtFilterName. If both are missing, the exception names
   * imgFilterView, because the first break leaves the block.
   */
  @NonNull
  public static ItemFiltersaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.imgFilterView;
      ImageView imgFilterView = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterView == null) {
        break missingId;
      }

      id = R.id.txtFilterName;
      TextView txtFilterName = ViewBindings.findChildViewById(rootView, id);
      if (txtFilterName == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new ItemFiltersaBinding((ConstraintLayout) rootView, imgFilterView, txtFilterName);
    }
    // Turns the failing id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
