/*
 * Gives typed access to the views of the fragment_documents_main layout: the document list, search
 * box and its container, progress bar, swipe-to-refresh container and the not-found message views.
 * Both inflate overloads end in bind, which looks up each required child id in a fixed order. It
 * then either builds the holder or throws, naming the first id it could not find. Fields are final
 * and set once in the private constructor, so a holder always refers to one inflated tree.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentDocumentsMainBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the inflated root to RelativeLayout, so a
   * layout whose top element is another type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutNotfound;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RelativeLayout searchViewLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNotFound;

  /**
   * Private so that instances come only from bind, after every view has been found non-null; it
   * stores the references without further checks.
   */
  private FragmentDocumentsMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutNotfound, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDocument, @NonNull SearchView searchView,
      @NonNull RelativeLayout searchViewLayout, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvNotFound) {
    this.rootView = rootView;
    this.layoutNotfound = layoutNotfound;
    this.progressBar = progressBar;
    this.rvDocument = rvDocument;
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentDocumentsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to supply layout params, since the inflater's attach flag
   * is always false; attaching, when asked, is a separate addView. Passing attachToParent true
   * with a null parent fails at that call.
   */
  @NonNull
  public static FragmentDocumentsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_documents_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before searching, so after a break id still holds the id that failed.
   * Lookups run in field order, so when several views are absent only the first one is reported.
   */
  @NonNull
  public static FragmentDocumentsMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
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

      id = R.id.rvDocument;
      RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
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

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentDocumentsMainBinding((RelativeLayout) rootView, layoutNotfound,
          progressBar, rvDocument, searchView, searchViewLayout, swipeContainer, tvNotFound);
    }
    // Turns the numeric id into its resource name so the message names the view, in the
    // package:id/entry form, rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
