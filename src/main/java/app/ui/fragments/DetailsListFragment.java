/*
 * Shows a table of calculation rows, one line per period, with header labels chosen by the
 * calculation name. newInstance flattens each FullDetailsModel into six doubles and puts them,
 * with the header text, name and flag, into the arguments bundle. onCreate reads that bundle back,
 * rebuilds the model list in the same field order, inflates the binding, sets the header labels
 * and attaches the adapter. onCreateView only returns the root that onCreate already built, so it
 * depends on onCreate running first.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.history.DetailsAdapter;
import app.binding.DetailsListBinding;

import com.quaroria.financecalculator.datalayers.models.FullDetailsModel;
import com.module.R;

import java.util.ArrayList;
import java.util.Objects;

public final class DetailsListFragment extends Fragment {

  /**
   * These defaults are replaced in onCreate by the values read from the arguments.
   */
  private String yearMonthText = "";
  private String calculationName = "";
  private ArrayList<FullDetailsModel> fullDetails = new ArrayList<>();
  private DetailsAdapter adapter;
  private boolean showDetails = true;
  private DetailsListBinding binding;

    /**
     * Values go into the arguments bundle, which the fragment reads back in onCreate, also when the
     * system rebuilds it through the default constructor. A row is kept as its six numbers.
     */
    public static DetailsListFragment newInstance(
        String passYrMoText,
        ArrayList<FullDetailsModel> lstPassFullDetail,
        String passingCalName,
        boolean passShowDetails) {
      DetailsListFragment fragment = new DetailsListFragment();
      Bundle args = new Bundle();
      args.putString("yearMonthText", passYrMoText);
      double[][] rows = new double[lstPassFullDetail.size()][];
      for (int i = 0; i < rows.length; i++) {
        FullDetailsModel row = lstPassFullDetail.get(i);
        // The month goes in as a double and is cast back to int in onCreate, so month 12 becomes
        // 12.0 and then 12 again.
        rows[i] = new double[] {row.getMonth(), row.getPrincipalPaid(), row.getInterestCharged(), row.getBalance(), row.getMonthlyEmi(), row.getMonthlyWithdraw()};
      }
      // A double[][] is Serializable because arrays of primitives are, so the rows can travel in
      // the bundle without the model class being serializable.
      args.putSerializable("fullDetails", rows);
      args.putString("calculationName", passingCalName);
      args.putBoolean("showDetails", passShowDetails);
      fragment.setArguments(args);
      return fragment;
    }

  private final void setupLabels() {
    binding.tvYearMonthHeader.setText(yearMonthText);
    // Objects.equals tolerates a null name, which getString returns when the key is missing;
    // neither header is changed in that case.
    if (Objects.equals(calculationName, getString(R.string.swp))) {
      binding.tvAmountHeader.setText(getString(R.string.withdraw));
      binding.tvTotalHeader.setText(getString(R.string.balance));
    }
    // This check is independent of the one above, so at most one of the two relabelings applies to
    // a given name.
    if (Objects.equals(calculationName, getString(R.string.sip))) {
      binding.tvInterestHeader.setText(getString(R.string.returns));
    }
    setupList();
  }

  private final void setupList() {
    binding.tvYearMonthHeader.setSelected(true);
    binding.tvTotalHeader.setSelected(true);
    binding.tvInterestHeader.setSelected(true);
    binding.tvAmountHeader.setSelected(true);
    // Without a context the adapter is null and the list is given no adapter, so no rows appear.
    adapter = getContext() != null ? new DetailsAdapter(getContext(), fullDetails, calculationName, showDetails) : null;
    binding.rvDetails.setAdapter(adapter);
    binding.extraView.setVisibility(View.GONE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = requireArguments();
    setYearMonthText(args.getString("yearMonthText"));
    ArrayList<FullDetailsModel> rows = new ArrayList<>();
    // Indexes 0 to 5 must match the order written in newInstance; swapping fields in one place
    // without the other silently mislabels the columns.
    for (double[] row : (double[][]) args.getSerializable("fullDetails")) {
      rows.add(new FullDetailsModel((int) row[0], row[1], row[2], row[3], row[4], row[5]));
    }
    setFullDetails(rows);
    setCalculationName(args.getString("calculationName"));
    setShowDetails(args.getBoolean("showDetails"));
    // Inflating without a parent here lets onCreateView return the same prebuilt view every time.
    binding = DetailsListBinding.inflate(getLayoutInflater());
    setupLabels();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return binding.getRoot();
  }

  private final void setYearMonthText(String yearMonthText) {
    this.yearMonthText = yearMonthText;
  }

  private final void setFullDetails(ArrayList arrayList) {
    this.fullDetails = arrayList;
  }

  private final void setCalculationName(String calculationName) {
    this.calculationName = calculationName;
  }

  private final void setShowDetails(boolean showDetails) {
    this.showDetails = showDetails;
  }
}
