/*
 * Shows a vertical list of calculator sections, each row holding a header, a nested RecyclerView
 * and a history button. onCreateViewHolder inflates a row binding, and onBindViewHolder fills it
 * by building a fresh CalculatorListAdapter over that section's inner data and wiring the history
 * button. Card clicks are handed down to the nested adapter, while history clicks come back
 * through onHistoryClick carrying the section's header name. updateList swaps in a new list and
 * redraws every row.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroria.financecalculator.datalayers.models.AllCalculatorListModel;
import com.quaroria.financecalculator.datalayers.retrofit.HistoryClickInterface;

import java.util.ArrayList;

import app.binding.CalcListItemBinding;
import listeners.CardClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class CalcListAdapter extends RecyclerView.Adapter<CalcListAdapter.CalcListViewHolder> {
    private final Context context;
    private final CardClickListener headerStringReturner;
    private final HistoryClickInterface historyClickListener;
    /**
     * Overwritten on every bind, so it refers only to the nested adapter of the row bound last;
     * each row's RecyclerView keeps its own adapter.
     */
    private CalculatorListAdapter innerAdapter;
    private ArrayList<AllCalculatorListModel> calList;


    public static final class CalcListViewHolder extends RecyclerView.ViewHolder {
        private final CalcListItemBinding binding;

        public CalcListViewHolder(CalcListItemBinding calcListItemBinding) {
            super(calcListItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(calcListItemBinding, "bind");
            this.binding = calcListItemBinding;
        }

        public final CalcListItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Each check throws at once if a caller passes null, so the fields are never null after
     * construction.
     */
    public CalcListAdapter(Context context, ArrayList<AllCalculatorListModel> calList, CardClickListener cardClickListener, HistoryClickInterface historyClickInterface) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(calList, "lstAllCalList");
        Intrinsics.checkNotNullParameter(cardClickListener, "headerStringReturnInterface");
        Intrinsics.checkNotNullParameter(historyClickInterface, "historyClickInterface");
        this.context = context;
        this.calList = calList;
        this.headerStringReturner = cardClickListener;
        this.historyClickListener = historyClickInterface;
    }

    /**
     * Reads the list when the click happens, using the position captured when the row was bound;
     * for a row bound at position 2 it sends the header name of calList.get(2).
     */
    private static final void onHistoryClick(CalcListAdapter calcListAdapter, int position, View view) {
        Intrinsics.checkNotNullParameter(calcListAdapter, "this$0");
        calcListAdapter.historyClickListener.historyClick(calcListAdapter.calList.get(position).getHeaderName());
    }

    @Override
    public void onBindViewHolder(CalcListViewHolder calcListViewHolder, int position) {
        Intrinsics.checkNotNullParameter(calcListViewHolder, "holder");
        this.innerAdapter = null;
        // A new nested adapter per bind means a recycled row shows only the current section's
        // items, never those of the section it displayed before.
        this.innerAdapter = new CalculatorListAdapter(this.context, this.calList.get(position).getLstInnerData(), this.headerStringReturner);
        calcListViewHolder.getBinding().innerList.setAdapter(this.innerAdapter);
        calcListViewHolder.getBinding().headerName.setText(this.calList.get(position).getHeaderName());
        calcListViewHolder.getBinding().history.setOnClickListener(view -> onHistoryClick(this, position, view));
    }

    @Override
    public CalcListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "p0");
        CalcListItemBinding binding = CalcListItemBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), p0, false)");
        return new CalcListViewHolder(binding);
    }

    public final void updateList(ArrayList<AllCalculatorListModel> calList) {
        Intrinsics.checkNotNullParameter(calList, "lstAllCalList");
        this.calList = calList;
        // Rebinds all rows because the new list may differ in size and order; no per-item change
        // is worked out.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.calList.size();
    }
}
