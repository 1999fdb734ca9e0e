/*
 * Process-wide static settings: a ready flag and four selection strings that any code can read or
 * overwrite, fixed constants, storage paths derived from the application context, and three lookup
 * tables of countries, currency symbols and currency codes. Every member is static; there is no
 * instance state. The path fields are computed when the class is initialized. Any static method
 * call or read of a non-constant field triggers that initialization, so the application context
 * must be available before then.
 */
package app.config;

import com.quaroria.financecalculator.R;
import com.quaroria.financecalculator.application.BaseApplication;

import java.io.File;

public final class AppConfig {
    /**
     * Starts false because it has no initializer; only setReady changes it.
     */
    private static boolean ready;

    public static String selectedValue;
    public static String selectedName;
    public static String selectedKind;
    public static String selectedLabel;

    static {
        // Each selection starts as an empty string rather than null, so readers can call string
        // methods on it before any setter runs.
        selectedName = "";
        selectedValue = "";
        selectedKind = "";
        selectedLabel = "";

    }

    /**
     * This is a compile-time constant, so reading the field directly inlines 123 without
     * initializing the class. Calling getRequestCode does initialize the class.
     */
    public static final int requestCode = 123;
    public static final int getRequestCode(){
        return requestCode;
    }
    public static final String adDataFile = "adDataFile";
    public static final String getAdDataFile(){
        return adDataFile;
    }
    public static final String launchedFromNotification = "launchedFromNotification";
    public static  final String getLaunchedFromNotification(){
        return launchedFromNotification;
    }
    public static final boolean isReady() {
        return ready;
    }

    public static final void setReady( boolean value) {
        ready = value;
    }

    public static final String getSelectedValue() {
        return selectedValue;
    }

    public static final String getSelectedName() {
        return selectedName;
    }

    public static final String getSelectedKind() {
        return selectedKind;
    }

    public static final String getSelectedLabel() {
        return selectedLabel;
    }



    /**
     * The setters store whatever they receive, null included, so the empty-string start holds only
     * until the first set. The public fields can also be assigned directly without going through
     * these methods.
     */
    public static final void setSelectedValue( String value) {
        selectedValue = value;
    }

    public static final void setSelectedName( String value) {
        selectedName = value;
    }

    public static final void setSelectedKind( String value) {
        selectedKind = value;
    }

    public static final void setSelectedLabel( String value) {
        selectedLabel = value;
    }

    /**
     * Joins the first entry of getExternalFilesDirs(null) and the app_name string with the
     * platform separator, once, during class initialization. For example, /x/files and Calc give
     * /x/files/Calc.
     */
    private static final String appDirectory = BaseApplication.holder.getContext().getExternalFilesDirs(null)[ 0].getAbsolutePath() +File.separator+
            BaseApplication.holder.getContext().getString(R.string.app_name);

    public static final String getAppDirectory(){
        return appDirectory;
    }

    /**
     * Relies on appDirectory being set already, which holds because static fields initialize in
     * textual order. With the example above this is /x/files/Calc/.temp.
     */
    private static final String tempDirectory = appDirectory +File.separator+".temp";

    public static final String getTempDirectory(){
        return tempDirectory;
    }

    private static final String appDirectoryWithSeparator = appDirectory + File.separator;

    public static final String getAppDirectoryWithSeparator(){
        return appDirectoryWithSeparator;
    }

    /**
     * The three tables below are parallel: each has 107 entries, and one index gives a country,
     * its symbol and its code. For example, index 36 gives Denmark, kr and DKK. Adding, removing
     * or reordering an entry in one table needs the same change in the other two.
     */
    public static final String[] countryNames =
            {"Afghanistan", "Albania", "Algeria", "American Samoa", "Andorra", "Angola","Anguilla",
                    "Antigua and Barbuda", "Argentina", "Armenia", "Aruba", "Australia", "Austria",
                    "Azerbaijan", "Bahamas", "Bahrain", "Bangladesh", "Barbados","Belarus",
                    "Belgium", "Belize", "Benin", "Bermuda", "Bhutan", "Bosnia and Herzegovina",
                    "Botswana", "Brazil", "Bulgaria Bulgarian Lev", "Cambodia Riel", "Canada", "China",
                    "Hong Kong", "Macao", "Taiwan", "Colombia", "Cuba", "Denmark", "Egypt", "Finland",
                    "France", "Georgia", "Germany", "Ghana", "Greece", "Greenland", "Hungary", "Iceland",
                    "India", "Indonesia", "Iran", "Iraq", "Ireland", "Israel", "Italy", "Jamaica",
                     "Japan", "Jersey", "Jordan", "Kazakhstan", "Kenya", "Korea", "Kuwait", "Kyrgyzstan", "Madagascar",
                     "Malaysia", "Maldives", "Mexico","Mongolia", "Morocco", "Myanmar", "Nepal","Netherlands", "New Zealand", "Nigeria",
                     "Norway","Oman", "Pakistan", "Panama", "Peru","Philippines", "Poland", "Portugal", "Qatar", "Romania","Russian", "Saudi Arabia", "Serbia", "Sierra",
                     "Singapore", "South Africa", "Spain", "Sri Lanka", "Sudan","Swaziland", "Sweden",
                     "Switzerland", "Tajikistan", "Thailand", "Turkey","Uganda", "Ukraine",
                     "United Arab Emirates", "United Kingdom", "United States of America", "Viet Nam", "Yemen", "Zimbabwe"};

    /**
     * Returns the array itself, shared with every caller, not a copy.
     */
    public static final String[] getCountryNames(){
        return countryNames;
    }

    /**
     * Some entries end with a space inside the string, and symbols such as "$" and "kr" repeat, so
     * a symbol alone does not identify a row.
     */
    public static final  String[] currencySymbols = {
            "\u060b ", "L", "\u062f\u062c ", "$", "\u20ac", "Kz", "$", "$", "$", "\u058f,\u0564\u0580", "\u0192", "A$",
            "\u20ac", "\u20bc", "B$", ".\u062f.\u0628 ", "\u09f3", "$", "Br", "\u20ac", "BZ$", "CFA", "$",
            "Nu", "KM", "P", "R$", "\u043b\u0432", "\u17db", "CA$", "\u00a5", "HK$", "MOP$","NT$","$","CUC$","kr",
            "E\u00a3","\u20ac","\u20ac","\u20be","\u20ac","GH\u20b5","\u20ac","kr","ft","\u00cdkr","\u20b9","Rp","\ufdfc ","\u0639.\u062f ","\u20ac","\u20aa","\u20ac","J$","\u00a5","\u00a3",
            "\u064a\u0646\u0627\u0631 ","\u20b8","KSh","\u20a9","\u0643 ","som","Ar","RM","MRf","$","\u20ae","\u062f.\u0645. ","K","Rs","\u20ac","$","\u20a6","kr","\u0631.\u0639 ","Rs","B/.","S/.","\u20b1","z\u0142",
            "\u20ac","\u0631.\u0642 ","lei","\u20bd","SR","\u0420\u0421\u0414","Le","S$","R","\u20ac","Rs","SDG","L","kr","CHF","TJS","\u0e3f","\u20ba","USh","\u20b4","AED","\u00a3","$","\u20ab","\ufdfc ","Z$"
    };

    public static final String[] getCurrencySymbols(){
        return currencySymbols;
    }

    /**
     * Codes repeat too (EUR and USD appear for several countries), so searching this table by code
     * finds only the first matching index.
     */
    public static final String[] currencyCodes = {
            "AFN", "ALL", "DZD", "USD", "EUR", "AOA", "XCD", "XCD", "ARS",
            "AMD", "AWG", "AUD", "EUR", "AZN", "BSD", "BHD", "BDT", "BBD",
            "BYN", "EUR", "BZD", "XOF", "BMD", "BTN", "BAM", "BWP", "BRL",
            "BGN", "KHR", "CAD", "CNY", "HKD", "MOP", "TWD", "COP", "CUP",
            "DKK", "EGP", "EUR", "EUR", "GEL", "EUR", "GHS", "EUR", "DKK", "HUF",
            "ISK", "INR", "IDR", "IRR", "IQD", "EUR", "ILS", "EUR", "JMD",
            "JPY", "GBP", "JOD", "KZT", "KES", "KRW", "KWD", "KGS", "MGA",
            "MYR", "MVR", "MXN", "MNT", "MAD", "MMK", "NPR", "EUR", "NZD",
            "NGN", "NOK", "OMR", "PKR", "PAB", "PEN", "PHP",
            "PLN", "EUR", "QAR", "RON", "RUB", "SAR", "RSD", "SLL",
            "SGD", "ZAR", "EUR", "LKR", "SDG", "SZL", "SEK",
            "CHF", "TJS", "THB", "TRY", "UGX", "UAH", "AED", "GBP", "USD", "VND", "YER","ZWL"
    };
    public static final String[] getCurrencyCodes() {
        return currencyCodes;
    }

}
