/*
 * Gives typed access to the fragment_favourite_documents layout: a list, a search box inside its
 * own container, a FrameLayout named nativecontainer, and views for an empty result. Both inflate
 * overloads inflate the layout and pass its root to bind. bind requires all six children to be
 * present before it creates the holder. The holder's root is a ConstraintLayout, and a missing
 * child ends in an exception that names the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdelor.alldocumentreader.docviewer.R;

public final class FragmentFavouriteDocumentsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so the layout's top element must
   * be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutNotfound;

  @NonNull
  public final FrameLayout nativecontainer;

  /**
   * The field is called recyclerView, but bind finds it under the id recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RelativeLayout searchViewLayout;

  @NonNull
  public final TextView tvNotFound;

  /**
   * Private: only bind calls it, after every lookup has returned non-null.
   */
  private FragmentFavouriteDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutNotfound, @NonNull FrameLayout nativecontainer,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull RelativeLayout searchViewLayout, @NonNull TextView tvNotFound) {
    this.rootView = rootView;
    this.layoutNotfound = layoutNotfound;
    this.nativecontainer = nativecontainer;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.searchViewLayout = searchViewLayout;
    this.tvNotFound = tvNotFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouriteDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes the root's layout params during inflation; it is attached
   * afterwards only if attachToParent is true. In that case parent must not be null.
   */
  @NonNull
  public static FragmentFavouriteDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favourite_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for layoutNotfound, nativecontainer, recycler_view, searchView, searchViewLayout and
   * tvNotFound in that order. For example, if only searchView is absent, the first three succeed
   * and the exception names searchView.
   */
  @NonNull
  public static FragmentFavouriteDocumentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.layoutNotfound;
      LinearLayout layoutNotfound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotfound == null) {
        break missingId;
      }

      id = R.id.nativecontainer;
      FrameLayout nativecontainer = ViewBindings.findChildViewById(rootView, id);
      if (nativecontainer == null) {
        break missingId;
      }

      // The id spelling differs from the field name, so renaming the id in the layout means
      // changing this line too.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Runs only after every lookup has succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentFavouriteDocumentsBinding((ConstraintLayout) rootView, layoutNotfound,
          nativecontainer, recyclerView, searchView, searchViewLayout, tvNotFound);
    }
    // getResourceName gives the full resource name of the failing id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
