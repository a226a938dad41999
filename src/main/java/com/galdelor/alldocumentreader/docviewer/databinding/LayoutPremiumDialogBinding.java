package com.galdelor.alldocumentreader.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdelor.alldocumentreader.docviewer.R;

/**
 * Data-binding class for layout_premium_dialog. It is abstract: inflateInternal and bind return an
 * instance of a concrete subclass for this layout.
 */
public abstract class LayoutPremiumDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton hConfirmB;

  @NonNull
  public final ConstraintLayout hHomeFilterDialogCl;

  @NonNull
  public final TextView txtinfo;

  @NonNull
  public final TextView txttitle;

  protected LayoutPremiumDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton hConfirmB, ConstraintLayout hHomeFilterDialogCl, TextView txtinfo,
      TextView txttitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hConfirmB = hConfirmB;
    this.hHomeFilterDialogCl = hHomeFilterDialogCl;
    this.txtinfo = txtinfo;
    this.txttitle = txttitle;
  }

  @NonNull
  public static LayoutPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever component DataBindingUtil.setDefaultComponent set, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view bindings above, attachToRoot goes to the inflation itself. When it is true,
    // the dialog view is added to root during inflation.
    return ViewDataBinding.<LayoutPremiumDialogBinding>inflateInternal(inflater, R.layout.layout_premium_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPremiumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPremiumDialogBinding>inflateInternal(inflater, R.layout.layout_premium_dialog, null, false, component);
  }

  @NonNull
  public static LayoutPremiumDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPremiumDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds using the id of layout_premium_dialog, and the returned binding is cast to this class.
    return (LayoutPremiumDialogBinding)bind(component, view, R.layout.layout_premium_dialog);
  }
}
