/*
 * Wraps the main activity layout, whose root is itself a FragmentContainerView. inflate builds the
 * view tree and hands it to bind, which casts the root and stores it twice: once as the root and
 * once as the named container field.
 */
package com.briledor.android.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.briledor.android.store.R;

public final class StoreActivityMainBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView hostMainFragmentContainerView;

  private StoreActivityMainBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView hostMainFragmentContainerView) {
    this.rootView = rootView;
    this.hostMainFragmentContainerView = hostMainFragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout parameters while leaving
    // attachment to the check below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.store_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreActivityMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root of any other type fails here with a ClassCastException.
    FragmentContainerView hostMainFragmentContainerView = (FragmentContainerView) rootView;

    return new StoreActivityMainBinding((FragmentContainerView) rootView,
        hostMainFragmentContainerView);
  }
}
