/*
 * Holds typed references to the views of item_folder_layout, whose root is a LinearLayout with two
 * TextViews below it. Both inflate overloads end in bind, which looks up each required child by id
 * and builds the holder, so callers read public fields instead of searching the view tree. If a
 * child is absent, bind throws a NullPointerException naming the first missing id.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdelor.alldocumentreader.docviewer.R;

public final class ItemFolderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind fills it with the root itself, so linear and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvNumberOfFiles;

  private ItemFolderLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView tvFolderName, @NonNull TextView tvNumberOfFiles) {
    this.rootView = rootView;
    this.linear = linear;
    this.tvFolderName = tvFolderName;
    this.tvNumberOfFiles = tvNumberOfFiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the step below.
    View root = inflater.inflate(R.layout.item_folder_layout, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the layout root is not a LinearLayout.
      LinearLayout linear = (LinearLayout) rootView;

      // Lookups run in this order, so with both TextViews absent the error names tvFolderName.
      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tvNumberOfFiles;
      TextView tvNumberOfFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfFiles == null) {
        break missingId;
      }

      return new ItemFolderLayoutBinding((LinearLayout) rootView, linear, tvFolderName, tvNumberOfFiles);
    }
    // Reached only by a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
