/*
 * Binds one country row. bind uses the root view itself as countryItemLayout and finds the code
 * and name text views below it by id. It then stores them together with the root. A missing text
 * view stops bind with a NullPointerException that names the resource, and a root that is not a
 * RelativeLayout fails on the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

/**
 * Holds the views of country_item. countryItemLayout is the root itself.
 */
public final class CountryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout countryItemLayout;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final AppCompatTextView tvCountryName;

  private CountryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout countryItemLayout, @NonNull AppCompatTextView tvCountryCode,
      @NonNull AppCompatTextView tvCountryName) {
    this.rootView = rootView;
    this.countryItemLayout = countryItemLayout;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before any missing-id check.
      RelativeLayout countryItemLayout = (RelativeLayout) rootView;

      // id is recorded before each lookup, so the throw after the block can name the missing view.
      id = R.id.tvCountryCode;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      AppCompatTextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      // rootView and countryItemLayout are the same object, so getRoot() and countryItemLayout can
      // be used interchangeably.
      return new CountryItemBinding((RelativeLayout) rootView, countryItemLayout, tvCountryCode,
          tvCountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
