/*
 * Holds typed references to the views of item_header_custom: a LinearLayout root with the
 * tvFolderName and tvNumberOfFiles TextViews, the same ids and fields as ItemFolderLayoutBinding.
 * The inflate overloads inflate the layout and hand the root to bind, which resolves each child by
 * id and fails with a NullPointerException on the first one absent.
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

public final class ItemHeaderCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled in bind from the root view, not from a child lookup, so it is the object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvNumberOfFiles;

  private ItemHeaderCustomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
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
  public static ItemHeaderCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.item_header_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderCustomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The root must be a LinearLayout; otherwise this cast throws before either TextView is
      // checked.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      // If tvFolderName was found but this lookup fails, id now holds tvNumberOfFiles and the
      // error names it.
      id = R.id.tvNumberOfFiles;
      TextView tvNumberOfFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfFiles == null) {
        break missingId;
      }

      return new ItemHeaderCustomBinding((LinearLayout) rootView, linear, tvFolderName,
          tvNumberOfFiles);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
