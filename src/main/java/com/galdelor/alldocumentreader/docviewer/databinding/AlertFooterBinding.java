/*
 * Binds the alert_footer layout: a LinearLayout root with two required text views, textViewNo and
 * textViewYes, looked up in that order. The inflate methods build the tree and pass its root to
 * bind. bind is the only path to the private constructor, so both fields are non-null in any built
 * instance.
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

public final class AlertFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewNo;

  @NonNull
  public final TextView textViewYes;

  private AlertFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewNo,
      @NonNull TextView textViewYes) {
    this.rootView = rootView;
    this.textViewNo = textViewNo;
    this.textViewYes = textViewYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the footer's root; attaching, when asked for,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.textView_no;
      TextView textViewNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewNo == null) {
        break missingId;
      }

      // Checked only after textView_no is found, so when both are absent the error names
      // textView_no.
      id = R.id.textView_yes;
      TextView textViewYes = ViewBindings.findChildViewById(rootView, id);
      if (textViewYes == null) {
        break missingId;
      }

      return new AlertFooterBinding((LinearLayout) rootView, textViewNo, textViewYes);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
