/*
 * Gathers the views of the salary input screen into a single object whose public final fields give
 * typed access to each button, edit field, label and decoration. inflate builds
 * R.layout.activity_salary, optionally attaches the result to a parent, and passes the root to
 * bind. bind searches for each required id in a fixed nested order and throws on the first one it
 * cannot find; only a complete set reaches the private constructor. The included sections with ids
 * rlAds and tbActivity are wrapped by AdsBinding and ToolbarBinding. No state exists beyond these
 * final references, which are set once at construction.
 */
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
 * The private constructor means the only way to get an instance is through bind or one of the
 * inflate overloads. Every view-typed field is therefore one that was found in the tree.
 */
public final class SalaryScreenBinding implements ViewBinding {
    /**
     * rootView is the view passed to bind, cast to RelativeLayout, and it is what getRoot returns.
     */
    private final RelativeLayout rootView;
    public final AppCompatButton btnCalculate;
    /**
     * Four fields are AppCompatEditText. Nothing in this class reads, parses or checks their text;
     * bind only locates them.
     */
    public final AppCompatEditText edtAnnualSalaryAmount;
    public final AppCompatEditText edtBonusInterestRate;
    public final AppCompatEditText edtEpfAmount;
    public final AppCompatEditText edtProfessionalTax;
    public final AppCompatImageView ivBonusInterestBg;
    public final AppCompatImageView ivEmployeeAndEmployerPFBg;
    public final AppCompatImageView ivProfessionalTaxBg;
    public final AppCompatImageView ivTotalAnnualSalaryBg;
    /**
     * container comes from casting the root rather than from an id lookup, so the layout needs no
     * id for it.
     */
    public final RelativeLayout container;
    /**
     * rlAds stores what AdsBinding.bind returned for the view with id rlAds, not that view itself.
     */
    public final AdsBinding rlAds;
    /**
     * symbolVerticalSign and verticalLineRateOfInterest are typed as plain View, so any view class
     * in the layout satisfies them.
     */
    public final View symbolVerticalSign;
    /**
     * tbActivity is a nested binding created by ToolbarBinding.bind from the view with id
     * tbActivity.
     */
    public final ToolbarBinding tbActivity;
    /**
     * The error text views are only found here. Nothing in this class sets their text or
     * visibility.
     */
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
    /**
     * The field name and the id differ. bind fills tvTotalAnnualSalary from
     * R.id.tvTotalAnnualSalayr, so renaming that id in the layout breaks the lookup.
     */
    public final AppCompatTextView tvTotalAnnualSalary;
    public final View verticalLineRateOfInterest;

    /**
     * The constructor copies each argument into its field and performs no checks; bind has already
     * rejected any missing view.
     */
    private SalaryScreenBinding(RelativeLayout rootView, AppCompatButton btnCalculate, AppCompatEditText edtAnnualSalaryAmount, AppCompatEditText edtBonusInterestRate, AppCompatEditText edtEpfAmount, AppCompatEditText edtProfessionalTax, AppCompatImageView ivBonusInterestBg, AppCompatImageView ivEmployeeAndEmployerPFBg, AppCompatImageView ivProfessionalTaxBg, AppCompatImageView ivTotalAnnualSalaryBg, RelativeLayout container, AdsBinding rlAds, View symbolVerticalSign, ToolbarBinding tbActivity, AppCompatTextView tvAnnualSalaryError, AppCompatTextView tvBonusInterestRate, AppCompatTextView tvCtcError, AppCompatTextView tvEmployeePFAndEmployerPF, AppCompatTextView tvEpfSymbol, AppCompatTextView tvMonthlyEpfError, AppCompatTextView tvMonthlyProfessionalError, AppCompatTextView tvMonthlyProfessionalTax, AppCompatTextView tvProfessionalSymbol, AppCompatTextView tvRateSignSymbol, AppCompatTextView tvSignSymbol, AppCompatTextView tvTotalAnnualSalary, View verticalLineRateOfInterest) {
        this.rootView = rootView;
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
     * rootView should be the root of activity_salary, or of a layout with the same ids whose root
     * is a RelativeLayout. Because every lookup is nested inside the previous null check, the walk
     * stops at the first absent id, and nothing after it is searched. A root of the wrong class is
     * only detected at the cast, once the first nine lookups have passed.
     */
    public static SalaryScreenBinding bind(View rootView) {
        // id tracks the id of the lookup in progress, so the exception at the end names the first
        // missing view. A new lookup must set id first, or its failure is blamed on the previous
        // id.
        int id = R.id.btnCalculate;
        // findChildViewById looks through the descendants of rootView, not rootView itself, so an id set
        // on the root would not match.
        AppCompatButton btnCalculate = ViewBindings.findChildViewById(rootView, R.id.btnCalculate);
        // Each assignment casts the generic result of findChildViewById to the declared type. A
        // view with the right id but an unrelated class throws ClassCastException at that
        // assignment, not the missing-view NullPointerException.
        if (btnCalculate != null) {
            id = R.id.edtAnnualSalaryAmount;
            AppCompatEditText edtAnnualSalaryAmount = ViewBindings.findChildViewById(rootView, R.id.edtAnnualSalaryAmount);
            if (edtAnnualSalaryAmount != null) {
                id = R.id.edtBonusInterestRate;
                AppCompatEditText edtBonusInterestRate = ViewBindings.findChildViewById(rootView, R.id.edtBonusInterestRate);
                if (edtBonusInterestRate != null) {
                    id = R.id.edtEpfAmount;
                    AppCompatEditText edtEpfAmount = ViewBindings.findChildViewById(rootView, R.id.edtEpfAmount);
                    if (edtEpfAmount != null) {
                        id = R.id.edtProfessionalTax;
                        AppCompatEditText edtProfessionalTax = ViewBindings.findChildViewById(rootView, R.id.edtProfessionalTax);
                        if (edtProfessionalTax != null) {
                            id = R.id.ivBonusInterestBg;
                            AppCompatImageView ivBonusInterestBg = ViewBindings.findChildViewById(rootView, R.id.ivBonusInterestBg);
                            if (ivBonusInterestBg != null) {
                                id = R.id.ivEmployeeAndEmployerPFBg;
                                AppCompatImageView ivEmployeeAndEmployerPFBg = ViewBindings.findChildViewById(rootView, R.id.ivEmployeeAndEmployerPFBg);
                                if (ivEmployeeAndEmployerPFBg != null) {
                                    id = R.id.ivProfessionalTaxBg;
                                    AppCompatImageView ivProfessionalTaxBg = ViewBindings.findChildViewById(rootView, R.id.ivProfessionalTaxBg);
                                    if (ivProfessionalTaxBg != null) {
                                        id = R.id.ivTotalAnnualSalaryBg;
                                        AppCompatImageView ivTotalAnnualSalaryBg = ViewBindings.findChildViewById(rootView, R.id.ivTotalAnnualSalaryBg);
                                        if (ivTotalAnnualSalaryBg != null) {
                                            // The cast is reached after btnCalculate through
                                            // ivTotalAnnualSalaryBg have all been found. If all
                                            // nine exist but the root is not a RelativeLayout,
                                            // bind ends here with ClassCastException.
                                            RelativeLayout container = (RelativeLayout) rootView;
                                            id = R.id.rlAds;
                                            // When rlAds is missing, id has already been set to
                                            // R.id.rlAds, AdsBinding.bind is skipped, and the
                                            // thrown message ends in id/rlAds.
                                            View rlAdsView = ViewBindings.findChildViewById(rootView, R.id.rlAds);
                                            if (rlAdsView != null) {
                                                // Only the nested binding is stored. bind catches
                                                // nothing, so an exception from this call escapes as
                                                // is and bypasses the missing-view message.
                                                AdsBinding rlAds = AdsBinding.bind(rlAdsView);
                                                id = R.id.symbolVerticalSign;
                                                View symbolVerticalSign = ViewBindings.findChildViewById(rootView, R.id.symbolVerticalSign);
                                                if (symbolVerticalSign != null) {
                                                    id = R.id.tbActivity;
                                                    View tbActivityView = ViewBindings.findChildViewById(rootView, R.id.tbActivity);
                                                    if (tbActivityView != null) {
                                                        // The lookups from tvAnnualSalaryError onward depend
                                                        // on this call returning normally.
                                                        ToolbarBinding tbActivity = ToolbarBinding.bind(tbActivityView);
                                                        id = R.id.tvAnnualSalaryError;
                                                        AppCompatTextView tvAnnualSalaryError = ViewBindings.findChildViewById(rootView, R.id.tvAnnualSalaryError);
                                                        if (tvAnnualSalaryError != null) {
                                                            id = R.id.tvBonusInterestRate;
                                                            AppCompatTextView tvBonusInterestRate = ViewBindings.findChildViewById(rootView, R.id.tvBonusInterestRate);
                                                            if (tvBonusInterestRate != null) {
                                                                // Worked case: if tvCtcError is absent, the fourteen
                                                                // lookups before it have succeeded, and the cast and
                                                                // both nested binds have already run. This lookup
                                                                // returns null, and the thrown message ends in
                                                                // id/tvCtcError.
                                                                id = R.id.tvCtcError;
                                                                AppCompatTextView tvCtcError = ViewBindings.findChildViewById(rootView, R.id.tvCtcError);
                                                                if (tvCtcError != null) {
                                                                    id = R.id.tvEmployeePFAndEmployerPF;
                                                                    AppCompatTextView tvEmployeePFAndEmployerPF = ViewBindings.findChildViewById(rootView, R.id.tvEmployeePFAndEmployerPF);
                                                                    if (tvEmployeePFAndEmployerPF != null) {
                                                                        id = R.id.tvEpfSymbol;
                                                                        AppCompatTextView tvEpfSymbol = ViewBindings.findChildViewById(rootView, R.id.tvEpfSymbol);
                                                                        if (tvEpfSymbol != null) {
                                                                            id = R.id.tvMonthlyEpfError;
                                                                            AppCompatTextView tvMonthlyEpfError = ViewBindings.findChildViewById(rootView, R.id.tvMonthlyEpfError);
                                                                            if (tvMonthlyEpfError != null) {
                                                                                id = R.id.tvMonthlyProfessionalError;
                                                                                AppCompatTextView tvMonthlyProfessionalError = ViewBindings.findChildViewById(rootView, R.id.tvMonthlyProfessionalError);
                                                                                if (tvMonthlyProfessionalError != null) {
                                                                                    id = R.id.tvMonthlyProfessionalTax;
                                                                                    AppCompatTextView tvMonthlyProfessionalTax = ViewBindings.findChildViewById(rootView, R.id.tvMonthlyProfessionalTax);
                                                                                    if (tvMonthlyProfessionalTax != null) {
                                                                                        id = R.id.tvProfessionalSymbol;
                                                                                        AppCompatTextView tvProfessionalSymbol = ViewBindings.findChildViewById(rootView, R.id.tvProfessionalSymbol);
                                                                                        if (tvProfessionalSymbol != null) {
                                                                                            id = R.id.tvRateSignSymbol;
                                                                                            AppCompatTextView tvRateSignSymbol = ViewBindings.findChildViewById(rootView, R.id.tvRateSignSymbol);
                                                                                            if (tvRateSignSymbol != null) {
                                                                                                id = R.id.tvSignSymbol;
                                                                                                AppCompatTextView tvSignSymbol = ViewBindings.findChildViewById(rootView, R.id.tvSignSymbol);
                                                                                                if (tvSignSymbol != null) {
                                                                                                    // id and the lookup both use the tvTotalAnnualSalayr
                                                                                                    // spelling, so a failure here is reported under that
                                                                                                    // name, not under the field name.
                                                                                                    id = R.id.tvTotalAnnualSalayr;
                                                                                                    AppCompatTextView tvTotalAnnualSalary = ViewBindings.findChildViewById(rootView, R.id.tvTotalAnnualSalayr);
                                                                                                    if (tvTotalAnnualSalary != null) {
                                                                                                        id = R.id.verticalLineRateOfInterest;
                                                                                                        View verticalLineRateOfInterest = ViewBindings.findChildViewById(rootView, R.id.verticalLineRateOfInterest);
                                                                                                        if (verticalLineRateOfInterest != null) {
                                                                                                            // container is passed twice, so getRoot() and
                                                                                                            // container always return the same view. Keep the
                                                                                                            // argument order aligned with the constructor. Most
                                                                                                            // adjacent parameters share a type, so a mismatch
                                                                                                            // would compile and quietly swap views.
                                                                                                            return new SalaryScreenBinding(container, btnCalculate, edtAnnualSalaryAmount, edtBonusInterestRate, edtEpfAmount, edtProfessionalTax, ivBonusInterestBg, ivEmployeeAndEmployerPFBg, ivProfessionalTaxBg, ivTotalAnnualSalaryBg, container, rlAds, symbolVerticalSign, tbActivity, tvAnnualSalaryError, tvBonusInterestRate, tvCtcError, tvEmployeePFAndEmployerPF, tvEpfSymbol, tvMonthlyEpfError, tvMonthlyProfessionalError, tvMonthlyProfessionalTax, tvProfessionalSymbol, tvRateSignSymbol, tvSignSymbol, tvTotalAnnualSalary, verticalLineRateOfInterest);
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
        // the id, for example one ending in id/btnCalculate when the button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The root is inflated with no parent and is left unattached, so its layout attributes yield
     * no layout params. Placing the view is up to the caller.
     */
    public static SalaryScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. The parent is passed only so layout params can be built from
     * the root's layout attributes, and attaching is done by hand. With attachToParent set to
     * true, parent must not be null, because addView is called on it.
     */
    public static SalaryScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root, which is the view bind
        // must cast and search. With true it would return parent instead.
        View root = inflater.inflate(R.layout.activity_salary, parent, false);
        if (attachToParent) {
            // Added before bind(), so if binding then fails, the view is already a child of
            // parent.
            parent.addView(root);
        }
        // A new view tree and a new binding are produced on every call. Nothing is reused between
        // calls.
        return bind(root);
    }

    /**
     * getRoot returns the RelativeLayout type instead of ViewBinding's View, so no cast is needed
     * by callers. The returned object is the view bind was given.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
