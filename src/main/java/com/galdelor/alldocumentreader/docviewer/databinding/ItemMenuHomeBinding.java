/*
 * Holds typed references to the views of item_menu_home, whose root is a CardView containing a
 * ConstraintLayout, an ImageView and two TextViews. The inflate overloads inflate the layout and
 * pass its root to bind, which resolves the four children by id in the order adtext, ivicon,
 * ivtitle, sms and builds the holder. The first child not found aborts bind with a
 * NullPointerException naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdelor.alldocumentreader.docviewer.R;

public final class ItemMenuHomeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView adtext;

  /**
   * Not a child view: bind sets it to the root itself, so allfiles and getRoot() are one CardView.
   */
  @NonNull
  public final CardView allfiles;

  @NonNull
  public final ImageView ivicon;

  @NonNull
  public final TextView ivtitle;

  @NonNull
  public final ConstraintLayout sms;

  private ItemMenuHomeBinding(@NonNull CardView rootView, @NonNull TextView adtext,
      @NonNull CardView allfiles, @NonNull ImageView ivicon, @NonNull TextView ivtitle,
      @NonNull ConstraintLayout sms) {
    this.rootView = rootView;
    this.adtext = adtext;
    this.allfiles = allfiles;
    this.ivicon = ivicon;
    this.ivtitle = ivtitle;
    this.sms = sms;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached, if at all, by addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_menu_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // adtext is checked before the root is cast, so a layout missing adtext fails with the
      // NullPointerException even if its root is not a CardView.
      id = R.id.adtext;
      TextView adtext = ViewBindings.findChildViewById(rootView, id);
      if (adtext == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is any other type.
      CardView allfiles = (CardView) rootView;

      id = R.id.ivicon;
      ImageView ivicon = ViewBindings.findChildViewById(rootView, id);
      if (ivicon == null) {
        break missingId;
      }

      id = R.id.ivtitle;
      TextView ivtitle = ViewBindings.findChildViewById(rootView, id);
      if (ivtitle == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor means all four children were found.
      id = R.id.sms;
      ConstraintLayout sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      return new ItemMenuHomeBinding((CardView) rootView, adtext, allfiles, ivicon, ivtitle, sms);
    }
    // id holds the first failed lookup; for example, with ivicon present and ivtitle absent, the
    // message names ivtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
