/*
 * Binds the alert_dialog_rename layout, whose LinearLayout root holds one required EditText,
 * etFileNewName. The inflate methods build the tree and hand its root to bind, which returns a
 * binding only when that EditText is found and otherwise throws with its resource name.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdelor.alldocumentreader.docviewer.R;

public final class AlertDialogRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFileNewName;

  private AlertDialogRenameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFileNewName) {
    this.rootView = rootView;
    this.etFileNewName = etFileNewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout root, not the parent; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.alert_dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogRenameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etFileNewName;
      EditText etFileNewName = ViewBindings.findChildViewById(rootView, id);
      if (etFileNewName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new AlertDialogRenameBinding((LinearLayout) rootView, etFileNewName);
    }
    // Only etFileNewName can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
