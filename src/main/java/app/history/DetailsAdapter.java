/*
 * Lists per-period rows of a schedule: a month number followed by three amounts, each shown as the
 * selected kind from AppConfig, a blank-space string and the amount from
 * CalculatorUtilsKt.formatAmountGrouped. onCreateViewHolder inflates one row binding and
 * onBindViewHolder fills it from the details list at that position. When calName matches the swp
 * string resource the three amount columns change meaning. The showPrincipal flag has an effect
 * only in that swp case.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroria.financecalculator.datalayers.models.FullDetailsModel;
import com.module.R;

import app.binding.FullAmountDetailsBinding;
import app.config.AppConfig;
import app.config.CalculatorUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.DetailsViewHolder> {
    /**
     * Compared by text with the swp string resource on each bind; any other value takes the
     * default column layout.
     */
    private final String calName;
    private final boolean showPrincipal;
    private final Context context;
    private ArrayList<FullDetailsModel> details;


    public static final class DetailsViewHolder extends RecyclerView.ViewHolder {
        private final FullAmountDetailsBinding binding;

        public DetailsViewHolder(FullAmountDetailsBinding fullAmountDetailsBinding) {
            super(fullAmountDetailsBinding.getRoot());
            Intrinsics.checkNotNullParameter(fullAmountDetailsBinding, "bind");
            this.binding = fullAmountDetailsBinding;
        }

        public final FullAmountDetailsBinding getBinding() {
            return this.binding;
        }
    }

    public DetailsAdapter(Context context, ArrayList<FullDetailsModel> details, String calName, boolean showPrincipal) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(details, "lstFullDetail");
        Intrinsics.checkNotNullParameter(calName, "calName");
        this.context = context;
        this.details = details;
        this.calName = calName;
        this.showPrincipal = showPrincipal;
    }

    @Override
    public void onBindViewHolder(DetailsViewHolder detailsViewHolder, int position) {
        Intrinsics.checkNotNullParameter(detailsViewHolder, "holder");
        // Hides the divider on the last row only; with a single row, position 0 is the last.
        detailsViewHolder.getBinding().rvViewLine.setVisibility(position == this.details.size() - 1 ? View.GONE : View.VISIBLE);
        // The month is shown as its plain string form, with no kind prefix or grouping.
        detailsViewHolder.getBinding().tvRvMonth.setText(String.valueOf(this.details.get(position).getMonth()));
        // In this branch the first amount column holds principal paid when showPrincipal is true
        // and balance otherwise, the middle one interest charged, and the last one the monthly
        // withdrawal.
        if (Intrinsics.areEqual(this.calName, this.context.getString(R.string.swp))) {
            detailsViewHolder.getBinding().tvRvPrincipalPaid.setText(this.context.getString(R.string.balance));
            detailsViewHolder.getBinding().tvRvBalance.setText(this.context.getString(R.string.withdraw));
            detailsViewHolder.getBinding().tvRvPrincipalPaid.setText(AppConfig.getSelectedKind() + this.context.getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped(this.showPrincipal ? this.details.get(position).getPrincipalPaid() : this.details.get(position).getBalance()));
            detailsViewHolder.getBinding().tvRvInterestCharged.setText(AppConfig.getSelectedKind() + this.context.getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped(this.details.get(position).getInterestCharged()));
            detailsViewHolder.getBinding().tvRvBalance.setText(AppConfig.getSelectedKind() + this.context.getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped(this.details.get(position).getMonthlyWithdraw()));
        } else {
            detailsViewHolder.getBinding().tvRvPrincipalPaid.setText(AppConfig.getSelectedKind() + this.context.getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped(this.details.get(position).getPrincipalPaid()));
            detailsViewHolder.getBinding().tvRvInterestCharged.setText(AppConfig.getSelectedKind() + this.context.getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped(this.details.get(position).getInterestCharged()));
            detailsViewHolder.getBinding().tvRvBalance.setText(AppConfig.getSelectedKind() + this.context.getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped(this.details.get(position).getBalance()));
        }
        // Marks all four text views selected, which is what lets a TextView set to marquee
        // ellipsizing scroll text that does not fit.
        detailsViewHolder.getBinding().tvRvMonth.setSelected(true);
        detailsViewHolder.getBinding().tvRvPrincipalPaid.setSelected(true);
        detailsViewHolder.getBinding().tvRvInterestCharged.setSelected(true);
        detailsViewHolder.getBinding().tvRvBalance.setSelected(true);
    }

    @Override
    public DetailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates without attaching to the parent; RecyclerView attaches the row itself when it
        // lays it out.
        Intrinsics.checkNotNullParameter(viewGroup, "holder");
        FullAmountDetailsBinding binding = FullAmountDetailsBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026(context), holder, false)");
        return new DetailsViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.details.size();
    }
}
