/*
 * Holds typed references to a dialog layout with two SeekBars, two TextViews, a ColorPickerView
 * and two Buttons under a LinearLayout root. Callers either inflate the layout, which then calls
 * bind, or hand an already inflated root straight to bind. bind resolves every child before
 * constructing the object, so a built instance never holds a null field; any absent child aborts
 * construction with an exception instead.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdelor.alldocumentreader.docviewer.R;
import com.galdelor.alldocumentreader.docviewer.docviewer.system.dialog.ColorPickerView;

public final class DialogPensettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar alphaBar;

  @NonNull
  public final TextView alphaView;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final Button endimage;

  @NonNull
  public final Button ok;

  @NonNull
  public final SeekBar strokeBar;

  @NonNull
  public final TextView strokeText;

  private DialogPensettingsBinding(@NonNull LinearLayout rootView, @NonNull SeekBar alphaBar,
      @NonNull TextView alphaView, @NonNull ColorPickerView colorPickerView,
      @NonNull Button endimage, @NonNull Button ok, @NonNull SeekBar strokeBar,
      @NonNull TextView strokeText) {
    this.rootView = rootView;
    this.alphaBar = alphaBar;
    this.alphaView = alphaView;
    this.colorPickerView = colorPickerView;
    this.endimage = endimage;
    this.ok = ok;
    this.strokeBar = strokeBar;
    this.strokeText = strokeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPensettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root takes no layout parameters from a container; the caller
    // must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPensettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not parent; passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_pensettings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPensettingsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID that was not
    // found, and reaching the return means all seven were present. For example, if alphaBar is
    // found but alphaView is not, id equals R.id.alphaView when control reaches the message below.
    missingId: {
      id = R.id.alphaBar;
      SeekBar alphaBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaBar == null) {
        break missingId;
      }

      id = R.id.alphaView;
      TextView alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.endimage;
      Button endimage = ViewBindings.findChildViewById(rootView, id);
      if (endimage == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.strokeBar;
      SeekBar strokeBar = ViewBindings.findChildViewById(rootView, id);
      if (strokeBar == null) {
        break missingId;
      }

      id = R.id.strokeText;
      TextView strokeText = ViewBindings.findChildViewById(rootView, id);
      if (strokeText == null) {
        break missingId;
      }

      return new DialogPensettingsBinding((LinearLayout) rootView, alphaBar, alphaView,
          colorPickerView, endimage, ok, strokeBar, strokeText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the layout child rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
