/*
 * Binds the update-all row layout, which holds one required Button. inflate puts the layout
 * straight into the required parent and binds that parent as the root; bind throws with the
 * missing view's resource name if the button is absent.
 */
package com.briledor.android.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briledor.android.store.R;

public final class StoreViewUpdateAllItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button labelUpdateAllItemTextView;

  private StoreViewUpdateAllItemBinding(@NonNull View rootView,
      @NonNull Button labelUpdateAllItemTextView) {
    this.rootView = rootView;
    this.labelUpdateAllItemTextView = labelUpdateAllItemTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreViewUpdateAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the views into parent, and its return value is dropped because parent
    // itself is bound as the root.
    inflater.inflate(R.layout.store_view_update_all_item, parent);
    return bind(parent);
  }

  @NonNull
  public static StoreViewUpdateAllItemBinding bind(@NonNull View rootView) {
    // id holds the required child that could not be found
    int id;
    // With a single lookup, breaking out always leaves id set to the button's id.
    missingId: {
      id = R.id.labelUpdateAllItemTextView;
      Button labelUpdateAllItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelUpdateAllItemTextView == null) {
        break missingId;
      }

      return new StoreViewUpdateAllItemBinding(rootView, labelUpdateAllItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
