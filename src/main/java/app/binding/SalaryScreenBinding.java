package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

/**
 * Holds typed references to the views of the salary layout, resolved once in bind(). After
 * construction every field is non-null, because bind() only builds an instance once all required
 * views have been found. The views belong to the hierarchy under getRoot(). This class only points
 * at them.
 */
public final class SalaryScreenBinding implements ViewBinding {
    /**
     * Returned by getRoot(). bind() passes the same RelativeLayout here and as container, so both
     * name one object.
     */
    private final RelativeLayout rootLayout;
    public final AppCompatButton btnCalculate;
    public final AppCompatEditText edtAnnualSalaryAmount;
    public final AppCompatEditText edtBonusInterestRate;
    public final AppCompatEditText edtEpfAmount;
    public final AppCompatEditText edtProfessionalTax;
    public final AppCompatImageView ivBonusInterestBg;
    public final AppCompatImageView ivEmployeeAndEmployerPFBg;
    public final AppCompatImageView ivProfessionalTaxBg;
    public final AppCompatImageView ivTotalAnnualSalaryBg;
    public final RelativeLayout container;
    public final AdsBinding rlAds;
    public final View symbolVerticalSign;
    public final ToolbarBinding tbActivity;
    public final AppCompatTextView tvAnnualSalaryError;
    public final AppCompatTextView tvBonusInterestRate;
    public final AppCompatTextView tvCtcError;
    public final AppCompatTextView tvEmployeePFAndEmployerPF;
    public final AppCompatTextView tvEpfSymbol;
    public final AppCompatTextView tvMonthlyEpfError;
    public final AppCompatTextView tvMonthlyProfessionalError;
    public final AppCompatTextView tvMonthlyProfessionalTax;
    public final AppCompatTextView tvProfessionalSymbol;
    public final AppCompatTextView tvRateSignSymbol;
    public final AppCompatTextView tvSignSymbol;
    public final AppCompatTextView tvTotalAnnualSalary;
    public final View verticalLineRateOfInterest;

    /**
     * Private so that bind() is the only way in, which keeps every field non-null. Parameters
     * follow the field declaration order.
     */
    private SalaryScreenBinding(RelativeLayout rootLayout, AppCompatButton btnCalculate, AppCompatEditText edtAnnualSalaryAmount, AppCompatEditText edtBonusInterestRate, AppCompatEditText edtEpfAmount, AppCompatEditText edtProfessionalTax, AppCompatImageView ivBonusInterestBg, AppCompatImageView ivEmployeeAndEmployerPFBg, AppCompatImageView ivProfessionalTaxBg, AppCompatImageView ivTotalAnnualSalaryBg, RelativeLayout container, AdsBinding rlAds, View symbolVerticalSign, ToolbarBinding tbActivity, AppCompatTextView tvAnnualSalaryError, AppCompatTextView tvBonusInterestRate, AppCompatTextView tvCtcError, AppCompatTextView tvEmployeePFAndEmployerPF, AppCompatTextView tvEpfSymbol, AppCompatTextView tvMonthlyEpfError, AppCompatTextView tvMonthlyProfessionalError, AppCompatTextView tvMonthlyProfessionalTax, AppCompatTextView tvProfessionalSymbol, AppCompatTextView tvRateSignSymbol, AppCompatTextView tvSignSymbol, AppCompatTextView tvTotalAnnualSalary, View verticalLineRateOfInterest) {
        this.rootLayout = rootLayout;
        this.btnCalculate = btnCalculate;
        this.edtAnnualSalaryAmount = edtAnnualSalaryAmount;
        this.edtBonusInterestRate = edtBonusInterestRate;
        this.edtEpfAmount = edtEpfAmount;
        this.edtProfessionalTax = edtProfessionalTax;
        this.ivBonusInterestBg = ivBonusInterestBg;
        this.ivEmployeeAndEmployerPFBg = ivEmployeeAndEmployerPFBg;
        this.ivProfessionalTaxBg = ivProfessionalTaxBg;
        this.ivTotalAnnualSalaryBg = ivTotalAnnualSalaryBg;
        this.container = container;
        this.rlAds = rlAds;
        this.symbolVerticalSign = symbolVerticalSign;
        this.tbActivity = tbActivity;
        this.tvAnnualSalaryError = tvAnnualSalaryError;
        this.tvBonusInterestRate = tvBonusInterestRate;
        this.tvCtcError = tvCtcError;
        this.tvEmployeePFAndEmployerPF = tvEmployeePFAndEmployerPF;
        this.tvEpfSymbol = tvEpfSymbol;
        this.tvMonthlyEpfError = tvMonthlyEpfError;
        this.tvMonthlyProfessionalError = tvMonthlyProfessionalError;
        this.tvMonthlyProfessionalTax = tvMonthlyProfessionalTax;
        this.tvProfessionalSymbol = tvProfessionalSymbol;
        this.tvRateSignSymbol = tvRateSignSymbol;
        this.tvSignSymbol = tvSignSymbol;
        this.tvTotalAnnualSalary = tvTotalAnnualSalary;
        this.verticalLineRateOfInterest = verticalLineRateOfInterest;
    }

    /**
     * Looks up each required view beneath the given root, in a fixed order, and fails on the first
     * one missing. The root must be a RelativeLayout from the salary layout. Any other root type
     * ends in ClassCastException, not the missing-view message.
     */
    public static SalaryScreenBinding bind(View view) {
        // i tracks the id of the lookup in progress, so the exception at the end names the first
        // missing view. A new lookup must set i first, or its failure is blamed on the previous
        // id.
        int i = R.id.btnCalculate;
        // findChildViewById looks through the descendants of view, not view itself, so an id set
        // on the root would not match.
        AppCompatButton btnCalculate = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btnCalculate);
        if (btnCalculate != null) {
            i = R.id.edtAnnualSalaryAmount;
            AppCompatEditText edtAnnualSalaryAmount = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.edtAnnualSalaryAmount);
            if (edtAnnualSalaryAmount != null) {
                i = R.id.edtBonusInterestRate;
                AppCompatEditText edtBonusInterestRate = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.edtBonusInterestRate);
                if (edtBonusInterestRate != null) {
                    i = R.id.edtEpfAmount;
                    AppCompatEditText edtEpfAmount = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.edtEpfAmount);
                    if (edtEpfAmount != null) {
                        i = R.id.edtProfessionalTax;
                        AppCompatEditText edtProfessionalTax = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.edtProfessionalTax);
                        if (edtProfessionalTax != null) {
                            i = R.id.ivBonusInterestBg;
                            AppCompatImageView ivBonusInterestBg = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivBonusInterestBg);
                            if (ivBonusInterestBg != null) {
                                i = R.id.ivEmployeeAndEmployerPFBg;
                                AppCompatImageView ivEmployeeAndEmployerPFBg = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivEmployeeAndEmployerPFBg);
                                if (ivEmployeeAndEmployerPFBg != null) {
                                    i = R.id.ivProfessionalTaxBg;
                                    AppCompatImageView ivProfessionalTaxBg = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivProfessionalTaxBg);
                                    if (ivProfessionalTaxBg != null) {
                                        i = R.id.ivTotalAnnualSalaryBg;
                                        AppCompatImageView ivTotalAnnualSalaryBg = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivTotalAnnualSalaryBg);
                                        if (ivTotalAnnualSalaryBg != null) {
                                            // Cast only after the first nine lookups pass. Because
                                            // of that, a missing earlier view is reported by id
                                            // before a wrong root type can surface.
                                            RelativeLayout relativeLayout = (RelativeLayout) view;
                                            i = R.id.rlAds;
                                            // The ads and toolbar sections come from included
                                            // layouts. Only their roots are found here, and their
                                            // inner views are resolved by their own binding
                                            // classes.
                                            View rlAdsView = ViewBindings.findChildViewById(view, R.id.rlAds);
                                            if (rlAdsView != null) {
                                                // Runs before the later lookups. If one of them
                                                // fails, this binding is thrown away with the rest
                                                // of the partial result.
                                                AdsBinding rlAds = AdsBinding.bind(rlAdsView);
                                                i = R.id.symbolVerticalSign;
                                                View symbolVerticalSign = ViewBindings.findChildViewById(view, R.id.symbolVerticalSign);
                                                if (symbolVerticalSign != null) {
                                                    i = R.id.tbActivity;
                                                    View tbActivityView = ViewBindings.findChildViewById(view, R.id.tbActivity);
                                                    if (tbActivityView != null) {
                                                        ToolbarBinding tbActivity = ToolbarBinding.bind(tbActivityView);
                                                        i = R.id.tvAnnualSalaryError;
                                                        AppCompatTextView tvAnnualSalaryError = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAnnualSalaryError);
                                                        if (tvAnnualSalaryError != null) {
                                                            i = R.id.tvBonusInterestRate;
                                                            AppCompatTextView tvBonusInterestRate = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvBonusInterestRate);
                                                            if (tvBonusInterestRate != null) {
                                                                i = R.id.tvCtcError;
                                                                AppCompatTextView tvCtcError = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvCtcError);
                                                                if (tvCtcError != null) {
                                                                    i = R.id.tvEmployeePFAndEmployerPF;
                                                                    AppCompatTextView tvEmployeePFAndEmployerPF = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvEmployeePFAndEmployerPF);
                                                                    if (tvEmployeePFAndEmployerPF != null) {
                                                                        i = R.id.tvEpfSymbol;
                                                                        AppCompatTextView tvEpfSymbol = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvEpfSymbol);
                                                                        if (tvEpfSymbol != null) {
                                                                            i = R.id.tvMonthlyEpfError;
                                                                            AppCompatTextView tvMonthlyEpfError = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvMonthlyEpfError);
                                                                            if (tvMonthlyEpfError != null) {
                                                                                i = R.id.tvMonthlyProfessionalError;
                                                                                AppCompatTextView tvMonthlyProfessionalError = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvMonthlyProfessionalError);
                                                                                if (tvMonthlyProfessionalError != null) {
                                                                                    i = R.id.tvMonthlyProfessionalTax;
                                                                                    AppCompatTextView tvMonthlyProfessionalTax = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvMonthlyProfessionalTax);
                                                                                    if (tvMonthlyProfessionalTax != null) {
                                                                                        i = R.id.tvProfessionalSymbol;
                                                                                        AppCompatTextView tvProfessionalSymbol = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvProfessionalSymbol);
                                                                                        if (tvProfessionalSymbol != null) {
                                                                                            i = R.id.tvRateSignSymbol;
                                                                                            AppCompatTextView tvRateSignSymbol = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvRateSignSymbol);
                                                                                            if (tvRateSignSymbol != null) {
                                                                                                i = R.id.tvSignSymbol;
                                                                                                AppCompatTextView tvSignSymbol = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvSignSymbol);
                                                                                                if (tvSignSymbol != null) {
                                                                                                    // This reads the id tvTotalAnnualSalayr, which is
                                                                                                    // spelled differently from the field it fills. The
                                                                                                    // lookup has to stay on the id that the layout
                                                                                                    // actually defines, and a failure here reports that
                                                                                                    // spelling.
                                                                                                    i = R.id.tvTotalAnnualSalayr;
                                                                                                    AppCompatTextView tvTotalAnnualSalary = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTotalAnnualSalayr);
                                                                                                    if (tvTotalAnnualSalary != null) {
                                                                                                        i = R.id.verticalLineRateOfInterest;
                                                                                                        View verticalLineRateOfInterest = ViewBindings.findChildViewById(view, R.id.verticalLineRateOfInterest);
                                                                                                        if (verticalLineRateOfInterest != null) {
                                                                                                            // relativeLayout is passed twice, so getRoot() and
                                                                                                            // container always return the same view. Keep the
                                                                                                            // argument order aligned with the constructor. Most
                                                                                                            // adjacent parameters share a type, so a mismatch
                                                                                                            // would compile and quietly swap views.
                                                                                                            return new SalaryScreenBinding(relativeLayout, btnCalculate, edtAnnualSalaryAmount, edtBonusInterestRate, edtEpfAmount, edtProfessionalTax, ivBonusInterestBg, ivEmployeeAndEmployerPFBg, ivProfessionalTaxBg, ivTotalAnnualSalaryBg, relativeLayout, rlAds, symbolVerticalSign, tbActivity, tvAnnualSalaryError, tvBonusInterestRate, tvCtcError, tvEmployeePFAndEmployerPF, tvEpfSymbol, tvMonthlyEpfError, tvMonthlyProfessionalError, tvMonthlyProfessionalTax, tvProfessionalSymbol, tvRateSignSymbol, tvSignSymbol, tvTotalAnnualSalary, verticalLineRateOfInterest);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. The message holds the full resource name of
        // id i, for example one ending in id/btnCalculate when the button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root has no container-derived layout params until it is
     * added somewhere.
     */
    public static SalaryScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches. The parent is passed only so layout params can be built from
     * the root's layout attributes, and attaching is done by hand. With attachToParent set to
     * true, viewGroup must not be null, because addView is called on it.
     */
    public static SalaryScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_salary, viewGroup, false);
        if (attachToParent) {
            // Added before bind(), so if binding then fails, the view is already a child of
            // viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
