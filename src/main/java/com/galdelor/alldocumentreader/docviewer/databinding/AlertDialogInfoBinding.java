/*
 * Gives typed, final references to the five text views of the alert_dialog_info layout and to its
 * LinearLayout root. Both inflate methods build the tree and pass its root to bind, which looks up
 * each child by id in a fixed order and throws as soon as one is missing. Only bind reaches the
 * private constructor, so every instance holds all five views.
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

public final class AlertDialogInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvModificationDate;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvSize;

  private AlertDialogInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFileName,
      @NonNull TextView tvFullName, @NonNull TextView tvModificationDate, @NonNull TextView tvPath,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.tvFileName = tvFileName;
    this.tvFullName = tvFullName;
    this.tvModificationDate = tvModificationDate;
    this.tvPath = tvPath;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is asked for, so bind always receives the layout's own
    // root; a parent, if given, only supplies layout params at this step.
    View root = inflater.inflate(R.layout.alert_dialog_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvModificationDate;
      TextView tvModificationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvModificationDate == null) {
        break missingId;
      }

      id = R.id.tvPath;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // All five lookups succeeded; casting the root throws ClassCastException if the layout's
      // root has a type other than LinearLayout.
      return new AlertDialogInfoBinding((LinearLayout) rootView, tvFileName, tvFullName,
          tvModificationDate, tvPath, tvSize);
    }
    // id still holds the lookup that failed, so if only tvPath is absent the message names tvPath
    // and tvSize is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
