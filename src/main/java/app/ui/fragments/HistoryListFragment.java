/*
 * Shows a list of stored history entries and lets a hosting screen refresh the list or switch it
 * into selection mode. newInstance keeps the activity, list and both listeners as direct
 * references in fields, and onCreate inflates the binding and wires the list view with an
 * empty-state layout and an adapter built from them. refreshList, refreshItem and setEditable
 * forward to that adapter and do nothing while it is null. The adapter works on the same list
 * object the caller passed in, so the caller changes the list and then calls a refresh method.
 */
package app.ui.fragments;

import listeners.ArrowClickListener;
import listeners.HistoryActionListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.history.HistoryListAdapter;
import app.binding.FragmentHistoryBinding;

import com.quaroria.financecalculator.activities.HistoryScreenActivity;
import com.quaroria.financecalculator.datalayers.database.HistoryDbModel;
import com.module.R;

import java.util.ArrayList;

public final class HistoryListFragment extends Fragment {

  private ArrowClickListener arrowListener;
  private HistoryScreenActivity activity;
  private String headerName = "";
  private ArrayList<HistoryDbModel> historyList = new ArrayList<>();
  private HistoryActionListener listener;
  private HistoryListAdapter adapter;
  private FragmentHistoryBinding binding;

    /**
     * The setters are private, so newInstance is the only way to fill the fields.
     * Stores each argument as given; the list reference is kept, so later changes by the caller
     * show after refreshList.
     */
    public static HistoryListFragment newInstance(
        String passHeaderName,
        ArrayList<HistoryDbModel> lstPassHistory,
        HistoryScreenActivity passedActivity,
        HistoryActionListener passedInterface,
        ArrowClickListener passedArrowInterface) {
      HistoryListFragment myFragment = new HistoryListFragment();
      myFragment.setHeaderName(passHeaderName);
      myFragment.setHistoryList(lstPassHistory);
      myFragment.setActivity(passedActivity);
      myFragment.setListener(passedInterface);
      myFragment.setArrowListener(passedArrowInterface);
      return myFragment;
    }

  private final void init() {
    initRecyclerView();
  }

  /**
   * This runs from onCreate, so the views exist before onCreateView hands out the root.
   */
  private final void initRecyclerView() {
    // The adapter is only created once the activity and both listeners have been supplied.
    adapter =
        activity != null && listener != null && arrowListener != null
            ? new HistoryListAdapter(activity, historyList, listener, arrowListener, false)
            : null;
    // Registers the included empty layout and its message and icon with the list view, which has
    // its own empty-state handling.
    binding.rvHistoryView.setEmptyView(binding.llEmptyViewMain.getRoot());
    binding.rvHistoryView.setEmptyData(
        getString(com.module.R.string.no_history_stored),
        com.quaroria.financecalculator.R.drawable.ic_empty_view,
        false);
    // A null adapter is passed through as is, which leaves the list without rows.
    binding.rvHistoryView.setAdapter(adapter);
  }

  public final void refreshList() {
    // Rebinds every row, which is needed after the caller adds to or removes from the shared list.
    if (adapter != null) adapter.notifyDataSetChanged();
  }

  public final void setEditable(boolean value) {
    // Forwards the flag to the adapter; the last argument false given at construction is the
    // starting state.
    if (adapter != null) adapter.setSelectionMode(value);
  }

  public final void refreshItem(int position) {
    // Position is the index in the shared list, so 0 redraws only the first entry.
    if (adapter != null) adapter.notifyItemChanged(position);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated here without a parent so that onCreateView can simply return this root.
    binding = FragmentHistoryBinding.inflate(getLayoutInflater());
    init();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return binding.getRoot();
  }

  private final void setHeaderName(String headerName) {
    this.headerName = headerName;
  }

  private final void setHistoryList(ArrayList arrayList) {
    this.historyList = arrayList;
  }

  private final void setActivity(HistoryScreenActivity historyScreenActivity) {
    this.activity = historyScreenActivity;
  }

  private final void setArrowListener(ArrowClickListener arrowClickListener) {
    this.arrowListener = arrowClickListener;
  }

  private final void setListener(HistoryActionListener historyActionListener) {
    this.listener = historyActionListener;
  }
}
