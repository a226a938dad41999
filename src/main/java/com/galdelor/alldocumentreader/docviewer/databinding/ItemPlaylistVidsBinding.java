/*
 * Holds typed references to the views of item_playlist_vids: a RelativeLayout root with two
 * ImageViews and two TextViews below it. The inflate overloads inflate the layout and pass the
 * root to bind, which resolves ivOption, tv_playlist_name, tv_videos_count and video_thumb by id
 * in that order. The first one missing stops bind with a NullPointerException naming that id, and
 * no holder is built.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdelor.alldocumentreader.docviewer.R;

public final class ItemPlaylistVidsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOption;

  /**
   * Set in bind from the root, not a child lookup, so it is the same RelativeLayout that getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout lytParent;

  @NonNull
  public final TextView tvPlaylistName;

  @NonNull
  public final TextView tvVideosCount;

  @NonNull
  public final ImageView videoThumb;

  private ItemPlaylistVidsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOption,
      @NonNull RelativeLayout lytParent, @NonNull TextView tvPlaylistName,
      @NonNull TextView tvVideosCount, @NonNull ImageView videoThumb) {
    this.rootView = rootView;
    this.ivOption = ivOption;
    this.lytParent = lytParent;
    this.tvPlaylistName = tvPlaylistName;
    this.tvVideosCount = tvVideosCount;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistVidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistVidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; with attachToParent true the addView below does it,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_playlist_vids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistVidsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.ivOption;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      // Comes after the ivOption check, so a missing ivOption is reported before a wrong root type
      // would throw ClassCastException here.
      RelativeLayout lytParent = (RelativeLayout) rootView;

      id = R.id.tv_playlist_name;
      TextView tvPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistName == null) {
        break missingId;
      }

      id = R.id.tv_videos_count;
      TextView tvVideosCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideosCount == null) {
        break missingId;
      }

      // The last check; only when all four lookups succeed does control reach the constructor.
      id = R.id.video_thumb;
      ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      return new ItemPlaylistVidsBinding((RelativeLayout) rootView, ivOption, lytParent,
          tvPlaylistName, tvVideosCount, videoThumb);
    }
    // id still holds the failed lookup: if tv_videos_count is absent, the message names it even
    // though two earlier checks passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
