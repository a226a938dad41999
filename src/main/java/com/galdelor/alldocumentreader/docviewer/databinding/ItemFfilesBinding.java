/*
 * Gives typed access to the item_ffiles layout, a CardView holding an icon, a name and a count
 * text. inflate loads the layout and passes the root to bind. bind exposes the root card as file,
 * then looks up the three children in order. It builds the holder, or throws naming the first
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdelor.alldocumentreader.docviewer.R;

public final class ItemFfilesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, so getRoot and file return one card.
   */
  @NonNull
  public final CardView file;

  @NonNull
  public final ImageView fileItemIcon;

  @NonNull
  public final TextView fileItemName;

  @NonNull
  public final TextView fileSubCount;

  private ItemFfilesBinding(@NonNull CardView rootView, @NonNull CardView file,
      @NonNull ImageView fileItemIcon, @NonNull TextView fileItemName,
      @NonNull TextView fileSubCount) {
    this.rootView = rootView;
    this.file = file;
    this.fileItemIcon = fileItemIcon;
    this.fileItemName = fileItemName;
    this.fileSubCount = fileSubCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; addView attaches the root when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemFfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ffiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to CardView before any child lookup, so a wrong root type fails with
   * ClassCastException before any id is checked.
   */
  @NonNull
  public static ItemFfilesBinding bind(@NonNull View rootView) {
    // The root card itself is exposed as the "file" view.
    CardView file = (CardView) rootView;

    // Set before each lookup so that after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.file_item_icon;
      ImageView fileItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileItemIcon == null) {
        break missingId;
      }

      id = R.id.file_item_name;
      TextView fileItemName = ViewBindings.findChildViewById(rootView, id);
      if (fileItemName == null) {
        break missingId;
      }

      id = R.id.file_sub_count;
      TextView fileSubCount = ViewBindings.findChildViewById(rootView, id);
      if (fileSubCount == null) {
        break missingId;
      }

      // This casts the same root again, so rootView and file end up holding the same reference.
      return new ItemFfilesBinding((CardView) rootView, file, fileItemIcon, fileItemName,
          fileSubCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
