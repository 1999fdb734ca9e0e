/*
 * Shows the outcome of one finance calculation. onCreate runs init, which reads inputs from the
 * "bundlePassing" extra and sets up the ads and the toolbar. It then calls calculateResult, which
 * builds an AmountHolderModel through CalculatorUtilsKt, and updateResultViews, which fills the
 * rows and the circular chart. The calculator name, compared against string resources, decides
 * which bundle keys are read, which formula runs and which labels change, so those three methods
 * must agree case by case. Two launchers drive the share sheet and the full-detail screen, and
 * showAd carries the detail screen's answer to the back handler.
 */
package com.quaroria.financecalculator.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import base.BaseActivity;

import app.binding.ResultScreenBinding;

import app.config.AdManager;
import app.config.AppConfig;
import app.config.CalculatorUtilsKt;

import interfaces.AdHost;

import com.quaroria.financecalculator.R;
import com.quaroria.financecalculator.datalayers.models.AmountHolderModel;
import com.quaroria.financecalculator.datalayers.serverad.OnAdLoaded;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Acts as its own ad host and click listener, and gets its binding from ResultScreenInflater
 * through the base class constructor.
 */
public final class ResultScreenActivity extends BaseActivity<ResultScreenBinding> implements AdHost, OnAdLoaded, View.OnClickListener {
    /**
     * Bundle taken from the launch intent. openFullDetails swaps it for a copy before writing to
     * it, so the intent's own bundle stays as it was received.
     */
    private Bundle passedBundle;
    /**
     * Starts empty. readBundle replaces it with the received name, or with the text "null" when no
     * bundle or name arrives.
     */
    private String calculatorName = "";
    /**
     * readBundle fills the inputs from here down only for the calculator that uses them. The rest
     * keep the Java defaults of 0 or false.
     */
    private double principalAmount;
    private double rate;
    private int years;
    private int tenure;
    private double monthlyWithdrawal;
    private double epfAmount;
    private double professionalTax;
    private double basicSalary;
    private double monthlyContribution;
    private double monthlyEmployerContribution;
    private double epfInterestRate;
    private double annualSalaryGrowth;
    private int investingAge;
    private int retirementAge;
    /**
     * Read from "loanInYearSelect" for loan calculators only. calculateResult passes its negation
     * to the simple-interest and EMI functions, so false sends true.
     */
    private boolean yearlyMode;
    /**
     * Value 0 selects the inclusive GST text and the pre-GST split in updateResultViews. Any other
     * value shows the exclusive text.
     */
    private int gstType;
    /**
     * The default of 4 applies only when no bundle arrives at all. A bundle that lacks
     * "radioBtnPassingName" gives 0, because Bundle.getInt returns 0 for a missing key.
     */
    private int compoundFrequency;
    /**
     * calculateResult sets only the model for the current calculator, and the others stay null.
     */
    private AmountHolderModel compoundModel;
    private AmountHolderModel taxModel;
    private AmountHolderModel ppfModel;
    private AmountHolderModel sipModel;
    private AmountHolderModel salaryModel;
    private AmountHolderModel swpModel;
    private AmountHolderModel epfModel;
    private AmountHolderModel gratuityModel;
    private AmountHolderModel npsModel;
    /**
     * updateResultViews picks this from the models above, and openFullDetails reads it again. It
     * stays null when the name fits none of the cases.
     */
    private AmountHolderModel resultModel;
    /**
     * Turns false when the detail screen returns true under "isAdShowFlagKey", and the back
     * handler then skips the interstitial.
     */
    private boolean showAd = true;

    private ActivityResultLauncher<Intent> shareLauncher;
    private ActivityResultLauncher<Intent> fullDetailLauncher;

    public ResultScreenActivity() {
        super(com.quaroria.financecalculator.activities.ResultScreenInflater.INSTANCE);

        // Registering during construction meets the AndroidX rule that launchers must exist before
        // the activity is started. Both callbacks are static helpers that receive this activity as
        // an argument.
        this.shareLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onShareResult(this, result)
        );

        this.fullDetailLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onFullDetailResult(this, result)
        );
    }

    private void shareResultImage() {
        // The marquee is stopped before the capture so the labels hold still in the image.
        // onShareResult turns it back on when the share sheet returns.
        setLabelsSelected(false);
        ConstraintLayout layout = getBinding().clViewHolders;
        Bitmap bitmap = this.captureView(layout);
        Uri imageUri = saveToUri(bitmap);
        shareImage(imageUri);
    }

    private Bitmap captureView(View view) {
        // The bitmap is 100 pixels taller than the view. RGB_565 has no alpha channel, so
        // transparent areas show whatever is painted beneath them. createBitmap throws when the
        // width is 0, so the view must be laid out first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight()+100, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        // The view's background is painted first, or the activity colour across the whole bitmap
        // when there is none. The view then draws over it.
        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        } else {
            canvas.drawColor(ContextCompat.getColor(this, R.color.activityBgColor));
        }
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected boolean handleBackPressed() {
        // The launch intent is reused as the result with the ad flag added, so the caller also
        // gets back its own extras.
        Intent data = getIntent();
        data.putExtra("isAdShowFlagKey", showAd);
        setResult(RESULT_OK, data);
        finish();
        // The interstitial is requested after finish, and only while showAd is still true.
        if (showAd) AdManager.showInterstitial(this);
        return true;
    }

    private void loadAds(){
        // Gratuity uses the native slot in flNativeAd and hides the banner container. Every other
        // name shows the banner and hides the native slot, so only one ad area is visible at a
        // time.
        if(Intrinsics.areEqual(calculatorName, getString(R.string.gratutiy))){
            getBinding().rlAds.adsLayout.setVisibility(View.GONE);
            getBinding().flNativeAd.setVisibility(View.VISIBLE);
            FrameLayout frameLayout = getBinding().flNativeAd;
            AdManager.loadNativeAd(this, frameLayout, true);
        } else {
            getBinding().flNativeAd.setVisibility(View.GONE);
            getBinding().rlAds.adsLayout.setVisibility(View.VISIBLE);
            AdManager.loadBanner(this,getBinding().rlAds.adsLayout);
        }
    }

    private Uri saveToUri(Bitmap bitmap) {
        try {
            File cacheDir = getCacheDir();
            // Each share overwrites the same file in the app cache, so only the latest capture is
            // kept.
            File imageFile = new File(cacheDir, "temp_image.jpg");
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                // Quality 100 is the highest JPEG setting. The try-with-resources closes the
                // stream before the URI is built, so the file is complete when it is shared.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
            // The authority is the package name plus ".provider". It must match a FileProvider
            // declared for this app, or getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
        } catch (IOException e) {
            // The IOException leaves unchecked through sneakyThrow, so neither this method nor
            // shareResultImage declares it.
            throw sneakyThrow(e);
        }
    }

    private void calculateResult() {
        // Each branch mirrors one in readBundle and writes only its own model field, and
        // updateResultViews reads that same field back. Inside the loan group, inflation uses
        // compoundPrincipalAnnually with no mode flag, while simple interest and EMI receive
        // !yearlyMode.
        if(CalculatorUtilsKt.isLoanCalculator(calculatorName, this)){
            compoundModel = Intrinsics.areEqual(calculatorName, getString(R.string.inflation))
                    ? CalculatorUtilsKt.compoundPrincipalAnnually(principalAmount, rate, years)
                    : Intrinsics.areEqual(calculatorName, getString(R.string.simple_interest))
                    ? CalculatorUtilsKt.calculateSimpleInterestByPeriod(principalAmount, rate, years, !yearlyMode)
                    : CalculatorUtilsKt.calculateEmi(principalAmount, rate, years, !yearlyMode);
        } else if(CalculatorUtilsKt.isTaxCalculator(calculatorName, this)){
            // A tax-group name other than gst, vat or discount leaves taxModel null.
            if(Intrinsics.areEqual(calculatorName, getString(R.string.gst))){
                taxModel = CalculatorUtilsKt.calculateTaxAmount(principalAmount,  rate,  gstType);
            } else if(Intrinsics.areEqual(calculatorName, getString(R.string.vat))){
                // vat calls the same function as discount, but with flag 1.
                taxModel = CalculatorUtilsKt.calculateSimpleReturn(principalAmount,  rate, 1);
            } else if(Intrinsics.areEqual(calculatorName, getString(R.string.discount))){
                // Flag 0 subtracts the discount.
                taxModel = CalculatorUtilsKt.calculateSimpleReturn(principalAmount,  rate, 0);
            }
        } else if(CalculatorUtilsKt.isSavingsSchemeCalculator(calculatorName, this)){
            // compounded and nsc share compoundInterestByFrequency with compoundFrequency, and ppf
            // uses calculateSipValue. Any other name in this group falls through to
            // compoundGrowthByCategory with tenure, which readBundle fills only for fd and which
            // is otherwise 0.
            ppfModel = Intrinsics.areEqual(calculatorName, getString(R.string.compounded))
                    ? CalculatorUtilsKt.compoundInterestByFrequency(principalAmount, rate, years, compoundFrequency)
                    : Intrinsics.areEqual(calculatorName, getString(R.string.ppf))
                    ? CalculatorUtilsKt.calculateSipValue(principalAmount, rate, years)
                    : Intrinsics.areEqual(calculatorName, getString(R.string.nsc))
                    ? CalculatorUtilsKt.compoundInterestByFrequency(principalAmount, rate, years, compoundFrequency)
                    : CalculatorUtilsKt.compoundGrowthByCategory(principalAmount, rate, years, tenure);
        } else if(CalculatorUtilsKt.isInvestmentCalculator(calculatorName, this)){
            // An investment-group name other than sip, lumpsum or mf leaves sipModel null.
            if(Intrinsics.areEqual(calculatorName, getString(R.string.sip))){
                sipModel = CalculatorUtilsKt.calculateSipMaturity(principalAmount, rate, years);
            } else if(Intrinsics.areEqual(calculatorName, getString(R.string.lumpsum)) || Intrinsics.areEqual(calculatorName, getString(R.string.mf))){
                sipModel = CalculatorUtilsKt.compoundGrowthYearly(principalAmount, rate, years);
            }
        } else if(Intrinsics.areEqual(calculatorName, getString(R.string.salary))){
            salaryModel = CalculatorUtilsKt.calculateNetMonthlySalary(principalAmount, rate, epfAmount, professionalTax);
        } else if(Intrinsics.areEqual(calculatorName, getString(R.string.swp))){
            swpModel = CalculatorUtilsKt.amortizedBalance(principalAmount, rate, years, monthlyWithdrawal);
        } else if(Intrinsics.areEqual(calculatorName, getString(R.string.epf))){
            epfModel = CalculatorUtilsKt.stepUpInvestmentSummary(basicSalary, monthlyContribution, monthlyEmployerContribution, epfInterestRate, annualSalaryGrowth, investingAge, retirementAge);
        } else if(Intrinsics.areEqual(calculatorName, getString(R.string.gratutiy))){
            gratuityModel = CalculatorUtilsKt.calculateGratuity(principalAmount, years);
        } else if(Intrinsics.areEqual(calculatorName, getString(R.string.nps))){
            npsModel = CalculatorUtilsKt.calculateDeferredSip(principalAmount, rate, years, retirementAge);
        }
        // This runs even when no branch matched, so updateResultViews has to handle a null
        // resultModel.
        updateResultViews();
    }

    private void init() {
        // The interstitial is requested before any input is read. After that, readBundle must run
        // before loadAds, setUpToolbar and calculateResult, because all three depend on
        // calculatorName or the input fields.
        AdManager.loadInterstitial(this);
        setClickListeners();
        readBundle();
        loadAds();
        setUpToolbar();
        calculateResult();
        // Labels are selected last, so the marquee starts on the final text written by
        // updateResultViews.
        setLabelsSelected(true);
    }

    /**
     * Used instead of the default chart fill. The bar and tvBluePercent show 100 minus the
     * interest share, and tvBlackPercent shows the share itself. Interest 30 gives a bar of
     * 70, "70 %" and "30 %". Interest 0 gives 100 and "0 %".
     */
    private void updateProgress(AmountHolderModel model){
        getBinding().tvBluePercent.setText(CalculatorUtilsKt.formatAmountGrouped(model.getInterestInPercent() != 0 ? 100 - model.getInterestInPercent() : 100) + getString(R.string.blank_space) + getString(R.string.percentage));
        getBinding().tvBlackPercent.setText(CalculatorUtilsKt.formatAmountGrouped(model.getInterestInPercent()) + getString(R.string.blank_space) + getString(R.string.percentage));
        getBinding().circleProgress.setProgress(model.getInterestInPercent() != 0 ? 100 - model.getInterestInPercent() : 100);
    }

    /**
     * Writes into a copy of the received bundle and sends it to the detail screen, so the launch
     * intent, which readBundle reads again when the screen is rebuilt, keeps its values. A later
     * put under the same key replaces the earlier value, even when the type differs. The detail
     * screen must read each key with the type last put here. updateResultViews hides this button
     * for tax, savings, salary, gratuity, nps, simple interest, inflation, mf and lumpsum.
     */
    private void openFullDetails() {
        Intent intent = new Intent(this,FullDetailScreenActivity.class);
        if(passedBundle != null) passedBundle = new Bundle(passedBundle);
        if(passedBundle != null) passedBundle.putString("ActivityPassingCalName",calculatorName);
        // Sends the principal share, 100 minus the interest percentage: interest 30 sends 70.0.
        if(passedBundle != null) passedBundle.putDouble("radioBtnPassingName", 100 -(resultModel != null ? resultModel.getInterestInPercent() : null).doubleValue());
        if(passedBundle != null) passedBundle.putBoolean("loanInYearSelect",yearlyMode);
        // For epf, all seven inputs go out under the same keys readBundle read them from, and the
        // first answer goes under "loanInYearSelect".
        if(Intrinsics.areEqual(calculatorName, getString(R.string.epf))){
            if(passedBundle != null) passedBundle.putDouble("firstQuery", basicSalary);
            if(passedBundle != null) passedBundle.putDouble("secondQuery", monthlyContribution);
            if(passedBundle != null) passedBundle.putDouble("thirdQuery", monthlyEmployerContribution);
            if(passedBundle != null) passedBundle.putDouble("fourthQuery", epfInterestRate);
            if(passedBundle != null) passedBundle.putDouble("fifthQuery", annualSalaryGrowth);
            if(passedBundle != null) passedBundle.putInt("sixthQuery", investingAge);
            if(passedBundle != null) passedBundle.putInt("seventhQuery", retirementAge);
            if(passedBundle != null) passedBundle.putDouble("loanInYearSelect", resultModel != null ? resultModel.getFirstAns() : 0.0);
        }  else {
            // Every other calculator sends principalAmount under "firstQuery". Salary then puts
            // rate under "thirdQuery" and professionalTax under "fourthQuery", although readBundle
            // read rate from "secondQuery", so the detail screen gets a different key layout from
            // the one received.
            if(passedBundle != null) passedBundle.putDouble("firstQuery", principalAmount);
            if(Intrinsics.areEqual(calculatorName, getString(R.string.salary))){
                if(passedBundle != null) passedBundle.putDouble("thirdQuery", rate);
                if(passedBundle != null) passedBundle.putDouble("fourthQuery", professionalTax);
            } else if(Intrinsics.areEqual(calculatorName, getString(R.string.swp))){
                // swp sends years as an int under "thirdQuery", where readBundle had read
                // monthlyWithdrawal, and sends monthlyWithdrawal under "loanInYearSelect".
                if(passedBundle != null) passedBundle.putDouble("secondQuery", rate);
                if(passedBundle != null) passedBundle.putInt("thirdQuery", years);
                if(passedBundle != null) passedBundle.putDouble("loanInYearSelect", monthlyWithdrawal);
            } else {
                // Each remaining calculator sends years as an int under "thirdQuery". Keys the
                // caller wrote that are not overwritten here, such as "secondQuery", pass through
                // unchanged in the copy.
                if(passedBundle != null) passedBundle.putInt("thirdQuery", years);
            }
        }
        intent.putExtra("bundlePassing",passedBundle);
        // The answer comes back through onFullDetailResult, which may clear showAd.
        fullDetailLauncher.launch(intent);
    }

    private void setClickListeners() {
        // All three views share onClick, which tells them apart by id.
        getBinding().tbActivity.ivTbBack.setOnClickListener(this);
        getBinding().tbActivity.tvTbShare.setOnClickListener(this);
        getBinding().tvFullDetails.setOnClickListener(this);
    }

    private static void onFullDetailResult(com.quaroria.financecalculator.activities.ResultScreenActivity activity, ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            // A RESULT_OK carrying the flag true sets showAd to false, and a missing intent or
            // flag sets it back to true. Any other result code leaves it unchanged.
            activity.showAd = !(data != null && data.getBooleanExtra("isAdShowFlagKey", false));
        }
    }

    private void shareImage(Uri imageUri) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The text joins the share message, a store page address built from the package name, and
        // the calculator name with the calculator label, separated by blank lines.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_message)+"\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n" + calculatorName + " " + getString(R.string.calculator));
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // This second setType replaces "text/plain", so the intent goes out as an image with the
        // text attached.
        sendIntent.setType("image/*");
        shareLauncher.launch(sendIntent);
    }

    /**
     * Fills every row with defaults, then runs per-calculator blocks in sequence. A later block
     * overwrites what an earlier one set, so keep the block order. By default the bar and
     * tvBluePercent show the interest share and tvBlackPercent shows the rest.
     * Interest 40 gives "40 %" and "60 %".
     */
    private void updateResultViews() {
        // When no case matches, resultModel keeps its previous value, which is null on the first
        // run.
        if(CalculatorUtilsKt.isLoanCalculator(calculatorName, this))  resultModel = compoundModel;
        else if(CalculatorUtilsKt.isSavingsSchemeCalculator(calculatorName, this))  resultModel = ppfModel;
        else if(CalculatorUtilsKt.isInvestmentCalculator(calculatorName, this))  resultModel = sipModel;
        else if(CalculatorUtilsKt.isTaxCalculator(calculatorName, this))  resultModel = taxModel;
        else if(Intrinsics.areEqual(calculatorName, getString(R.string.salary))) resultModel = salaryModel;
        else if(Intrinsics.areEqual(calculatorName, getString(R.string.swp))) resultModel = swpModel;
        else if(Intrinsics.areEqual(calculatorName, getString(R.string.epf))) resultModel = epfModel;
        else if(Intrinsics.areEqual(calculatorName, getString(R.string.gratutiy))) resultModel = gratuityModel;
        else if(Intrinsics.areEqual(calculatorName, getString(R.string.nps))) resultModel = npsModel;

        // A null model counts as interest 0, so blue reads "0 %", black reads "100 %" and the bar
        // gets progress 0.
        getBinding().tvBlackPercent.setText(CalculatorUtilsKt.formatAmountGrouped(100-(resultModel != null ? resultModel.getInterestInPercent() : 0.0)) + getString(R.string.blank_space)+getString(R.string.percentage));
        getBinding().tvBluePercent.setText(CalculatorUtilsKt.formatAmountGrouped((resultModel != null ? resultModel.getInterestInPercent() : 0.0)) + getString(R.string.blank_space) + getString(R.string.percentage));
        getBinding().circleProgress.setProgress((resultModel != null ? resultModel.getInterestInPercent() : 0.0));

        // Default rows show the first answer, the principal, the third answer and the final
        // answer, each prefixed by AppConfig.getSelectedKind and a space. With a null model,
        // string concatenation makes the answer rows read the prefix followed by "null".
        getBinding().tvMonthlyEmiAnswer.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + (resultModel != null ? CalculatorUtilsKt.formatAmountGrouped(resultModel.getFirstAns()) : null));
        getBinding().tvPrincipalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped(principalAmount));
        getBinding().tvTotalInterestAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + (resultModel != null ? CalculatorUtilsKt.formatAmountGrouped(resultModel.getThirdAns()) : null));
        getBinding().tvTotalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + (resultModel != null ? CalculatorUtilsKt.formatAmountGrouped(resultModel.getFinalAns()) : null));

        // Tax results swap the two lower rows: the interest row shows finalAns and the total row
        // shows thirdAns, while the principal row is hidden.
        if(CalculatorUtilsKt.isTaxCalculator(calculatorName, this)){
            getBinding().tvFullDetails.setVisibility(View.GONE);
            getBinding().tvMonthlyEmi.setText(getString(R.string.principal_amount));
            // A tax name that is not gst, vat or discount falls back to the gst label.
            getBinding().tvTotalInterest.setText(Intrinsics.areEqual(calculatorName, getString(R.string.gst)) ? getString(R.string.gst_amount) : Intrinsics.areEqual(calculatorName, getString(R.string.vat)) ? getString(R.string.vat_amount) : Intrinsics.areEqual(calculatorName, getString(R.string.discount)) ? getString(R.string.discount_amount) : getString(R.string.gst));
            getBinding().tvInterest.setText(Intrinsics.areEqual(calculatorName, getString(R.string.gst)) ? getString(R.string.gst_amount) : Intrinsics.areEqual(calculatorName, getString(R.string.vat)) ? getString(R.string.vat_amount) : Intrinsics.areEqual(calculatorName, getString(R.string.discount)) ? getString(R.string.discount_amount) : getString(R.string.gst));
            getBinding().tvMonthlyEmiAnswer.setText(AppConfig.getSelectedKind() +" "+ CalculatorUtilsKt.formatAmountGrouped((resultModel != null ? resultModel.getFirstAns() : 0.0)));
            getBinding().tvTotalInterestAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped((resultModel != null ? resultModel.getFinalAns() : 0.0)));
            getBinding().tvTotalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped((resultModel != null ? resultModel.getThirdAns() : 0.0)));
            getBinding().tvPrincipalAmount.setVisibility(View.GONE);
            getBinding().tvPrincipalAmountAns.setVisibility(View.GONE);
            getBinding().tvSubInfo.setText(Intrinsics.areEqual(calculatorName, getString(R.string.gst)) ? (gstType == 0 ? (  getString(R.string.gst_inclusive)) : getString(R.string.gst_exclusive)) : Intrinsics.areEqual(calculatorName, getString(R.string.vat)) ? getString(R.string.vat_exclude) : Intrinsics.areEqual(calculatorName, getString(R.string.discount)) ? getString(R.string.discount_exclude) : getString(R.string.gst));
            // For inclusive GST, thirdAns is shown as the pre-GST amount and the tax is the
            // principal minus it. Principal 1180 with thirdAns 1000 shows 1000 and 180.
            if(Intrinsics.areEqual(calculatorName, getString(R.string.gst))){
                if(gstType == 0){
                    getBinding().tvTotalInterest.setText(getString(R.string.pre_gst_amount));
                    getBinding().tvTotalInterestAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped((resultModel != null ? resultModel.getThirdAns() : 0.0)));
                    getBinding().tvTotalAmount.setText(getString(R.string.gst_amount));
                    getBinding().tvTotalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped((resultModel != null ? principalAmount - resultModel.getThirdAns() : 0.0)));
                }
            }
        }

        // Simple interest shows firstAns as the interest, where the default shows thirdAns, and it
        // hides the monthly row and the detail button.
        if(Intrinsics.areEqual(calculatorName, getString(R.string.simple_interest))){
            getBinding().tvFullDetails.setVisibility(View.GONE);
            getBinding().tvMonthlyEmi.setVisibility(View.GONE);
            getBinding().tvMonthlyEmiAnswer.setVisibility(View.GONE);
            getBinding().tvPrincipalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped(principalAmount));
            getBinding().tvTotalInterestAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + (resultModel != null ? CalculatorUtilsKt.formatAmountGrouped(resultModel.getFirstAns()) : null));
            getBinding().tvTotalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + (resultModel != null ? CalculatorUtilsKt.formatAmountGrouped(resultModel.getFinalAns()) : null));
        }

        // Inflation reads the current cost from firstAns and the increase from thirdAns. The total
        // row keeps the default finalAns.
        if(Intrinsics.areEqual(calculatorName, getString(R.string.inflation))){
            getBinding().tvMonthlyEmi.setVisibility(View.GONE);
            getBinding().tvMonthlyEmiAnswer.setVisibility(View.GONE);
            getBinding().firstLine.setVisibility(View.GONE);
            getBinding().tvFullDetails.setVisibility(View.GONE);
            getBinding().tvPrincipalAmount.setText(getString(R.string.current_cost));
            getBinding().tvTotalInterest.setText(getString(R.string.cost_increase));
            getBinding().tvInterest.setText(getString(R.string.total_inflation));
            getBinding().tvPrincipalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped((resultModel != null ? resultModel.getFirstAns() : 0.0)));
            getBinding().tvTotalInterestAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped((resultModel != null ? resultModel.getThirdAns() : 0.0)));
            getBinding().tvSubInfo.setText(getString(R.string.future_cost));
        }

        // Salary treats finalAns as the monthly net. Principal 600000 with finalAns 45000 shows
        // 45000 monthly, 540000 in total and a deduction of 600000 − 540000 = 60000.
        if(Intrinsics.areEqual(calculatorName, getString(R.string.salary))){
            getBinding().tvFullDetails.setVisibility(View.GONE);
            getBinding().tvPrincipalAmount.setText(getString(R.string.annual_salary));
            getBinding().tvInterest.setText(getString(R.string.annual_deduction));
            getBinding().tvPrincipal.setText(getString(R.string.total_amount));
            getBinding().tvTotalInterest.setText(getString(R.string.annual_deduction));
            getBinding().tvMonthlyEmi.setText(getString(R.string.monthly_salary));
            getBinding().tvSubInfo.setText(getString(R.string.after_deduction_annual_salary));
            getBinding().tvMonthlyEmiAnswer.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + (resultModel != null ? CalculatorUtilsKt.formatAmountGrouped(resultModel.getFinalAns()) : null));
            getBinding().tvPrincipalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped(principalAmount));
            getBinding().tvTotalInterestAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped(principalAmount - ((resultModel != null ? resultModel.getFinalAns() : 0.0) * 12)));
            getBinding().tvTotalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + (resultModel != null ? CalculatorUtilsKt.formatAmountGrouped(resultModel.getFinalAns() * 12) : null));
        }

        // Savings schemes hide the principal row, the second divider and the detail button. fd
        // then renames the interest labels and sets its own sub-info text.
        if(CalculatorUtilsKt.isSavingsSchemeCalculator(calculatorName, this)){
            getBinding().tvFullDetails.setVisibility(View.GONE);
            getBinding().tvPrincipalAmount.setVisibility(View.GONE);
            getBinding().tvPrincipalAmountAns.setVisibility(View.GONE);
            getBinding().secondLine.setVisibility(View.GONE);
            getBinding().tvSubInfo.setText(getString(R.string.invested_interest));
            getBinding().tvPrincipal.setText(getString(R.string.invested_amount));
            getBinding().tvMonthlyEmi.setText(getString(R.string.invested_amount));
            if(Intrinsics.areEqual(calculatorName, getString(R.string.fd))){
                getBinding().tvTotalInterest.setText(getString(R.string.total_returns));
                getBinding().tvInterest.setText(getString(R.string.total_returns));
                getBinding().tvSubInfo.setText(getString(R.string.invested_brace) + getString(R.string.blank_space)+ getString(R.string.plus) + getString(R.string.blank_space) + getString(R.string.returns_brace));
            }
        }

        // The total comes from thirdAns, and the interest is thirdAns minus principalAmount ×
        // years. thirdAns 200000 with 10000 over 15 years shows 50000.
        if(Intrinsics.areEqual(calculatorName, getString(R.string.ppf))){
            getBinding().tvTotalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + (resultModel != null ? CalculatorUtilsKt.formatAmountGrouped(resultModel.getThirdAns()) : null));
            getBinding().tvTotalInterestAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + (resultModel != null ? CalculatorUtilsKt.formatAmountGrouped(resultModel.getThirdAns() - principalAmount*years) : null));
            // The chart is swapped only when the interest share is 0, which gives a bar of 100,
            // blue "100 %" and black "0 %".
            if((resultModel != null ? resultModel.getInterestInPercent() : 0.0) == 0){
                if(resultModel != null) updateProgress(resultModel);
            }
        }

        // Total withdrawal is monthlyWithdrawal × years × 12, so 5000 over 10 years shows 600000.
        // The available balance comes from finalAns.
        if(Intrinsics.areEqual(calculatorName, getString(R.string.swp))){
            getBinding().tvMonthlyEmi.setText(getString(R.string.total_investment));
            getBinding().tvPrincipal.setText(getString(R.string.total_investment));
            getBinding().tvInterest.setText(getString(R.string.available_balance));
            getBinding().tvPrincipalAmount.setText(getString(R.string.monthly_withdrawal));
            getBinding().tvTotalInterest.setText(getString(R.string.total_withdrawal));
            getBinding().tvTotalAmount.setText(getString(R.string.available_balance));
            getBinding().tvSubInfo.setText("");
            getBinding().tvMonthlyEmiAnswer.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped(principalAmount));
            getBinding().tvPrincipalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped(monthlyWithdrawal));
            getBinding().tvTotalInterestAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped(monthlyWithdrawal*years*12));
            getBinding().tvTotalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped((resultModel != null ?resultModel.getFinalAns() : 0.0)));
        }

        // epf hides the monthly row. The invested amount comes from firstAns, the interest from
        // thirdAns and the total from finalAns.
        if(Intrinsics.areEqual(calculatorName, getString(R.string.epf))){
            getBinding().tvMonthlyEmi.setVisibility(View.GONE);
            getBinding().tvMonthlyEmiAnswer.setVisibility(View.GONE);
            getBinding().firstLine.setVisibility(View.GONE);
            getBinding().tvPrincipalAmount.setText(getString(R.string.invested_amount));
            getBinding().tvPrincipalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped((resultModel != null ? resultModel.getFirstAns() : 0.0)));
            getBinding().tvTotalInterestAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped((resultModel != null ? resultModel.getThirdAns() : 0.0)));
            getBinding().tvSubInfo.setText(getString(R.string.invest_interest));
            getBinding().tvTotalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped((resultModel != null ? resultModel.getFinalAns() : 0.0)));

            // When retirementAge does not exceed investingAge, both labels read 0 % and the bar sits
            // at 50.
            if(retirementAge <= investingAge){
                getBinding().tvBluePercent.setText(CalculatorUtilsKt.formatAmountGrouped(0) + getString(R.string.blank_space) + getString(R.string.percentage));
                getBinding().tvBlackPercent.setText(CalculatorUtilsKt.formatAmountGrouped(0) + getString(R.string.blank_space) + getString(R.string.percentage));
                getBinding().circleProgress.setProgress(50);
            }
        }

        // Gratuity hides the chart, its labels and squares, the interest rows and the detail
        // button. That leaves the salary, years-served and total rows.
        if(Intrinsics.areEqual(calculatorName, getString(R.string.gratutiy))){
            getBinding().circleProgress.setVisibility(View.GONE);
            getBinding().tvBluePercent.setVisibility(View.GONE);
            getBinding().tvBlackPercent.setVisibility(View.GONE);
            getBinding().ivBlackSquare.setVisibility(View.GONE);
            getBinding().ivBlueSquare.setVisibility(View.GONE);
            getBinding().tvFullDetails.setVisibility(View.GONE);

            getBinding().tvPrincipal.setVisibility(View.GONE);
            getBinding().tvTotalInterest.setVisibility(View.GONE);
            getBinding().tvInterest.setVisibility(View.GONE);
            getBinding().tvTotalInterestAns.setVisibility(View.GONE);

            getBinding().tvMonthlyEmi.setText(getString(R.string.monthly_salary));
            getBinding().tvMonthlyEmiAnswer.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped(principalAmount));
            getBinding().tvPrincipalAmount.setText(getString(R.string.year_you_served));
            // Years served is a plain count with the yr suffix and no AppConfig prefix, so years 5
            // shows "5" followed by that suffix.
            getBinding().tvPrincipalAmountAns.setText(years + getString(R.string.blank_space) + getString(R.string.yr));
            getBinding().tvTotalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped((resultModel != null ? resultModel.getFinalAns() : 0.0)));
            getBinding().tvSubInfo.setText(getString(R.string.gratutiy_amount));

            // updateProgress still writes to the chart views hidden above, so nothing from it is
            // visible unless those views are shown again.
            if(resultModel != null) updateProgress(resultModel);
        }

        if(Intrinsics.areEqual(calculatorName, getString(R.string.nps))){
            getBinding().tvMonthlyEmi.setText(getString(R.string.principal_amount));
            // Months of contribution are (retirementAge − years) × 12, floored at 0. 2000 with years
            // 30 and retirementAge 60 gives 2000 × 30 × 12 = 720000.
            getBinding().tvMonthlyEmiAnswer.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped(principalAmount * (retirementAge-years <= 0 ? 0 : retirementAge-years)*12));
            getBinding().tvPrincipalAmount.setText(getString(R.string.min_annuity));
            // The minimum annuity comes from firstAns, the interest row from thirdAns and the
            // total from finalAns.
            getBinding().tvPrincipalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped((resultModel != null ? resultModel.getFirstAns() : 0.0)));
            getBinding().tvTotalInterestAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped((resultModel != null ? resultModel.getThirdAns() : 0.0)));
            getBinding().tvTotalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped((resultModel != null ? resultModel.getFinalAns() : 0.0)));

            getBinding().tvFullDetails.setVisibility(View.GONE);
            // When retirementAge does not exceed years, both labels read 0 % and the bar sits at 50.
            if(retirementAge <= years){
                getBinding().tvBluePercent.setText(CalculatorUtilsKt.formatAmountGrouped(0) + getString(R.string.blank_space) + getString(R.string.percentage));
                getBinding().tvBlackPercent.setText(CalculatorUtilsKt.formatAmountGrouped(0) + getString(R.string.blank_space) + getString(R.string.percentage));
                getBinding().circleProgress.setProgress(50);
            }
        }

        // The first-row label is set to monthly investment and then replaced for lumpsum, so the
        // order of these two setText calls decides which label is shown.
        if(CalculatorUtilsKt.isInvestmentCalculator(calculatorName, this)){
            if(Intrinsics.areEqual(calculatorName, getString(R.string.sip))
                    || Intrinsics.areEqual(calculatorName, getString(R.string.mf))
                    || Intrinsics.areEqual(calculatorName, getString(R.string.lumpsum))
                    || Intrinsics.areEqual(calculatorName, getString(R.string.compounded))){
                getBinding().tvMonthlyEmi.setText(getString(R.string.monthly_investment));
                if(Intrinsics.areEqual(calculatorName, getString(R.string.lumpsum))){
                    getBinding().tvMonthlyEmi.setText(getString(R.string.total_investment));
                    getBinding().tvPrincipal.setText(getString(R.string.total_investment));
                }
                if(Intrinsics.areEqual(calculatorName, getString(R.string.sip))
                        || Intrinsics.areEqual(calculatorName, getString(R.string.lumpsum))
                        || Intrinsics.areEqual(calculatorName, getString(R.string.mf))){
                    getBinding().tvInterest.setText(getString(R.string.est_returns));
                    getBinding().tvTotalInterest.setText(getString(R.string.est_returns));
                    getBinding().tvSubInfo.setText(getString(R.string.brac_principal) + getString(R.string.blank_space)+ getString(R.string.plus) + getString(R.string.blank_space) + getString(R.string.returns_brace));
                }

                getBinding().tvMonthlyEmiAnswer.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + CalculatorUtilsKt.formatAmountGrouped(principalAmount));
                getBinding().tvPrincipalAmountAns.setText(AppConfig.getSelectedKind() + getString(R.string.blank_space) + (resultModel != null ? CalculatorUtilsKt.formatAmountGrouped(resultModel.getFirstAns()) : null));
                // mf, lumpsum and compounded hide the principal row, the second divider and the
                // detail button. For mf and lumpsum, this also replaces the sub-info text set just
                // above.
                if(Intrinsics.areEqual(calculatorName, getString(R.string.mf))
                        || Intrinsics.areEqual(calculatorName, getString(R.string.lumpsum))
                        || Intrinsics.areEqual(calculatorName, getString(R.string.compounded))){
                    getBinding().tvPrincipalAmount.setVisibility(View.GONE);
                    getBinding().tvPrincipalAmountAns.setVisibility(View.GONE);
                    getBinding().secondLine.setVisibility(View.GONE);
                    getBinding().tvFullDetails.setVisibility(View.GONE);
                    getBinding().tvSubInfo.setText(getString(R.string.invest_interest));
                }
            }
        }
    }

    private void readBundle() {
        this.passedBundle = getIntent().getBundleExtra("bundlePassing");
        // String.valueOf turns a missing bundle or name into the text "null" instead of a null
        // reference, so the equality checks that follow never receive null.
        this.calculatorName = String.valueOf(passedBundle != null ? passedBundle.getString("ActivityPassingCalName") : null);

        // Each branch reads the keys the calling screen wrote for that calculator, and the same
        // key holds different inputs in different branches. For example, "thirdQuery" is years
        // here, monthlyWithdrawal for swp, epfAmount for salary and gstType for tax.
        if(CalculatorUtilsKt.isLoanCalculator(calculatorName,this)){
            principalAmount = passedBundle != null ? passedBundle.getDouble("firstQuery") : 0.0;
            rate = passedBundle != null ? passedBundle.getDouble("secondQuery") : 0.0;
            years = passedBundle != null ? passedBundle.getInt("thirdQuery") : 0;
            yearlyMode = passedBundle != null ? passedBundle.getBoolean("loanInYearSelect") : false;
        } else if(CalculatorUtilsKt.isSavingsSchemeCalculator(calculatorName,this)) {
            principalAmount = passedBundle != null ? passedBundle.getDouble("firstQuery") : 0.0;
            rate = passedBundle != null ? passedBundle.getDouble("secondQuery") : 0.0;
            years = passedBundle != null ? passedBundle.getInt("thirdQuery") : 0;
            // tenure is read only for fd. Other savings schemes keep 0 and still pass it to
            // compoundGrowthByCategory when they fall through to it.
            if (Intrinsics.areEqual(calculatorName, getString(R.string.fd))) {
                tenure = passedBundle != null ? passedBundle.getInt("fourthQuery") : 0;
            }
            compoundFrequency = passedBundle != null ? passedBundle.getInt("radioBtnPassingName") : 4;
        } else if(CalculatorUtilsKt.isInvestmentCalculator(calculatorName, this)){
            principalAmount = passedBundle != null ? passedBundle.getDouble("firstQuery") : 0.0;
            rate = passedBundle != null ? passedBundle.getDouble("secondQuery") : 0.0;
            years = passedBundle != null ? passedBundle.getInt("thirdQuery") : 0;
        } else if(Intrinsics.areEqual(calculatorName, getString(R.string.salary))){
            principalAmount = passedBundle != null ? passedBundle.getDouble("firstQuery") : 0.0;
            rate = passedBundle != null ? passedBundle.getDouble("secondQuery") : 0.0;
            epfAmount = passedBundle != null ? passedBundle.getDouble("thirdQuery") : 0.0;
            professionalTax = passedBundle != null ? passedBundle.getDouble("fourthQuery") : 0.0;
        } else if(Intrinsics.areEqual(calculatorName, getString(R.string.swp))){
            principalAmount = passedBundle != null ? passedBundle.getDouble("firstQuery") : 0.0;
            rate = passedBundle != null ? passedBundle.getDouble("secondQuery") : 0.0;
            monthlyWithdrawal = passedBundle != null ? passedBundle.getDouble("thirdQuery") : 0.0;
            years = passedBundle != null ? passedBundle.getInt("fourthQuery") : 0;
        } else if(Intrinsics.areEqual(calculatorName, getString(R.string.epf))){
            basicSalary = passedBundle != null ? passedBundle.getDouble("firstQuery") : 0.0;
            monthlyContribution = passedBundle != null ? passedBundle.getDouble("secondQuery") : 0.0;
            monthlyEmployerContribution = passedBundle != null ? passedBundle.getDouble("thirdQuery") : 0.0;
            epfInterestRate = passedBundle != null ? passedBundle.getDouble("fourthQuery") : 0.0;
            annualSalaryGrowth = passedBundle != null ? passedBundle.getDouble("fifthQuery") : 0.0;
            investingAge = passedBundle != null ? passedBundle.getInt("sixthQuery") : 0;
            retirementAge = passedBundle != null ? passedBundle.getInt("seventhQuery") : 0;
        } else if(CalculatorUtilsKt.isTaxCalculator(calculatorName, this)){
            principalAmount = passedBundle != null ? passedBundle.getDouble("firstQuery") : 0.0;
            rate = passedBundle != null ? passedBundle.getDouble("secondQuery") : 0.0;
            gstType = passedBundle != null ? passedBundle.getInt("thirdQuery") : 0;
        } else if(Intrinsics.areEqual(calculatorName, getString(R.string.gratutiy))){
            principalAmount = passedBundle != null ? passedBundle.getDouble("firstQuery") : 0.0;
            // Gratuity stores years under "secondQuery", unlike the other calculators that read
            // years from "thirdQuery" or "fourthQuery".
            years = passedBundle != null ? passedBundle.getInt("secondQuery") : 0;
        } else if(Intrinsics.areEqual(calculatorName, getString(R.string.nps))){
            principalAmount = passedBundle != null ? passedBundle.getDouble("firstQuery") : 0.0;
            rate = passedBundle != null ? passedBundle.getDouble("secondQuery") : 0.0;
            years = passedBundle != null ? passedBundle.getInt("thirdQuery") : 0;
            retirementAge = passedBundle != null ? passedBundle.getInt("fourthQuery") : 0;
        }
    }

    // Selected text views scroll as marquee.
    private void setLabelsSelected(boolean selected) {
        ResultScreenBinding binding= getBinding();
        binding.tvPrincipalAmount.setSelected(selected);
        binding.tvTotalInterest.setSelected(selected);
        binding.tvTotalAmount.setSelected(selected);
        binding.tvMonthlyEmi.setSelected(selected);
        binding.tvPrincipalAmountAns.setSelected(selected);
        binding.tvTotalInterestAns.setSelected(selected);
        binding.tvTotalAmountAns.setSelected(selected);
        binding.tvMonthlyEmiAnswer.setSelected(selected);
    }

    private static void onShareResult(com.quaroria.financecalculator.activities.ResultScreenActivity activity, ActivityResult result) {
        // Resets the base class's external-launch flag to false and restarts the marquee that was
        // stopped before the capture.
        BaseActivity.Companion.setExternalActivityLaunched(false);
        activity.setLabelsSelected(true);
    }

    private void setUpToolbar(){
        // The name is read again from the bundle rather than from calculatorName, so a missing
        // name shows "null" before the result-screen suffix.
        getBinding().tbActivity.tvTbActivityName.setText((passedBundle != null ? passedBundle.getString("ActivityPassingCalName") : null) + getString(R.string.blank_space) + getString(R.string.result_screen));
        getBinding().tbActivity.tvTbShare.setVisibility(View.VISIBLE);
    }

    @Override
    protected AdHost getAdHost() {
        return this;
    }

    @Override
    public void onComplete() {
        // Repeats the ad setup from init: the banner or native slot chosen by calculatorName, and
        // the interstitial request.
        loadAds();
        AdManager.loadInterstitial(this);
    }

    @Override
    public void adLoad(boolean isLoaded) {
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, and then none of the branches runs.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.ivTbBack) {
            // Back goes through the dispatcher, the same route as the system back gesture, instead
            // of finishing directly.
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id != null && id == R.id.tvTbShare) {
            onShareClicked();
        } else if (id != null && id == R.id.tvFullDetails) {
            openFullDetails();
        }
    }

    private void onShareClicked() {
        shareResultImage();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the original exception is thrown
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(e) so
        // the compiler sees the path end.
        throw (T) thrown;
    }
}
