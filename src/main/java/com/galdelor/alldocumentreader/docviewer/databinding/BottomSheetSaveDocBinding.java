/*
 * Binds the bottom_sheet_save_doc layout: a LinearLayout root with a required Button and a
 * Material TextInputEditText. Both inflate methods build the tree and pass its root to bind. bind
 * finds btnSaveImage, then etImageTitle, and throws with the first missing id's name; only bind
 * calls the private constructor.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.galdelor.alldocumentreader.docviewer.R;

public final class BottomSheetSaveDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveImage;

  @NonNull
  public final TextInputEditText etImageTitle;

  private BottomSheetSaveDocBinding(@NonNull LinearLayout rootView, @NonNull Button btnSaveImage,
      @NonNull TextInputEditText etImageTitle) {
    this.rootView = rootView;
    this.btnSaveImage = btnSaveImage;
    this.etImageTitle = etImageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSaveDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSaveDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root; attaching happens below and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_save_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSaveDocBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSaveImage;
      Button btnSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveImage == null) {
        break missingId;
      }

      id = R.id.etImageTitle;
      // Must be a TextInputEditText or a subclass; a plain EditText with this id throws
      // ClassCastException at this assignment.
      TextInputEditText etImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (etImageTitle == null) {
        break missingId;
      }

      return new BottomSheetSaveDocBinding((LinearLayout) rootView, btnSaveImage, etImageTitle);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
