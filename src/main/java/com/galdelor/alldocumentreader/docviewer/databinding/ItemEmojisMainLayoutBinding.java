/*
 * Gives typed access to the item_emojis_main_layout layout: one text view under a LinearLayout
 * root. inflate loads the layout and passes the root to bind. bind finds the text view by id, or
 * throws an exception that names the missing id.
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

public final class ItemEmojisMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtEmoji;

  /**
   * Only bind calls this, once the text view has been found non-null.
   */
  private ItemEmojisMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtEmoji) {
    this.rootView = rootView;
    this.txtEmoji = txtEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojisMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view; addView does when attachToParent is true, so a null
   * parent is only allowed when that flag is false.
   */
  @NonNull
  public static ItemEmojisMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emojis_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A single lookup needs no labelled block; if txtEmoji is missing, its own id constant supplies
   * the name in the message.
   */
  @NonNull
  public static ItemEmojisMainLayoutBinding bind(@NonNull View rootView) {
    TextView txtEmoji = ViewBindings.findChildViewById(rootView, R.id.txtEmoji);
    if (txtEmoji == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.txtEmoji);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
    // otherwise.
    return new ItemEmojisMainLayoutBinding((LinearLayout) rootView, txtEmoji);
  }
}
