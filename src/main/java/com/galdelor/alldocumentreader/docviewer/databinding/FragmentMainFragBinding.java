/*
 * Gives typed access to the fragment_main_frag layout: a tab strip, a ViewPager, and a view of
 * type HnativeBannerView named containersmall. inflate loads the layout and passes its root to
 * bind. bind looks up the three children in order, throws naming the first one missing, and
 * otherwise wraps them with the LinearLayout root.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView;
import com.galdelor.alldocumentreader.docviewer.R;

public final class FragmentMainFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind handles this view like any other required child: it finds it by id and stores it, with no
   * further setup.
   */
  @NonNull
  public final HnativeBannerView containersmall;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind creates instances, so every field is non-null once the holder exists.
   */
  private FragmentMainFragBinding(@NonNull LinearLayout rootView,
      @NonNull HnativeBannerView containersmall, @NonNull TabLayout tabs,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.containersmall = containersmall;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; addView does that afterwards when attachToParent
   * is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentMainFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is containersmall, tabs, viewpager; whichever fails first decides the id in the
   * error.
   */
  @NonNull
  public static FragmentMainFragBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.containersmall;
      HnativeBannerView containersmall = ViewBindings.findChildViewById(rootView, id);
      if (containersmall == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentMainFragBinding((LinearLayout) rootView, containersmall, tabs, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
