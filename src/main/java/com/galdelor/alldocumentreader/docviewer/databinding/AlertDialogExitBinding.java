/*
 * Gives typed, final references to the views of the alert_dialog_exit layout: two buttons, a
 * button row, an icon, a text view, a linear container and the root. Both inflate methods build
 * the view tree and pass its root to bind. bind looks up each required child by id and throws with
 * the name of the first id that is not found. Only bind reaches the private constructor, so any
 * instance has every field filled, and getRoot returns the top ConstraintLayout.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdelor.alldocumentreader.docviewer.R;

public final class AlertDialogExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final ConstraintLayout buttonRoot;

  @NonNull
  public final ImageView falertIcon;

  /**
   * Holds the same object as rootView, because bind casts the root into this field instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout roott;

  @NonNull
  public final LinearLayout templateContainer;

  @NonNull
  public final TextView tvAlertDesc;

  private AlertDialogExitBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull ConstraintLayout buttonRoot,
      @NonNull ImageView falertIcon, @NonNull ConstraintLayout roott,
      @NonNull LinearLayout templateContainer, @NonNull TextView tvAlertDesc) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.buttonRoot = buttonRoot;
    this.falertIcon = falertIcon;
    this.roott = roott;
    this.templateContainer = templateContainer;
    this.tvAlertDesc = tvAlertDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no parent layout params and the caller
    // must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent rather than
    // this layout's root; a non-null parent still lends its layout params, and any attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.alert_dialog_exit, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogExitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_negative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.button_root;
      ConstraintLayout buttonRoot = ViewBindings.findChildViewById(rootView, id);
      if (buttonRoot == null) {
        break missingId;
      }

      id = R.id.falert_icon;
      ImageView falertIcon = ViewBindings.findChildViewById(rootView, id);
      if (falertIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before
      // templateContainer and tvAlertDesc are looked up.
      ConstraintLayout roott = (ConstraintLayout) rootView;

      id = R.id.templateContainer;
      LinearLayout templateContainer = ViewBindings.findChildViewById(rootView, id);
      if (templateContainer == null) {
        break missingId;
      }

      id = R.id.tv_alert_desc;
      TextView tvAlertDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertDesc == null) {
        break missingId;
      }

      return new AlertDialogExitBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          buttonRoot, falertIcon, roott, templateContainer, tvAlertDesc);
    }
    // getResourceName gives the package:id/name form, so a missing btn_negative yields a message
    // ending in :id/btn_negative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
