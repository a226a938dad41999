/*
 * Binds a layout with a RelativeLayout root and eight required children: a FrameLayout, a
 * LinearLayout, a ProgressBar, a RecyclerView, a SearchView, a RelativeLayout, a
 * SwipeRefreshLayout and a TextView. inflate produces the tree and defers to bind, which finds
 * each child in turn and constructs the binding only after the eighth lookup succeeds. A missing
 * child raises a NullPointerException naming its resource, and a root of another type fails at the
 * cast, so a returned instance has all nine references non-null.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdelor.alldocumentreader.docviewer.R;

public final class FragmentDocsFoldersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout continernative;

  @NonNull
  public final LinearLayout layoutNotfound;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDirectory;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RelativeLayout searchViewLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNotFound;

  private FragmentDocsFoldersBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout continernative, @NonNull LinearLayout layoutNotfound,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDirectory,
      @NonNull SearchView searchView, @NonNull RelativeLayout searchViewLayout,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvNotFound) {
    this.rootView = rootView;
    this.continernative = continernative;
    this.layoutNotfound = layoutNotfound;
    this.progressBar = progressBar;
    this.rvDirectory = rvDirectory;
    this.searchView = searchView;
    this.searchViewLayout = searchViewLayout;
    this.swipeContainer = swipeContainer;
    this.tvNotFound = tvNotFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocsFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters; the caller attaches getRoot()
    // wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocsFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the RelativeLayout root for bind; when
    // attachToParent is true the root is then added to parent, which must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_docs_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocsFoldersBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // findChildViewById searches only below rootView, never rootView itself, so each ID must
    // belong to a descendant. The first failed check breaks out with id still set, so if both
    // searchView and tvNotFound are absent, only R.id.searchView is reported.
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDirectory;
      RecyclerView rvDirectory = ViewBindings.findChildViewById(rootView, id);
      if (rvDirectory == null) {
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

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tvNotFound;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      // rootView and searchViewLayout share the RelativeLayout type, so swapping them would still
      // compile; the argument order must follow the constructor's parameter list.
      return new FragmentDocsFoldersBinding((RelativeLayout) rootView, continernative, layoutNotfound,
          progressBar, rvDirectory, searchView, searchViewLayout, swipeContainer, tvNotFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
