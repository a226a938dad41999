/*
 * Wraps the root ConstraintLayout of the ad wait layout. It has no child views to look up, so bind
 * only checks for null and casts.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galdelor.alldocumentreader.docviewer.R;

/**
 * A view binding class for the layout file {@code res/layout/activity_ad_please_wait.xml}.
 */
public final class ActivityAdPleaseWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAdPleaseWaitBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdPleaseWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdPleaseWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and attaching, when asked for, happens through
    // addView below.
    View root = inflater.inflate(R.layout.activity_ad_please_wait, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdPleaseWaitBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ActivityAdPleaseWaitBinding((ConstraintLayout) rootView);
  }
}
