/*
 * Binds the per-app row layout: an icon, name, version and status texts, an uninstall text, an
 * update toolbar item and a separator. inflate places the layout directly inside a required parent
 * and then binds that parent, so the parent becomes the root. bind checks all seven children in a
 * fixed order and throws with the name of the first one it cannot find, so a returned binding
 * never holds a null view.
 */
package com.briledor.android.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.library.components.toolbar.ToolbarItemView;
import com.briledor.android.store.R;

public final class StoreViewAppItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconAppItemImageView;

  @NonNull
  public final TextView labelAppItemTextView;

  @NonNull
  public final View separatorAppItemView;

  @NonNull
  public final TextView statusAppItemTextView;

  @NonNull
  public final TextView uninstallAppItemTextView;

  @NonNull
  public final ToolbarItemView updateAppItemToolbarItemView;

  @NonNull
  public final TextView versionAppItemTextView;

  private StoreViewAppItemBinding(@NonNull View rootView, @NonNull ImageView iconAppItemImageView,
      @NonNull TextView labelAppItemTextView, @NonNull View separatorAppItemView,
      @NonNull TextView statusAppItemTextView, @NonNull TextView uninstallAppItemTextView,
      @NonNull ToolbarItemView updateAppItemToolbarItemView,
      @NonNull TextView versionAppItemTextView) {
    this.rootView = rootView;
    this.iconAppItemImageView = iconAppItemImageView;
    this.labelAppItemTextView = labelAppItemTextView;
    this.separatorAppItemView = separatorAppItemView;
    this.statusAppItemTextView = statusAppItemTextView;
    this.uninstallAppItemTextView = uninstallAppItemTextView;
    this.updateAppItemToolbarItemView = updateAppItemToolbarItemView;
    this.versionAppItemTextView = versionAppItemTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreViewAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views are attached into it; this check turns a null
    // into a NullPointerException carrying the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent; the returned view is ignored and
    // parent itself is bound instead.
    inflater.inflate(R.layout.store_view_app_item, parent);
    return bind(parent);
  }

  @NonNull
  public static StoreViewAppItemBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // id is reassigned before every lookup, so on break it holds the id of the missing view; for
    // example, if only the status text is absent, the first three lookups pass and id ends as
    // statusAppItemTextView.
    missingId: {
      id = R.id.iconAppItemImageView;
      ImageView iconAppItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconAppItemImageView == null) {
        break missingId;
      }

      id = R.id.labelAppItemTextView;
      TextView labelAppItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelAppItemTextView == null) {
        break missingId;
      }

      id = R.id.separatorAppItemView;
      View separatorAppItemView = ViewBindings.findChildViewById(rootView, id);
      if (separatorAppItemView == null) {
        break missingId;
      }

      id = R.id.statusAppItemTextView;
      TextView statusAppItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusAppItemTextView == null) {
        break missingId;
      }

      id = R.id.uninstallAppItemTextView;
      TextView uninstallAppItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (uninstallAppItemTextView == null) {
        break missingId;
      }

      id = R.id.updateAppItemToolbarItemView;
      ToolbarItemView updateAppItemToolbarItemView = ViewBindings.findChildViewById(rootView, id);
      if (updateAppItemToolbarItemView == null) {
        break missingId;
      }

      id = R.id.versionAppItemTextView;
      TextView versionAppItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionAppItemTextView == null) {
        break missingId;
      }

      // No cast is applied: the root is kept as a plain View, so any view type containing the
      // seven children is accepted.
      return new StoreViewAppItemBinding(rootView, iconAppItemImageView, labelAppItemTextView,
          separatorAppItemView, statusAppItemTextView, uninstallAppItemTextView,
          updateAppItemToolbarItemView, versionAppItemTextView);
    }
    // Converts the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
