/*
 * Shows one clickable card with a background, a header line, a hint line and an image, all taken
 * from values given to newInstance. The values sit in private fields, and onCreate inflates the
 * binding and copies them onto the views. A click on the card reports the header text to the
 * callback, and copy builds an equal new fragment.
 */
package app.ui.fragments;

import listeners.CardClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.FragmentSwitcherBinding;

import com.quaroria.financecalculator.R;

public final class SummaryCardFragment extends Fragment implements View.OnClickListener {

  /**
   * Both resource ids stay 0 if newInstance is bypassed.
   */
  private int backgroundRes;
  private String headerText = "";
  private int imageRes;
  private String lowerText = "";
  private CardClickListener callback;
  private FragmentSwitcherBinding binding;

    public static SummaryCardFragment newInstance(
        int backgroundRes,
        String passHeaderText,
        String passLowerText,
        int imageRes,
        CardClickListener passedInterface) {
      SummaryCardFragment fragment = new SummaryCardFragment();
      // This bundle stays empty; every value lives only in the fields set below.
      Bundle args = new Bundle();
      fragment.setBackgroundRes(backgroundRes);
      fragment.setHeaderText(passHeaderText);
      fragment.setLowerText(passLowerText);
      fragment.setImageRes(imageRes);
      fragment.setCallback(passedInterface);
      fragment.setArguments(args);
      return fragment;
    }

  /**
   * A new fragment with the same values and callback, for a page of its own.
   */
  public final SummaryCardFragment copy() {
    // The callback reference is shared, so both the original and the copy report clicks to the
    // same listener.
    return newInstance(backgroundRes, headerText, lowerText, imageRes, callback);
  }

  private final void init() {
    bindViews();
  }

  private final void bindViews() {
    // onClick reacts only when the clicked view's id equals R.id.rlFragment, so this layout's id
    // decides whether clicks reach the callback.
    binding.mainLayout.setOnClickListener(this);
    binding.rlBackgroundHolder.setBackgroundResource(backgroundRes);
    binding.tvFragUpperText.setText(headerText);
    binding.tvFragHintText.setText(lowerText);
    binding.ivFragImg.setImageResource(imageRes);
  }

  @Override
  public void onClick(View v) {
    // Boxing lets a null view yield a null id instead of throwing.
    Integer id = v != null ? v.getId() : null;
    if (id != null && id.intValue() == R.id.rlFragment) {
      // The header text is the only value the listener receives, so two cards with equal headers
      // cannot be told apart.
      if (callback != null) callback.onCardClicked(headerText);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated in onCreate, so onCreateView relies on this having run.
    binding = FragmentSwitcherBinding.inflate(getLayoutInflater());
    init();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return binding.getRoot();
  }

  private final void setHeaderText(String headerText) {
    this.headerText = headerText;
  }

  private final void setLowerText(String lowerText) {
    this.lowerText = lowerText;
  }

  private final void setImageRes(int imageRes) {
    this.imageRes = imageRes;
  }

  private final void setCallback(CardClickListener callback) {
    this.callback = callback;
  }

  private final void setBackgroundRes(int backgroundRes) {
    this.backgroundRes = backgroundRes;
  }
}
