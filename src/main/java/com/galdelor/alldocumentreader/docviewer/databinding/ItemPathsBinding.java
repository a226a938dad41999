/*
 * Holds a typed reference to the one TextView of item_paths, under a CardView root. inflate
 * inflates the layout and passes it to bind, which finds path_list_text by id or throws a
 * NullPointerException naming it.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdelor.alldocumentreader.docviewer.R;

public final class ItemPathsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView pathListText;

  private ItemPathsBinding(@NonNull CardView rootView, @NonNull TextView pathListText) {
    this.rootView = rootView;
    this.pathListText = pathListText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPathsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPathsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attaching is done separately by addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_paths, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPathsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The only required child, so any failure here names path_list_text.
      id = R.id.path_list_text;
      TextView pathListText = ViewBindings.findChildViewById(rootView, id);
      if (pathListText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView; the lookup above runs
      // first.
      return new ItemPathsBinding((CardView) rootView, pathListText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
