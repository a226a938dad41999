/*
 * Binds a layout with a LinearLayout root holding a TextInputEditText and two TextViews. bind
 * looks the three children up in order and throws, naming the first absent ID, before any binding
 * object exists; otherwise it stores them in final fields that callers read directly.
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

import com.google.android.material.textfield.TextInputEditText;
import com.galdelor.alldocumentreader.docviewer.R;

public final class EditLayoutAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etCollectionUpdate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRename;

  private EditLayoutAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etCollectionUpdate, @NonNull TextView tvCancel,
      @NonNull TextView tvRename) {
    this.rootView = rootView;
    this.etCollectionUpdate = etCollectionUpdate;
    this.tvCancel = tvCancel;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout root rather than parent, which bind
    // needs for its cast; the root is added to parent only when attachToParent is true, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.edit_layout_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLayoutAlertDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Reaching the return requires all three lookups to succeed; if etCollectionUpdate is present
    // but tvCancel is not, the break leaves id set to R.id.tvCancel and tvRename is never
    // searched.
    missingId: {
      id = R.id.etCollectionUpdate;
      TextInputEditText etCollectionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (etCollectionUpdate == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvRename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      return new EditLayoutAlertDialogBinding((LinearLayout) rootView, etCollectionUpdate, tvCancel,
          tvRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
