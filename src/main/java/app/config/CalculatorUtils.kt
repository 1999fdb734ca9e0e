/*
 * Holds top-level helpers for the calculator screens. Pure finance formulas return an
 * AmountHolderModel summary or an ArrayList of FullDetailsModel schedule rows, and Android helpers
 * cover the keyboard, status bar, sharing, notifications, settings and PDF files. The formulas
 * keep no state, and a calculator's summary and schedule forms repeat the same step so their
 * numbers agree, for example monthlyEmiSchedule with amortizedBalance. savePdfToCache and
 * sharePdfFromCache share one cache directory and must run in that order, because sharing picks up
 * the PDF the save left there.
 */
package app.config

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessaging
import com.quaroria.financecalculator.activities.SplashActivity
import com.quaroria.financecalculator.datalayers.models.AmountHolderModel
import com.quaroria.financecalculator.datalayers.models.FullDetailsModel
import com.module.R
import com.tom_roush.pdfbox.pdmodel.PDDocument
import logging.writeLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Field
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.text.DecimalFormat
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Steps a loan month by month and reports how much of the principal is still owed. Worked: 12000
 * at 12% with an EMI of 1000 becomes 11000 after the first EMI, gains 0.01 × 11000 = 110 and opens
 * the next month at 11110.
 */
fun amortizedBalance(principal: Double, annualRatePercent: Double, years: Int, emi: Double): AmountHolderModel {
    val totalMonths = years * 12
    val annualRate = annualRatePercent / 100
    var outstanding = principal

    // each month the EMI is deducted first, then monthly interest is added on the reduced amount
    var remaining = if (totalMonths >= 1) {
        for (month in 1..totalMonths) {
            val balAfterEmi = outstanding - emi
            // The annual percentage becomes a fraction and is split by 12 per month. Interest is
            // charged on the balance after that month's EMI.
            val monthlyInterest = annualRate / 12 * balAfterEmi
            outstanding = balAfterEmi + monthlyInterest
        }

        outstanding
    } else {
        // With no months this gives 0.0 while outstanding stays at principal, so balancePercent
        // comes out as 100.
        0.0
    }

    // first field is emi, second is the remaining balance as a percentage of the principal
    val balancePercent = (outstanding * 100 / principal).coerceIn(0.0, 100.0)

    // balancePercent was clamped to 0..100. An EMI large enough to drive the balance negative
    // reads 0, and one too small to cover the interest reads 100, while remaining keeps the
    // unclamped value.
    return AmountHolderModel(emi, balancePercent, 0.0, remaining)
}

/**
 * Builds one row per month: month number, opening balance, that month's interest, closing balance,
 * 0.0 and the EMI. Worked with 12000 at 12% and an EMI of 1000: row 1 holds 12000, 110 and 11110,
 * and row 2 opens at 11110.
 */
fun monthlyEmiSchedule(
    principal: Double,
    annualRatePercent: Double,
    years: Int,
    emi: Double
): ArrayList<FullDetailsModel> {
    val rows = arrayListOf<FullDetailsModel>()
    val totalMonths = years * 12
    val annualRate = annualRatePercent / 100
    var openingBalance = principal

    // Same monthly step as amortizedBalance, so the last closing balance matches its remaining
    // value. Zero or fewer years gives an empty list.
    for (monthIndex in 1..totalMonths) {
        val afterEmi = openingBalance - emi
        val monthlyInterest = annualRate / 12 * afterEmi
        val closingBalance = afterEmi + monthlyInterest

        rows.add(
            FullDetailsModel(
                monthIndex,
                openingBalance,
                monthlyInterest,
                closingBalance,
                0.0,
                emi
            )
        )

        // Carrying the closing balance into the next opening balance is what makes each row follow
        // from the one before.
        openingBalance = closingBalance
    }

    return rows
}

/**
 * Builds one row per year: year number, opening balance, the year's interest, closing balance, 0.0
 * and the twelve-month slice. Worked: 100000 at 10% with annualEmi 1000 takes a slice of 12000,
 * leaving 88000, then adds 8800 and closes at 96800. Zero or negative years give an empty list.
 */
fun fixedPrincipalSchedule(
    principal: Double,
    annualRatePercent: Double,
    years: Int,
    annualEmi: Double
): ArrayList<FullDetailsModel> {
    val rows = arrayListOf<FullDetailsModel>()
    val annualRate = annualRatePercent / 100
    // A twelve-month slice is taken each year, and interest is charged at the full annual rate on
    // what is left.
    val principalSlice = annualEmi * 12
    var openingBalance = principal

    for (year in 1..years) {
        val afterPrincipal = openingBalance - principalSlice
        val yearlyInterest = afterPrincipal * annualRate
        val closingBalance = afterPrincipal + yearlyInterest

        rows.add(
            FullDetailsModel(
                year,
                openingBalance,
                yearlyInterest,
                closingBalance,
                0.0,
                principalSlice
            )
        )

        openingBalance = closingBalance
    }

    return rows
}

fun setLightStatusBarMode(makeLight: Boolean, window: Window) {
    // Reset first, then set the full flag set for the chosen mode; both modes keep the layout
    // fullscreen.
    window.decorView.systemUiVisibility = 0
    if (!makeLight) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    } else {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}

fun createSplashIntent(context: Context): Intent = with(context) {

    return Intent(this, SplashActivity::class.java).apply {

        // NEW_TASK with CLEAR_TASK replaces any existing task so the splash becomes its root.
        // NEW_TASK also allows starting from a non-activity Context.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        putExtra(AppConfig.launchedFromNotification, true)
    }
}

fun clearFirebaseTokenIfAdFree() {
    // A missing REMOVE_ADS_KEY entry reads as false, so the token is kept.
    val isAdsRemoved = AppPref.getInstance().sharedPreferences.getBoolean(
        "REMOVE_ADS_KEY",
        false
    )
    // The token is deleted only when ads were removed; otherwise nothing happens.
    if (isAdsRemoved) {
        // deleteToken returns a Task that is not awaited, so this function returns before deletion
        // finishes.
        FirebaseMessaging.getInstance().deleteToken()
    }
}

fun formatAmountGrouped(value: Double): String {
    // DecimalFormat uses only the last grouping interval, so this pattern groups by three:
    // 1234567.891 formats as "1,234,567.89".
    return DecimalFormat("##,##,##0.00").format(value)
}

/**
 * Halves round toward positive infinity: 2.5 gives "3" and -2.5 gives "-2".
 */
fun formatAmountPlain(value: Double): String {
    // roundToInt throws on NaN and clamps values beyond the Int range, so a NaN from a zero
    // divisor upstream fails here.
    return value.roundToInt().toString()
}

/**
 * Unlike formatAmountPlain, this stays exact past 2147483647: 3e9 formats as "3000000000".
 */
fun formatAmountAlternate(value: Double): String {
    // Same as above but with the Long range; NaN still throws.
    return value.roundToLong().toString()
}

fun hideKeyboard(activity: Activity): Unit = with(activity) {
    // Any failure, including the cast of the system service, is printed and not rethrown.
    try {
        val inputManager =
            getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // check if no view has focus:
        val focusedView = currentFocus ?: return
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user forced it open.
        inputManager.hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Uses the given view's window token, so it does not depend on which view has focus. Flags of 0,
 * unlike HIDE_NOT_ALWAYS in hideKeyboard, also hide a keyboard the user forced open.
 */
fun hideKeyboardFromView(activity: Activity, view: View?): Unit = with(activity) {
    try {
        val inputMethodManager =
            getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // A null view passes a null token.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    } catch (e: Exception) {
        // Failures go to writeLog under the tag KeyBoardUtil instead of a stack trace.
        writeLog("KeyBoardUtil", e.toString())

    }

}

/**
 * Returns true only when the active network reports NET_CAPABILITY_VALIDATED; any exception along
 * the way gives false.
 */
fun hasInternetCapability(context: Context): Boolean = with(context) {
    return try {
        var hasInternet = false

        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
            getNetworkCapabilities(activeNetwork)?.run {
                // VALIDATED means the system confirmed internet reachability, not just a
                // connection. With no active network this stays false.
                hasInternet = hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        }
        hasInternet

    } catch (e: Exception) {
        try {
            e.printStackTrace()

        } catch (e1: Exception) {
            e1.printStackTrace()

        }

        false
    }
}

fun Activity.openAppSettings(requestCode: Int) {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    // The package: URI makes the settings screen open this app's own details page.
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri

    // A requestCode of zero or less opens settings without waiting for a result.
    if (requestCode > 0) {
        startActivityForResult(intent, requestCode)
    } else {
        startActivity(intent)
    }
}

/**
 * Tries the store app first and falls back to the web listing only when no activity handles the
 * market: URI.
 */
fun openPlayStoreListing(context: Context): Unit = with(context) {
    val uri = Uri.parse("market://details?id=$packageName")
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    // NO_HISTORY drops the store screen from the back stack once the user leaves it, and NEW_TASK
    // with MULTIPLE_TASK and NEW_DOCUMENT open it as a separate task.
    goToMarket.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
            Intent.FLAG_ACTIVITY_NEW_DOCUMENT
    )
    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        // Only the first start is guarded; if nothing handles the web URL either, the
        // ActivityNotFoundException reaches the caller.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

/**
 * Reads and writes private fields by reflection: the pager's inner RecyclerView, then that view's
 * touch slop.
 */
fun ViewPager2.increaseViewPagerTouchSensitivity() {

    // getDeclaredField throws NoSuchFieldException if this field name is absent, and the cast
    // fails if the field holds anything other than a RecyclerView.
    val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    // isAccessible lets get and set reach the private field.
    recyclerViewField.isAccessible = true
    val recyclerView =
        recyclerViewField.get(this) as RecyclerView
    val touchSlopField: Field =
        RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    // The slop is read from the same RecyclerView it is written back to; a slop of 8 becomes 48.
    val touchSlop = touchSlopField[recyclerView] as Int
    // Each call multiplies the current slop again, so calling twice gives 36 times the original. A
    // larger slop means a drag must travel farther before the RecyclerView starts scrolling.
    touchSlopField[recyclerView] = touchSlop * 6
}

/**
 * or sets only the given bits, and and with inv() clears only those bits, so other flags stay as
 * they were. Worked: flags 0b0110 with bits 0b0010 turned off become 0b0100.
 */
fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
    val win = activity.window
    val winParams = win.attributes
    if (on) {
        winParams.flags = winParams.flags or bits
    } else {
        winParams.flags = winParams.flags and bits.inv()
    }
    // Assigning the attributes back is what makes the window apply the changed flags.
    win.attributes = winParams
}

/**
 * Draws the app behind a transparent status bar with dark icons. The toolbar is kept below the bar
 * by giving it a top margin equal to the status bar inset each time insets arrive.
 */
fun setupEdgeToEdgeToolbar(context: Activity, tbMain: Toolbar) {
    context.window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    // The translucent flag must be cleared for the transparent status bar color to take effect.
    setWindowFlag(context, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
    context.window.statusBarColor = android.graphics.Color.TRANSPARENT
    ViewCompat.setOnApplyWindowInsetsListener(tbMain) { view: View, insets: WindowInsetsCompat -> applyTopInsets(view, insets) }
}

/**
 * The cast needs the toolbar's parent to give it margin params, or ClassCastException is thrown.
 * The margin is set on the params object in place, and the insets are returned with their system
 * window part consumed.
 */
private fun applyTopInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = insets.systemWindowInsetTop
    return insets.consumeSystemWindowInsets()
}

/**
 * The store link follows a blank line: "Try it" becomes "Try it", an empty line, then the listing
 * URL for this package.
 */
fun shareAppText(context: Context, shareText: String): Unit = with(context) {
    val sharingIntent = Intent()
    sharingIntent.action = Intent.ACTION_SEND
    sharingIntent.putExtra(
        Intent.EXTRA_TEXT,
        "$shareText\n\nhttps://play.google.com/store/apps/details?id=$packageName"
    )
    sharingIntent.type = "text/plain"
    startActivity(Intent.createChooser(sharingIntent, "Share"))
}

/**
 * Clears the cache directory and writes the document there as one new PDF, which sharePdfFromCache
 * later picks up. After a successful save the document is closed and cannot be saved again.
 */
fun savePdfToCache(document: PDDocument, cacheDir: File) {
    try {
        // clear old pdf files
        if (cacheDir.isDirectory) {
            // Every file in the cache directory is removed, not only PDFs.
            cacheDir.listFiles()?.forEach { it.delete() }
        }

        // A timestamped name keeps each save under a new file name.
        val fileName = "PDF_${System.currentTimeMillis()}.pdf"

        val file = File(cacheDir, fileName)

        // use closes the output stream even when save throws.
        FileOutputStream(file).use { out -> document.save(out) }
        document.close()

    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * Copies the cached PDF to a new timestamped file and offers it through a chooser started with
 * launcher, so the result arrives at the launcher's callback. Copy failures are not caught and
 * reach the caller as IOException. After one call the directory holds two PDFs, and a later call
 * may pick either until savePdfToCache clears it again.
 */
@Throws(IOException::class)
fun sharePdfFromCache(
    context: Context,
    cacheDir: File,
    launcher: ActivityResultLauncher<Intent>
) {

    // Takes the first file ending in .pdf; listFiles gives no order guarantee.
    val oldFile = cacheDir.listFiles()
        ?.firstOrNull { it.name.endsWith(".pdf") }

    // With no PDF in the cache, nothing is shared.
    if (oldFile != null) {

        val newFileName = "PDF_${System.currentTimeMillis()}.pdf"

        val newFile = File(cacheDir, newFileName)

        // API 26 and later copy through java.nio Files. Older versions use File.copyTo with
        // overwrite on, skipped when both paths are equal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            oldFile.toPath().also {

                Files.copy(
                    it,
                    newFile.toPath(),
                    StandardCopyOption.REPLACE_EXISTING
                )
            }
        } else if (newFile != oldFile) {
            oldFile.copyTo(newFile, true)
        }

        // The authority must match this app's declared FileProvider and newFile must lie in a path
        // it exposes, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            newFile
        )

        val shareIntent = Intent(Intent.ACTION_SEND).apply {

            type = "application/pdf"

            putExtra(Intent.EXTRA_STREAM, uri)

            // Lets the receiving app read the content URI without a storage permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        launcher.launch(
            Intent.createChooser(
                shareIntent,
                context.getString(com.module.R.string.share_pdf_using)
            )
        )
    }
}

fun showKeyboard(activity: Activity, view: View?): Unit = with(activity) {
    val imm =
        getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system may
    // decline it.
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Posts a notification that opens intent when tapped; posting again with the same notificationId
 * replaces the earlier one.
 */
fun showScheduledNotification(
    context: Context,
    channelId: String,
    notificationId: Int,
    title: String,
    message: String,
    intent: Intent
): Unit = with(context) {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Android 12 and later require an explicit mutability flag; ONE_SHOT lets the intent be sent
    // only once.
    val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE

    // Every call uses request code 0, so intents that are equal apart from their extras resolve to
    // the same PendingIntent.
    val pendingIntent = PendingIntent.getActivity(
        this,
        0,
        intent,
        flags
    )

    val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val iconColor = ContextCompat.getColor(this, com.module.R.color.colorPrimary)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Recreating an existing channel does not change its importance; only the name and
        // description update.
        val channel = NotificationChannel(
            channelId,
            getString(com.module.R.string.scheduled_notification),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.apply {
            description = getString(R.string.scheduled_notification)
            enableLights(true)
            lightColor = android.graphics.Color.BLUE
            enableVibration(true)
            setShowBadge(true)
        }
        notificationManager.createNotificationChannel(channel)
    }

    val builder = NotificationCompat.Builder(this, channelId).apply {
        setSmallIcon(com.quaroria.financecalculator.R.mipmap.ic_launcher_round)

        setContentTitle(title).setContentText(message)
        setStyle(NotificationCompat.BigTextStyle().bigText(message))
        setAutoCancel(true)
        setSound(soundUri)
        // DEFAULT_ALL requests the default sound, vibration and lights on versions without
        // channels; from Android 8 the channel's settings apply instead.
        setDefaults(NotificationCompat.DEFAULT_ALL)
        setColor(iconColor)
        setContentIntent(pendingIntent)
    }

    notificationManager.notify(notificationId, builder.build())
}

/**
 * Returns true when the installer's package name starts with any entry in installers, so it
 * accepts several stores, not just one.
 */
fun Context.isInstalledFromPlayStore(): Boolean {
    val installers = arrayListOf(
        "com.android.vending",
        "com.google.android.feedback",
        "com.sec.android.app.samsungapps",
        "com.realmestore.app",
        "com.amazon.venezia",
        "vivo",
        "xiaomi",
        "com.heytap.market"
    )

    try {
        val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 the initiating installer is used; older versions fall back to the
            // installer package name.
            packageManager?.getInstallSourceInfo(packageName)?.initiatingPackageName
        } else {
            @Suppress("DEPRECATION")
            packageManager?.getInstallerPackageName(packageName)
        }
        // Matching is by prefix, so "vivo" and "xiaomi" accept any installer whose name starts
        // with them. A null installer returns false.
        return installer != null && installers.any { installer.startsWith(it) }
    } catch (ex: PackageManager.NameNotFoundException) {
        return false
    }
}

/**
 * Writes the document to the URI opened in write mode. IOExceptions are dropped without a log, so
 * the caller gets no sign that the save failed.
 */
fun savePdfToUri(document: PDDocument, context: Context, treeUri: Uri) {
    try {
        // A null descriptor returns without saving or closing the document.
        val pfd = context.contentResolver.openFileDescriptor(treeUri, "w") ?: return

        val fos = FileOutputStream(pfd.fileDescriptor)

        document.save(fos)

        fos.close()

        document.close()

    } catch (e: IOException) {
    }
}

/**
 * Membership is an exact, case-sensitive string match against the four names.
 */
fun isSavingsSchemeCalculator(
    currentCalName: String,
    context: Context
): Boolean {

    // Names are compared to localized strings, so currentCalName must come from the same resources
    // and locale.
    return currentCalName in arrayOf(
        context.getString(com.module.R.string.fd),
        context.getString(com.module.R.string.compounded),
        context.getString(com.module.R.string.ppf),
        context.getString(com.module.R.string.nsc)
    )
}

/**
 * Each is*Calculator check is independent, and the lists share no string resource, so a name
 * matches at most one of them unless two resources hold the same text.
 */
fun isLoanCalculator(
    currentCalName: String,
    context: Context
): Boolean {

    return currentCalName in arrayOf(
        context.getString(com.module.R.string.emi),
        context.getString(com.module.R.string.car_loan),
        context.getString(com.module.R.string.home_loan),
        context.getString(com.module.R.string.interest),
        context.getString(com.module.R.string.inflation),
        context.getString(com.module.R.string.simple_interest),
    )
}

fun isInvestmentCalculator(
    currentCalName: String,
    context: Context
): Boolean {

    return currentCalName in arrayOf(
        context.getString(com.module.R.string.sip),
        context.getString(com.module.R.string.lumpsum),
        context.getString(com.module.R.string.mf)
    )
}

fun isTaxCalculator(
    currentCalName: String,
    context: Context
): Boolean {

    return currentCalName in arrayOf(
        context.getString(com.module.R.string.gst),
        context.getString(com.module.R.string.vat),
        context.getString(com.module.R.string.discount),
    )
}

/**
 * Builds monthly EPF rows: month number, that month's salary, the month's contributions, the
 * running employee total, the running savings and 0.0. Worked with 10000 a month, 12% employee and
 * 12% employer shares and 12% interest: contributions are 1200 + 1200 = 2400. Month 1 adds 2400 +
 * 0.01 × 2400 = 2424, and month 2 adds 2400 + 0.01 × (2400 + 2424) = 2448.24.
 */
fun buildMonthlyEpfSchedule(
    monthlySalary: Double,
    employeeContributionPercent: Double,
    employerContributionPercent: Double,
    interestRatePercent: Double,
    salaryGrowthPercent: Double,
    investingAge: Int,
    retirementAge: Int
): ArrayList<FullDetailsModel> {
    val list = arrayListOf<FullDetailsModel>()
    var annualSalary = monthlySalary * 12
    var currentSavings = 0.0
    var principalTotal = 0.0
    var employeeContributionTotal = 0.0
    if (retirementAge <= investingAge) {
        list.add(FullDetailsModel(0, 0.0, 0.0, 0.0, 0.0, 0.0))
        return list
    }

    if (investingAge <= retirementAge) {
        var monthCount = 0
        // The range is inclusive, so start 1 and end 3 give 36 monthly rows; equal or reversed
        // years already returned one zero row.
        for (yearIndex in investingAge..retirementAge) {
            for (monthIndex in 1 until 13) {
                monthCount++

                val employeeContribution = employeeContributionPercent / 100 / 12 * annualSalary
                // A zero employer contribution adds the whole annualSalary each month; any other
                // percent adds only that fraction of it.
                val employerRate = if (employerContributionPercent == 0.0) 1.0 else employerContributionPercent / 100 / 12
                val interestRate = interestRatePercent / 100 / 12

                val contributions = employeeContribution + employerRate * annualSalary
                var totalForMonth = contributions
                totalForMonth += interestRate * (totalForMonth + currentSavings)

                // principalTotal and currentSavings receive the same additions, so both hold the
                // running value including interest.
                principalTotal += totalForMonth

                employeeContributionTotal += employeeContribution

                currentSavings += totalForMonth

                list.add(
                    FullDetailsModel(
                        monthCount,
                        annualSalary / 12,
                        contributions,
                        employeeContributionTotal,
                        principalTotal,
                        0.0
                    )
                )
            }
            // The step-up is applied once per year, after its twelve months.
            annualSalary += annualSalary * (salaryGrowthPercent / 100)
        }
    }
    return list
}

/**
 * Yearly form of buildMonthlyEpfSchedule, using annual rates in place of monthly ones. Worked with
 * 120000 a year, 12% and 12% shares, 12% interest and 10% growth: the first year adds 28800 plus
 * 3456 interest, so its row holds 132000, 28800, 14400 and 32256.
 */
fun buildYearlyEpfSchedule(
    monthlySalary: Double,
    employeeContributionPercent: Double,
    employerContributionPercent: Double,
    interestRatePercent: Double,
    salaryGrowthPercent: Double,
    investingAge: Int,
    retirementAge: Int
): ArrayList<FullDetailsModel> {
    val list = arrayListOf<FullDetailsModel>()
    var annualSalary = monthlySalary * 12
    var currentSavings = 0.0
    var principalTotal = 0.0
    var employeeContributionTotal = 0.0
    if (retirementAge <= investingAge) {
        list.add(FullDetailsModel(0, 0.0, 0.0, 0.0, 0.0, 0.0))
        return list
    }

    if (investingAge <= retirementAge) {
        var monthCount = 0
        for (yearIndex in investingAge..retirementAge) {
            // monthCount advances once per year here, so rows are numbered by year.
            monthCount++
            val employeeContribution = employeeContributionPercent / 100 * annualSalary
            val employerRate = if (employerContributionPercent == 0.0) 1.0 else employerContributionPercent / 100
            val interestRate = interestRatePercent / 100

            var totalForYear = employeeContribution + employerRate * annualSalary
            val interestForYear = interestRate * (totalForYear + currentSavings)
            totalForYear += interestForYear

            principalTotal += totalForYear

            employeeContributionTotal += employeeContribution

            // The step-up happens before the row is built, so each row's second field already
            // holds the next year's amount.
            annualSalary += annualSalary * (salaryGrowthPercent / 100)

            currentSavings += totalForYear

            // The third field takes only this year's interest off the running total, so from year
            // 2 on it still includes earlier years' interest.
            list.add(
                FullDetailsModel(
                    monthCount,
                    annualSalary,
                    principalTotal - interestForYear,
                    employeeContributionTotal,
                    principalTotal,
                    0.0
                )
            )
        }
    }
    return list
}

fun compoundInterestByFrequency(
    principal: Double,
    annualRatePercent: Double,
    years: Int,
    frequency: Int
): AmountHolderModel {
    var periods = years
    var ratePer = annualRatePercent
    // Frequencies other than 1, 2 and 4 fall through and compound once per year. Worked: 10000 at
    // 8% for 2 years with frequency 4 is 2% over 8 periods, about 11716.59.
    when (frequency) {
        1 -> {
            ratePer /= 1
            periods *= 1
        }
        2 -> {
            ratePer /= 2
            periods *= 2
        }
        4 -> {
            ratePer /= 4
            periods *= 4
        }
    }

    var balance = principal
    for (n in 1..periods) {
        val growth = 1 + ratePer / 100
        balance *= growth
    }
    // A zero principal makes the percentage 0/0, which is NaN, and zero or negative years give no
    // interest.
    val interest = balance - principal
    val total = interest + principal
    val interestPercentage = 100 * interest / total

    return AmountHolderModel(principal, interestPercentage, interest, total)
}

/**
 * Summary form of buildYearlyEpfSchedule over the same inclusive year range. Worked with 120000 a
 * year, 12% and 12% shares, 12% interest, no growth and ages 30 to 31: year 1 adds 32256 and year
 * 2 adds 28800 + 0.12 × 61056 = 36126.72. totalValue is then 68382.72 and principalTotal 57600, so
 * the percent is about 84.23 and totalInterest 10782.72.
 */
fun stepUpInvestmentSummary(
    monthlySalary: Double,
    employeeContributionPercent: Double,
    employerContributionPercent: Double,
    interestRatePercent: Double,
    salaryGrowthPercent: Double,
    investingAge: Int,
    retirementAge: Int
): AmountHolderModel {
    var annualSalary = monthlySalary * 12
    var currentSavings = 0.0
    var totalValue = 0.0
    var principalTotal = 0.0
    if (retirementAge <= investingAge) {
        return AmountHolderModel(0.0, 0.0, 0.0, 0.0)
    }

    if (investingAge <= retirementAge) {
        totalValue = 0.0
        principalTotal = 0.0
        for (yearIndex in investingAge..retirementAge) {
            val employeeContribution = employeeContributionPercent / 100 * annualSalary
            val employerRate = if (employerContributionPercent == 0.0) 1.0 else employerContributionPercent / 100
            val interestRate = interestRatePercent / 100

            var totalForYear = employeeContribution + employerRate * annualSalary
            totalForYear += interestRate * (totalForYear + currentSavings)

            totalValue += totalForYear
            principalTotal += employeeContribution + employerRate * annualSalary
            annualSalary += annualSalary * (salaryGrowthPercent / 100)
            currentSavings += totalForYear
        }
    }

    // This is principalTotal as a share of totalValue.
    val interestPercent = 100 * principalTotal / totalValue
    // A zero totalValue makes interestPercent NaN and roundToLong then throws. A percent that
    // rounds to zero or below is shown as 100.
    val safeInterestPercent = if (interestPercent.roundToLong() <= 0L) 100.0 else interestPercent
    val totalInterest = totalValue - principalTotal

    return AmountHolderModel(principalTotal, safeInterestPercent, totalInterest, totalValue)
}

/**
 * Worked for category 0: 10000 at 8% for 1 year is 10000 × 1.02^4, about 10824.32. A category
 * other than 0, 1 or 2 leaves the principal unchanged, so the interest and its percentage are 0.
 */
fun compoundGrowthByCategory(
    principal: Double,
    annualRatePercent: Double,
    years: Int,
    category: Int
): AmountHolderModel {
    val totalPeriods = years * 4
    var futureValue = when (category) {
        // Every category compounds over years * 4 periods; only the rate divisor changes, e.g. 8 /
        // 400 gives 0.02 per period.
        0 -> principal * (1 + annualRatePercent / 400).pow(1.0 * totalPeriods)
        // At 12%, category 1 gives 0.0025 per period.
        1 -> principal * (1 + annualRatePercent / 4800).pow(1.0 * totalPeriods)
        2 -> principal * (1 + annualRatePercent / 146000).pow(1.0 * totalPeriods)
        else -> principal
    }
    val interest = futureValue - principal
    val total = interest + principal
    val interestPercentage = 100 * interest / total

    return AmountHolderModel(principal, interestPercentage, interest, total)
}

fun calculateGratuity(lastSalary: Double, years: Int): AmountHolderModel {
    // Worked: a last salary of 26000 over 10 years gives 150000 and a percentage near 17.33. Zero
    // years makes the percentage infinite.
    val value = years * lastSalary * 15 / 26
    val percentage = 100 * lastSalary / value
    // Only the percentage and the value are filled; the first and third fields are 0.0.
    return AmountHolderModel(0.0, percentage, 0.0, value)
}

/**
 * Any flag other than 0 treats amount as excluding tax: 100 at 18% gives tax 18, value 118 and
 * percentage 18.
 */
fun calculateTaxAmount(
    amount: Double,
    taxPercentage: Double,
    flag: Int
): AmountHolderModel {
    // A tax-inclusive amount (flag 0) holds its tax: 118 at 18% holds 18.
    val tax = if (flag == 0) amount - 100 / (100 + taxPercentage) * amount else amount * (taxPercentage / 100)

    val value = if (flag == 0) {
        // This reduces to 100 / (100 + taxPercentage) * amount, the base inside a tax-inclusive
        // amount: 118 at 18% gives 100.
        amount - (amount - 100 / (100 + taxPercentage) * amount)
    } else {
        amount + tax
    }

    // With flag 0, 118 at 18% gives 100 × 18 / 118, about 15.25, and a zero amount makes this NaN.
    val percentage = 100 * tax / amount

    // The third field is the adjusted amount and the fourth is the tax.
    return AmountHolderModel(amount, percentage, value, tax)
}

/**
 * Worked: 1000 at 10% for 2 years grows to 1100, then 1210, and the interest of 210 is about
 * 17.36% of the final balance.
 */
fun compoundPrincipalAnnually(
    principal: Double,
    annualRatePercent: Double,
    years: Int
): AmountHolderModel {
    var balance = principal
    for (year in 1..years) {
        balance += annualRatePercent / 100 * balance
    }
    val interest = balance - principal
    val interestPercent = 100 * interest / balance
    return AmountHolderModel(principal, interestPercent, interest, balance)
}

fun calculateEmi(
    principal: Double,
    annualRatePercent: Double,
    loanPeriod: Int,
    isMonths: Boolean
): AmountHolderModel {
    // The flag here is isMonths, the opposite of isYears in the schedule builders, so the same
    // period needs inverted values.
    val totalPeriods = if (isMonths) loanPeriod else loanPeriod * 12
    val monthlyRate = annualRatePercent / 100 / 12

    // Worked: 100000 at 12% over 12 months gives a rate of 0.01 and an EMI near 8884.88, total
    // 106618.55. A zero rate makes this 0/0, so the result is NaN.
    val emi = principal * monthlyRate /
        (1 - (1 + monthlyRate).pow((-totalPeriods).toDouble()))

    val totalAmount = emi * totalPeriods
    val interestAmount = totalAmount - principal
    val interestPercent = 100 * interestAmount / totalAmount

    // The fields are the EMI, interest as a share of the total, total interest and total paid.
    return AmountHolderModel(emi, interestPercent, interestAmount, totalAmount)
}

/**
 * Builds one row per month: month number, principal repaid, interest, balance after payment, EMI
 * and 0.0. Worked with 100000 at 12% over 12 months: month 1 pays 1000 interest and 7884.88
 * principal, leaving 92115.12. The EMI uses the formula from calculateEmi, so a zero rate gives
 * NaN rows.
 */
fun buildEmiSchedule(
    principal: Double,
    annualRatePercent: Double,
    loanPeriod: Int,
    isYears: Boolean
): ArrayList<FullDetailsModel> {
    val scheduleList = arrayListOf<FullDetailsModel>()
    // isYears true turns years into months; false takes loanPeriod as months already.
    val totalPeriods = if (isYears) loanPeriod * 12 else loanPeriod
    val monthlyRate = annualRatePercent / 100 / 12

    val emi = principal * monthlyRate /
        (1 - (1 + monthlyRate).pow((-totalPeriods).toDouble()))

    var balance = principal

    for (times in 1..totalPeriods) {
        val principalPayment = emi - (balance * monthlyRate)
        // Clamping at zero absorbs floating drift in the last month, so the balance never shows a
        // tiny negative.
        balance = (balance - principalPayment).let { if (it < 0.0) 0.0 else it }

        val row = FullDetailsModel(
            times,
            principalPayment,
            emi - principalPayment,
            balance,
            emi,
            0.0
        )

        scheduleList.add(row)
    }

    return scheduleList
}

/**
 * Each yearly row holds the principal and interest paid since the start, not that year's share,
 * along with the year-end balance and the annual installment. Worked: 100000 at 12% for one year
 * gives an annual installment of 100000 × 1.12 = 112000, since 1 − 1/1.12 equals 0.12/1.12.
 */
fun buildEmiYearlySchedule(
    principal: Double,
    annualRatePercent: Double,
    loanPeriod: Int,
    isYears: Boolean
): ArrayList<FullDetailsModel> {
    val scheduleList = arrayListOf<FullDetailsModel>()
    val monthlyRate = annualRatePercent / 100 / 12

    val monthlyEmi = principal * monthlyRate /
        (1 - (1 + monthlyRate).pow((-(if (isYears) loanPeriod * 12 else loanPeriod)).toDouble()))

    // This annual installment uses the yearly rate over the loan's years; 30 months counts as 2.5.
    val emiPrincipal = principal * (annualRatePercent / 100) /
        (1 - (1 + (annualRatePercent / 100)).pow(-(if (isYears) loanPeriod.toDouble() else loanPeriod / 12.0)))

    // A part year gets its own row: 30 months gives two rows of 12 payments and one of 6, and
    // fewer than 12 months one row of that many.
    var totalPeriods = if (isYears) loanPeriod else (loanPeriod + 11) / 12
    // Zero months still give one row, with nothing paid and the balance left at principal.
    if (!isYears && totalPeriods == 0) totalPeriods = 1

    var balance = principal
    var paidPrincipal = 0.0
    var paidInterest = 0.0

    for (years in 1..totalPeriods) {
        for (month in 1..minOf(12, (if (isYears) loanPeriod * 12 else loanPeriod) - (years - 1) * 12)) {
            val principalPayment = monthlyEmi - (balance * monthlyRate)
            balance = (balance - principalPayment).let { if (it < 0.0) 0.0 else it }
            paidPrincipal += principalPayment
            paidInterest += monthlyEmi - principalPayment
        }

        val row = FullDetailsModel(
            years,
            paidPrincipal,
            paidInterest,
            balance,
            emiPrincipal,
            0.0
        )

        scheduleList.add(row)
    }

    return scheduleList
}

/**
 * Total equals balance here, so for the same inputs this returns the same four fields as
 * compoundPrincipalAnnually: 1000 at 10% for 2 years gives 1210 and about 17.36%.
 */
fun compoundGrowthYearly(
    principal: Double,
    annualRatePercent: Double,
    years: Int
): AmountHolderModel {
    var balance = principal
    for (year in 1..years) {
        val growth = 1 + annualRatePercent / 100
        balance *= growth
    }
    val interest = balance - principal
    val total = interest + principal
    val interestPercentage = 100 * interest / total

    return AmountHolderModel(principal, interestPercentage, interest, total)
}

fun calculateSipMaturity(
    monthlyInvestment: Double,
    annualRatePercent: Double,
    years: Int
): AmountHolderModel {
    val totalMonths = years * 12
    val sipPrincipalTotal = monthlyInvestment * totalMonths
    val monthlyRate = annualRatePercent / 100 / 12
    var sipValue = 0.0
    var multiPlyVal = 1.0

    for (month in 1..totalMonths) {
        multiPlyVal *= (1 + monthlyRate)
        // The annuity-due form is recomputed each month and only the final value is kept. Worked:
        // 1000 a month at 12% for a year gives 1.01^12 ≈ 1.126825 and a value near 12809.33. A
        // zero rate makes this 0/0.
        sipValue = (multiPlyVal - 1) * monthlyInvestment / monthlyRate * (1 + monthlyRate)
    }

    // Zero or negative years skip the loop, leaving every total at 0 and the percentage at 0/0,
    // which is NaN.
    val interestEarned = sipValue - sipPrincipalTotal
    val totalAmount = interestEarned + sipPrincipalTotal
    val interestPercent = 100 * interestEarned / totalAmount

    return AmountHolderModel(sipPrincipalTotal, interestPercent, interestEarned, totalAmount)
}

/**
 * Worked: 1000 a month at 12% from year 0 to 1 sums 1.01^1 through 1.01^12, about 12.809328,
 * giving 12809.33. The interest is 809.33, the percent about 3.26, and the minAnnuity of 40% is
 * about 5123.73.
 */
fun calculateDeferredSip(
    monthlyInvestment: Double,
    annualRatePercent: Double,
    fromYear: Int,
    toYear: Int
): AmountHolderModel {
    val years = toYear - fromYear
    var sipInvestedTotal = years * monthlyInvestment * 12
    // The invested total above is discarded when the year range is empty or reversed.
    if (toYear <= fromYear) return AmountHolderModel(0.0, 0.0, 0.0, 0.0)

    var deferredSipValue = 0.0
    val totalMonths = years * 12

    for (month in 1..totalMonths) {
        // The exponent starts at 1, so even the last deposit grows for one month.
        val growth = (1 + annualRatePercent / 100 / 12).pow(month.toDouble())
        deferredSipValue += growth * monthlyInvestment
    }

    val interestEarned = deferredSipValue - sipInvestedTotal
    // The percent divides by invested plus final value, not by the final value alone.
    val interestPercent = 100 * interestEarned / (sipInvestedTotal + deferredSipValue)
    val minAnnuity = deferredSipValue * 0.4

    return AmountHolderModel(minAnnuity, interestPercent, interestEarned, deferredSipValue)
}

/**
 * Worked: 1000 at 10% for 2 years gives (1.21 − 1) / 0.1 × 1.1 = 2310 maturity on 2000 invested,
 * and a return of 310 × 100 / 3310, about 9.37. A zero rate gives NaN, which passes the check
 * below since NaN > 100 is false.
 */
fun calculateSipValue(
    monthlyInvestment: Double,
    annualRatePercent: Double,
    years: Int
): AmountHolderModel {
    val annualRate = annualRatePercent / 100

    // The rate is used per period without dividing by 12, and years is the period count.
    val maturityAmount = monthlyInvestment * (
        ((1 + annualRate).pow(years.toDouble()) - 1) / annualRate
        ) *
        (1 + annualRate)

    val investedAmount = monthlyInvestment * years.toDouble()

    var estimatedReturn = ((maturityAmount - investedAmount) * 100 /
        (maturityAmount + monthlyInvestment))

    // Values above 100 are reported as 0.
    if (estimatedReturn > 100) {
        estimatedReturn = 0.0
    }

    // Both the first and the fourth fields hold the invested amount.
    return AmountHolderModel(investedAmount, estimatedReturn, maturityAmount, investedAmount)
}

fun calculateSimpleReturn(
    principal: Double,
    annualRatePercent: Double,
    flag: Int = 0
): AmountHolderModel {
    val interest = principal * (annualRatePercent / 100)
    // flag 0 subtracts the percentage and any other value adds it: 200 at 10% gives 180 or 220.
    val total = if (flag == 0) principal - interest else interest + principal
    // This works out to annualRatePercent whenever principal is nonzero; a zero principal makes it
    // NaN.
    val percentage = 100 * interest / principal

    return AmountHolderModel(principal, percentage, total, interest)
}

/**
 * Worked: 120000 a year with a 10% bonus, EPF 1000 and tax 200 gives deductions of 1200 a month
 * and 14400 a year, and a bonus of 1000 a month. Net pay is 10000 − 1000 − 1200 = 7800, which is
 * 78% of salary, so deductionPercent is 22.
 */
fun calculateNetMonthlySalary(
    annualSalary: Double,
    bonusPercent: Double,
    epfAmount: Double,
    professionalTax: Double
): AmountHolderModel {
    val monthlyDeductions = epfAmount + professionalTax
    val annualDeductions = monthlyDeductions * 12
    // A zero bonus percent is replaced by 0.01.
    val safeBonusPercent = if (bonusPercent == 0.0) 0.01 else bonusPercent

    // With the 0.01 replacement, 120000 a year gives a monthly bonus of 1.
    val monthlyBonus = safeBonusPercent * annualSalary / 100 / 12
    val monthlyNetSalary = (annualSalary / 12) - monthlyBonus - monthlyDeductions
    val netSalaryPercent = monthlyNetSalary * 12 * 100 / annualSalary

    // A negative net salary is shown as 100.
    val deductionPercent = if (netSalaryPercent < 0) 100.0 else 100 - netSalaryPercent

    return AmountHolderModel(annualDeductions, deductionPercent, annualDeductions, monthlyNetSalary)
}

fun calculateSimpleInterestByPeriod(
    principal: Double,
    annualRatePercent: Double,
    period: Double,
    isMonthly: Boolean
): AmountHolderModel {
    // Months are turned into years: 10000 at 6% for 18 months is 1.5 years, interest 900.
    val periodYears = if (isMonthly) period / 12 else period
    val interest = principal * annualRatePercent * periodYears / 100
    val total = principal + interest
    // Continuing the example above, the percentage is 900 of 10900, about 8.26.
    val percentage = 100 * interest / total

    return AmountHolderModel(interest, percentage, 0.0, total)
}

/**
 * Each row holds the month, the monthly amount, the gain so far divided by the month count, the
 * total invested and two zeros. Worked at 1000 and 12%: month 1 is worth 1010, giving 10, and
 * month 2 is worth 2030.10, giving 15.05.
 */
fun buildSipMonthlySchedule(
    monthlyInvestment: Double,
    annualRatePercent: Double,
    years: Int
): ArrayList<FullDetailsModel> {
    val scheduleList = arrayListOf<FullDetailsModel>()
    val totalPeriodsInMonths = years * 12
    var multiPlyVal = 1.0
    val monthlyRate = annualRatePercent / 100 / 12

    for (month in 1..totalPeriodsInMonths) {
        multiPlyVal *= (1 + monthlyRate)
        val sipValue = (multiPlyVal - 1) * monthlyInvestment / monthlyRate * (1 + monthlyRate)

        val row = FullDetailsModel(
            month,
            monthlyInvestment,
            sipValue / month - monthlyInvestment,
            monthlyInvestment * month,
            0.0,
            0.0
        )

        scheduleList.add(row)
    }

    return scheduleList
}

/**
 * Worked at 1000 and 12% for 1 year: the row holds 12000 invested, a gain of about 809.33 and
 * 12000 again. A zero rate makes every gain NaN.
 */
fun buildSipYearlySchedule(
    monthlyInvestment: Double,
    annualRatePercent: Double,
    years: Int
): ArrayList<FullDetailsModel> {
    val scheduleList = arrayListOf<FullDetailsModel>()
    val monthlyRate = annualRatePercent / 100 / 12
    var sipValue = 0.0
    var multiPlyVal = 1.0

    for (year in 1..years) {
        for (month in 1 until 13) {
            // multiPlyVal carries over between years, so each row is the cumulative value at that
            // year's end.
            multiPlyVal *= (1 + monthlyRate)
            sipValue = monthlyInvestment * (multiPlyVal - 1) / monthlyRate * (1 + monthlyRate)
        }

        val row = FullDetailsModel(
            year,
            monthlyInvestment * year * 12,
            sipValue - monthlyInvestment * year * 12,
            monthlyInvestment * year * 12,
            0.0,
            0.0
        )

        scheduleList.add(row)
    }

    return scheduleList
}
