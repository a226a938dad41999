/*
 * Holds typed references to the views of item_prem_slider: a ConstraintLayout root with two
 * ImageViews and two TextViews. Both inflate overloads finish in bind, which resolves endimage,
 * firstimage, heading and headingdesc by id in that order. A NullPointerException naming the first
 * absent id ends bind without building a holder; otherwise callers use the public fields instead
 * of searching the tree.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdelor.alldocumentreader.docviewer.R;

public final class ItemPremSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView endimage;

  @NonNull
  public final ImageView firstimage;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView headingdesc;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ItemPremSliderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView endimage,
      @NonNull ImageView firstimage, @NonNull TextView heading, @NonNull TextView headingdesc) {
    this.rootView = rootView;
    this.endimage = endimage;
    this.firstimage = firstimage;
    this.heading = heading;
    this.headingdesc = headingdesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; attaching is done by addView below, and only with a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_prem_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremSliderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The order of these checks decides which id the error names; with endimage and heading both
      // missing, endimage is reported.
      id = R.id.endimage;
      ImageView endimage = ViewBindings.findChildViewById(rootView, id);
      if (endimage == null) {
        break missingId;
      }

      id = R.id.firstimage;
      ImageView firstimage = ViewBindings.findChildViewById(rootView, id);
      if (firstimage == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.headingdesc;
      TextView headingdesc = ViewBindings.findChildViewById(rootView, id);
      if (headingdesc == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a wrong root type throws
      // ClassCastException only once every child was found.
      return new ItemPremSliderBinding((ConstraintLayout) rootView, endimage, firstimage, heading,
          headingdesc);
    }
    // id is the last value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
