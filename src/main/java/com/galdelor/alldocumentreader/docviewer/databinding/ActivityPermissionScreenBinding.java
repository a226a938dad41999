/*
 * Binds the activity_permission_screen layout, rooted at a ConstraintLayout, to a Button
 * btnAccept, an ImageView icon and two TextViews, headline and permissiontxt. inflate builds the
 * tree and passes it to bind, which resolves the four children and throws NullPointerException
 * naming the first absent ID.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdelor.alldocumentreader.docviewer.R;

public final class ActivityPermissionScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView permissiontxt;

  private ActivityPermissionScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccept, @NonNull TextView headline, @NonNull ImageView icon,
      @NonNull TextView permissiontxt) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.headline = headline;
    this.icon = icon;
    this.permissiontxt = permissiontxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and only then added when requested, so bind gets the layout root;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_permission_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_accept, headline, icon, permissiontxt; if btn_accept and icon are both
    // missing, only btn_accept is reported because the first miss breaks out.
    missingId: {
      id = R.id.btn_accept;
      // Assigning to Button casts the found view, so an element with this ID that is not a Button
      // throws ClassCastException here rather than the missing-ID error.
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.permissiontxt;
      TextView permissiontxt = ViewBindings.findChildViewById(rootView, id);
      if (permissiontxt == null) {
        break missingId;
      }

      return new ActivityPermissionScreenBinding((ConstraintLayout) rootView, btnAccept, headline,
          icon, permissiontxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
