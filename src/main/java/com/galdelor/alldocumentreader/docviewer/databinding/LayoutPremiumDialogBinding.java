/*
 * Holds typed references to the views of layout_premium_dialog: a ConstraintLayout root with an
 * AppCompatButton and two TextViews. The inflate overloads inflate the layout and pass the root to
 * bind, which resolves hConfirmB, txtinfo and txttitle by id in that order and builds the holder.
 * The first id not found makes bind throw a NullPointerException naming it.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdelor.alldocumentreader.docviewer.R;

/**
 * Views of layout_premium_dialog, in the view-binding form of its siblings. The root is the
 * hHomeFilterDialogCl ConstraintLayout.
 */
public final class LayoutPremiumDialogBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton hConfirmB;

  /**
   * Doubles as the root: there is no separate rootView field, and getRoot() returns this one.
   */
  @NonNull
  public final ConstraintLayout hHomeFilterDialogCl;

  @NonNull
  public final TextView txtinfo;

  @NonNull
  public final TextView txttitle;

  /**
   * The root comes first in the parameter list, unlike the field order, so calls must match this
   * order.
   */
  private LayoutPremiumDialogBinding(@NonNull ConstraintLayout hHomeFilterDialogCl,
      @NonNull AppCompatButton hConfirmB, @NonNull TextView txtinfo, @NonNull TextView txttitle) {
    this.hConfirmB = hConfirmB;
    this.hHomeFilterDialogCl = hHomeFilterDialogCl;
    this.txtinfo = txtinfo;
    this.txttitle = txttitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return hHomeFilterDialogCl;
  }

  @NonNull
  public static LayoutPremiumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root here is the would-be parent, used for layout params; addView below attaches to it and
    // needs it to be non-null when attachToRoot is true.
    View view = inflater.inflate(R.layout.layout_premium_dialog, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutPremiumDialogBinding bind(@NonNull View view) {
    // Holds the id of the lookup in progress, so after a break it names the missing child.
    int id;
    missingId: {
      id = R.id.hConfirmB;
      AppCompatButton hConfirmB = ViewBindings.findChildViewById(view, id);
      if (hConfirmB == null) {
        break missingId;
      }

      id = R.id.txtinfo;
      TextView txtinfo = ViewBindings.findChildViewById(view, id);
      if (txtinfo == null) {
        break missingId;
      }

      id = R.id.txttitle;
      TextView txttitle = ViewBindings.findChildViewById(view, id);
      if (txttitle == null) {
        break missingId;
      }

      // The cast runs after all three lookups and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new LayoutPremiumDialogBinding((ConstraintLayout) view, hConfirmB, txtinfo, txttitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
