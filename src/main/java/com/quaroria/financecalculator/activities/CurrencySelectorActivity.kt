/*
 * Lets the user pick a currency from a searchable list of countries, saves the choice to shared
 * preferences and shows it at the top with a fade animation. A background job builds the country
 * entries from parallel arrays in AppConfig, then on Main fills the shared countries list that the
 * CountryAdapter was given and hides the loader. Typing in the toolbar field drives the adapter's
 * filter. A pick comes back through returnString, which stores it, reloads AppConfig's selected
 * values and replays the animation. The isSearching flag ties together the toolbar toggle, the
 * close button and the staged back handling, and banner and interstitial ads are loaded on start
 * and again in onComplete.
 */
package com.quaroria.financecalculator.activities

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.binding.CurrencySelectorBinding
import app.config.AdManager
import app.config.AppConfig
import app.config.hideKeyboardFromView
import app.config.showKeyboard
import app.history.CountryAdapter
import com.common.module.storage.AppPref
import com.quaroria.financecalculator.R
import com.quaroria.financecalculator.datalayers.models.CountryDetailModel
import com.quaroria.financecalculator.datalayers.serverad.OnAdLoaded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import base.BaseActivity
import interfaces.AdHost
import interfaces.StringReturnInterface

/**
 * Serves as its own click listener for the toolbar views and is handed to CountryAdapter, whose
 * row picks arrive through returnString.
 */
class CurrencySelectorActivity : BaseActivity<CurrencySelectorBinding>(CurrencySelectorBinding::inflate), AdHost,
    OnAdLoaded, View.OnClickListener, StringReturnInterface {
    /**
     * Kept so onDestroy can cancel the list-building job, which runs in its own CoroutineScope
     * rather than one bound to the activity's lifecycle.
     */
    private var loadJob: Job? = null
    private var adapter: CountryAdapter? = null
    /**
     * The one list shared by the adapter and the load job; it is only changed on the main thread,
     * and returnString hands it back to the adapter in full after a pick.
     */
    private val countries: ArrayList<CountryDetailModel> = ArrayList()
    /**
     * True while the search field replaces the toolbar title; back handling, toggleSearch, the
     * close button and returnString all branch on it.
     */
    private var isSearching: Boolean = false
    /**
     * Stays false until the first pick, so the first display sets the header text directly and
     * only later picks animate.
     */
    private var countrySelected = false

    /**
     * Each single fade lasts this long, so a fade-out followed by its fade-in takes 1000 ms.
     */
    private var animDuration: Long = 500
    /**
     * These animators are rebuilt on every animated selection and are not reused between picks.
     */
    private var nameFadeOut: ObjectAnimator? = null
    private var codeFadeOut: ObjectAnimator? = null
    private var nameFadeIn: ObjectAnimator? = null
    private var codeFadeIn: ObjectAnimator? = null
    private var flagFadeIn: ObjectAnimator? = null
    private var flagFadeOut: ObjectAnimator? = null
    private var nameSequence: AnimatorSet? = null
    private var flagSequence: AnimatorSet? = null
    private var codeSequence: AnimatorSet? = null
    private var allAnimations: AnimatorSet? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
    override fun getAdHost(): AdHost?  = this

    /**
     * Back is consumed in stages: a non-empty query is cleared first, then an open but empty
     * search is closed, and only after that is the interstitial shown and true returned. For
     * example, with the search open and "ind" typed, the first back clears the text, the second
     * closes the search and the third reaches the interstitial.
     */
    override fun handleBackPressed(): Boolean {
        if (binding.toolbarBinding.edtTbSearch.text.isNullOrEmpty().not()) {
            hideKeyboardFromView(this, this.binding.toolbarBinding.edtTbSearch)
            binding.toolbarBinding.edtTbSearch.setText(null)
            return false
        } else {
            if (binding.toolbarBinding.edtTbSearch.text.isNullOrEmpty() && isSearching) {
                closeSearch()
                return false
            } else {
               AdManager.showInterstitial(this)
                return true
            }
        }
    }

    /**
     * Repeats the banner and interstitial loading that init also performs.
     */
    override fun onComplete() {
        AdManager.loadBanner(this, binding.adsBinding.adsLayout)
        AdManager.loadInterstitial(this)
    }

    override fun adLoad(isLoaded: Boolean) {}
    /**
     * Stores the picked name and code, then sets countrySelected so that restoreSelectedCountry
     * animates the header instead of setting its text directly. After any open search is closed,
     * the full list is handed back to the adapter.
     */
    override fun returnString(countryName: String, countryCode: String, position: Int) {
        AppPref.getInstance().setValue("SelectedCountry", countryName)
        AppPref.getInstance().setValue("SelectedCurrency", countryCode)
        countrySelected = true
        restoreSelectedCountry()
        if (isSearching) closeSearch()
        adapter?.updateCountries(countries)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivTbBack -> onBackPressedDispatcher.onBackPressed()
            R.id.tvTbSearch -> toggleSearch()
            // The close icon clears a non-empty query first and closes the search only when the
            // field is already empty.
            R.id.ivTbClose -> if (binding.toolbarBinding.edtTbSearch.text.isNullOrEmpty()
                    .not()
            ) binding.toolbarBinding.edtTbSearch.setText(
                null
            ) else closeSearch()
        }
    }

    /**
     * restoreSelectedCountry runs while countrySelected is still false, so the header gets its
     * text without animation. The adapter is created before loading starts so that it holds the
     * same list the job later fills.
     */
    private fun init() {
        AdManager.loadBanner(this,binding.adsBinding.adsLayout)
        AdManager.loadInterstitial(this)
        setClickListeners()
        setUpToolbar()
        restoreSelectedCountry()
        setUpRecyclerView()
        setUpDataInList()
        setUpSearch()
    }

    private fun toggleSearch() {
        // Clearing the text fires the TextWatcher with an empty query, so the filter is reset
        // whichever way the search toggles.
        binding.toolbarBinding.edtTbSearch.setText("")
        if (!isSearching) {
            openSearch()
        } else {
            closeSearch()
        }
    }

    private fun restoreSelectedCountry() {
        // When nothing has been saved yet, these fall back to "India" and the inr and rupees
        // string resources.
        AppConfig.selectedName =
            AppPref.getInstance().getSharedPreferences().getString("SelectedCountry", "India") as String
        AppConfig.selectedValue =
            AppPref.getInstance().getSharedPreferences().getString("SelectedCurrency", getString(R.string.inr)) as String
        AppConfig.selectedKind =
            AppPref.getInstance().getSharedPreferences().getString("SelectedCurrencyCode", getString(R.string.rupees)) as String
        playSelectionAnimation()
    }

    /**
     * Hides the title, back and close icons and the top holder, then focuses the field and shows
     * the keyboard.
     */
    private fun openSearch() {
        binding.toolbarBinding.ivTbClose.visibility = View.GONE
        binding.toolbarBinding.tvTbActivityName.visibility = View.GONE
        binding.toolbarBinding.ivTbBack.visibility = View.GONE
        binding.clTopHolder.visibility = View.GONE
        binding.toolbarBinding.rlSearching.visibility = View.VISIBLE
        binding.toolbarBinding.edtTbSearch.requestFocus()
        showKeyboard(this, binding.toolbarBinding.edtTbSearch)
        isSearching = true
    }

    /**
     * Reverses openSearch; it does not clear the query text itself, so callers that need an empty
     * field clear it first.
     */
    private fun closeSearch() {
        hideKeyboardFromView(this, binding.toolbarBinding.edtTbSearch)
        binding.toolbarBinding.ivTbClose.visibility = View.VISIBLE
        binding.toolbarBinding.tvTbActivityName.visibility = View.VISIBLE
        binding.toolbarBinding.ivTbBack.visibility = View.VISIBLE
        binding.clTopHolder.visibility = View.VISIBLE
        binding.toolbarBinding.rlSearching.visibility = View.GONE
        isSearching = false
    }

    private fun setUpSearch() {
        binding.toolbarBinding.edtTbSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The query is trimmed and lowercased before filtering, so "  InD " filters with
                // "ind"; a null sequence passes null to the filter.
                val text = s?.toString()?.trim()?.lowercase()
                adapter?.filter?.filter(text)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        setSearchSubmitListener(binding.toolbarBinding.edtTbSearch)
    }

    private fun setSearchSubmitListener(editText: AppCompatEditText) {
        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action is consumed, which hides the keyboard; other actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboardFromView(this@CurrencySelectorActivity, editText)
                    return true
                } else return false
            }
        })
    }

    private fun setClickListeners() {
        binding.toolbarBinding.ivTbBack.setOnClickListener(this)
        binding.toolbarBinding.ivTbClose.setOnClickListener(this)
        binding.toolbarBinding.tvTbSearch.setOnClickListener(this)
        binding.toolbarBinding.ivTbSearch.setOnClickListener(this)
    }

    private fun setUpDataInList() {
        // The list is emptied on the main thread before the job starts.
        countries.clear()
        // The entries are built off the main thread, and the shared list the adapter reads is
        // filled and refreshed only on Main once every entry has been built.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            // The loop is sized by countryNames, so currencySymbols and currencyCodes must have at
            // least as many entries, and index i in all three arrays must describe the same
            // country.
            val count =  AppConfig.countryNames.size
            val loaded = ArrayList<CountryDetailModel>()
            // Each entry pairs the country name with the symbol and code joined by a space; for
            // example, "$" and "USD" give "$ USD".
            for (i in 0 until count) loaded.add(
                CountryDetailModel(
                    AppConfig.countryNames[i],
                    AppConfig.currencySymbols[i] + " " + AppConfig.currencyCodes[i]
                )
            )
            withContext(Dispatchers.Main) {
                countries.addAll(loaded)
                adapter?.updateCountries(countries)
                // The loader is hidden only after the list has been filled and passed to the
                // adapter.
                binding.lvLoader.visibility = View.GONE
            }
        }
    }

    //Constructing Animation
    private fun playSelectionAnimation() {
        // Each header view fades to 0, takes its new value at the end of the fade-out and fades
        // back in, so the change happens while it is invisible.
        if (countrySelected) {
            // The property name comes from a string resource and must match a setter the target
            // views expose, or ObjectAnimator cannot drive them.
            nameFadeOut = ObjectAnimator.ofFloat(binding.tvCountryName, getString(R.string.alpha), 1f, 0f).apply {
                    duration = animDuration
                    interpolator = AccelerateDecelerateInterpolator()
                }
            codeFadeOut = ObjectAnimator.ofFloat(binding.tvCountryCode, getString(R.string.alpha), 1f, 0f).apply {
                    duration = animDuration
                    interpolator = AccelerateDecelerateInterpolator()
                }
            nameFadeIn = ObjectAnimator.ofFloat(binding.tvCountryName, getString(R.string.alpha), 0f, 1f).apply {
                    duration = animDuration
                    interpolator = AccelerateDecelerateInterpolator()
                }
            codeFadeIn = ObjectAnimator.ofFloat(binding.tvCountryCode, getString(R.string.alpha), 0f, 1f).apply {
                    duration = animDuration
                    interpolator = AccelerateDecelerateInterpolator()
                }
            flagFadeIn = ObjectAnimator.ofFloat(binding.ivRightCheck, getString(R.string.alpha), 0f, 1f).apply {
                    duration = animDuration
                    interpolator = AccelerateDecelerateInterpolator()
                }
            flagFadeOut = ObjectAnimator.ofFloat(binding.ivRightCheck, getString(R.string.alpha), 1f, 0f).apply {
                    duration = animDuration
                    interpolator = AccelerateDecelerateInterpolator()
                }

            nameFadeOut?.addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                // AppConfig.selectedName has already been refreshed by restoreSelectedCountry
                // before this animation starts.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    binding.tvCountryName.text = AppConfig.selectedName
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })

            flagFadeOut?.addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // At the end of its fade-out the check icon is made visible, so it shows
                    // during the fade-in even if it started hidden.
                    binding.ivRightCheck.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })

            codeFadeOut?.addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    binding.tvCountryCode.text = AppConfig.selectedValue
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })

            // Three sequences run together, each a fade-out then a fade-in, so the name, the code
            // and the check icon all switch at 500 ms and finish at 1000 ms.
            nameSequence = AnimatorSet().apply {
                playSequentially(nameFadeOut, nameFadeIn)
            }
            codeSequence = AnimatorSet().apply {
                playSequentially(codeFadeOut, codeFadeIn)
            }
            flagSequence = AnimatorSet().apply {
                playSequentially(flagFadeOut, flagFadeIn)
            }

            allAnimations = AnimatorSet().apply {
                playTogether(nameSequence, codeSequence, flagSequence)
                addListener(object : android.animation.Animator.AnimatorListener {
                    override fun onAnimationStart(animation: android.animation.Animator) {}
                    override fun onAnimationEnd(animation: android.animation.Animator) {}
                    override fun onAnimationCancel(animation: android.animation.Animator) {}
                    override fun onAnimationRepeat(animation: android.animation.Animator) {}
                })
            }
            allAnimations?.start()

        } else {
            // Without a prior pick, the stored values are shown at once with no animation.
            binding.tvCountryName.text = AppConfig.selectedName
            binding.tvCountryCode.text = AppConfig.selectedValue
        }
    }

    // RecyclerView & Toolbar
    private fun setUpRecyclerView() {
        // The adapter gets the same countries list that the loading job fills on Main.
        adapter = CountryAdapter(this, countries, this)
        binding.rvCurrencyView.adapter = adapter
        // The empty view is looked up from the activity layout rather than through binding, then
        // passed to the list along with its message and icon.
        val emptyView = findViewById<LinearLayout>(R.id.llEmptyViewMain)
        binding.rvCurrencyView.setEmptyView(emptyView)
        binding.rvCurrencyView.setEmptyData(getString(R.string.no_country_found), R.drawable.ic_empty_view, false)
    }

    private fun setUpToolbar() {
        // Sets the title and shows the back icon and search text when the screen opens.
        binding.toolbarBinding.tvTbActivityName.text = getString(R.string.currency)
        binding.toolbarBinding.ivTbBack.visibility = View.VISIBLE
        binding.toolbarBinding.tvTbSearch.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Cancelling keeps a load still in progress from going on to fill the list and touch views
        // after the activity is destroyed.
        loadJob?.cancel()
        super.onDestroy()
    }

}
