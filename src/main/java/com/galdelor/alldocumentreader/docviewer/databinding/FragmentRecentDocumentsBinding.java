/*
 * Gives typed access to the fragment_recent_documents layout: a list of recent items, a search box
 * inside its container, a FrameLayout named continernative, and views for an empty result. inflate
 * loads the layout and hands its root to bind. bind demands all six children before it builds the
 * holder, and throws naming the first missing id otherwise. The root is a RelativeLayout, exposed
 * through getRoot.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdelor.alldocumentreader.docviewer.R;

public final class FragmentRecentDocumentsBinding implements ViewBinding {
  /**
   * bind casts the inflated root to RelativeLayout before storing it here, so the layout's top
   * element must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name and the layout id both use this spelling, so the two must stay in step.
   */
  @NonNull
  public final FrameLayout continernative;

  @NonNull
  public final LinearLayout layoutNotfound;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RelativeLayout searchViewLayout;

  @NonNull
  public final TextView tvNotFound;

  /**
   * Private, so a holder exists only after bind has found all six views non-null.
   */
  private FragmentRecentDocumentsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout continernative, @NonNull LinearLayout layoutNotfound,
      @NonNull RecyclerView rvRecent, @NonNull SearchView searchView,
      @NonNull RelativeLayout searchViewLayout, @NonNull TextView tvNotFound) {
    this.rootView = rootView;
    this.continernative = continernative;
    this.layoutNotfound = layoutNotfound;
    this.rvRecent = rvRecent;
    this.searchView = searchView;
    this.searchViewLayout = searchViewLayout;
    this.tvNotFound = tvNotFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params while inflating; attaching happens through addView when
   * attachToParent is true, and in that case a null parent throws.
   */
  @NonNull
  public static FragmentRecentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recent_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches continernative, layoutNotfound, rvRecent, searchView, searchViewLayout and tvNotFound
   * in that order. For example, if rvRecent and tvNotFound are both missing, the break at rvRecent
   * means only rvRecent is reported.
   */
  @NonNull
  public static FragmentRecentDocumentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.continernative;
      FrameLayout continernative = ViewBindings.findChildViewById(rootView, id);
      if (continernative == null) {
        break missingId;
      }

      id = R.id.layoutNotfound;
      LinearLayout layoutNotfound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotfound == null) {
        break missingId;
      }

      id = R.id.rvRecent;
      RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchViewLayout;
      RelativeLayout searchViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchViewLayout == null) {
        break missingId;
      }

      id = R.id.tvNotFound;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; the cast throws if the root is not a
      // RelativeLayout.
      return new FragmentRecentDocumentsBinding((RelativeLayout) rootView, continernative,
          layoutNotfound, rvRecent, searchView, searchViewLayout, tvNotFound);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
