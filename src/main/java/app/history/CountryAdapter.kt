/*
 * Shows countries in a RecyclerView, highlights the one whose name matches the stored
 * "SelectedCountry" preference, and reports taps through a callback with name, code and position.
 * The adapter holds two list references: allCountries, fixed at construction and searched by the
 * filter, and countries, the list on screen, which updateCountries replaces. The filter publishes
 * its matches through updateCountries, which redraws every row.
 */
package app.history

import interfaces.StringReturnInterface
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.binding.CountryItemBinding
import com.common.module.storage.AppPref
import com.quaroria.financecalculator.datalayers.models.CountryDetailModel
import com.module.R
import java.util.Locale

class CountryAdapter(
    private val context: Context,
    lstCountries: ArrayList<CountryDetailModel>,
    private val returnInterface: StringReturnInterface,
) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>(), Filterable {

    class CountryViewHolder(val binding: CountryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private var countries = lstCountries
    /**
     * Starts as the same list object as countries. Only countries is reassigned later, so the full
     * list stays available for every new search.
     */
    private var allCountries = lstCountries
    private var selectedName = ""
    private var selectedCode = ""
    fun getAllCountries(): ArrayList<CountryDetailModel> {
        return allCountries
    }
    override fun getItemCount(): Int = countries.size
    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        selectedName = countries[position].countryName
        selectedCode = countries[position].countryCode
        holder.binding.tvCountryName.text = selectedName
        holder.binding.tvCountryCode.text = selectedCode
        val countryName = countries[position].countryName
        // Read on every bind. When no preference is stored, the R.string.india text is used as the
        // default, so that country is highlighted.
        val selectedCountry = AppPref.getInstance().sharedPreferences.getString(
            "SelectedCountry",
            context.getString(R.string.india)
        ) as String
        // Both branches set a background because recycled holders would otherwise keep the
        // previous row's highlight.
        holder.binding.countryItemLayout
            .setBackgroundResource(
                if (countryName == selectedCountry)
                    com.quaroria.financecalculator.R.drawable.drawable_selected_currency_view
                else
                    com.quaroria.financecalculator.R.drawable.drawable_currency_view
            )
        // Sends the row's name, code and the position it was bound at.
        holder.itemView.setOnClickListener {
            returnInterface.returnString(countries[position].countryName, countries[position].countryCode, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val binding = CountryItemBinding.inflate(LayoutInflater.from(context))
        return CountryViewHolder(binding)
    }

    fun updateCountries(lstCountries: ArrayList<CountryDetailModel>) {
        countries = lstCountries
        // Rebinds every visible row, since the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return filter
    }

    // Filters the full country list by name and shows the matches
    private val filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val filterList: ArrayList<CountryDetailModel> = ArrayList<CountryDetailModel>()
            // A null or empty query gives a new list holding every country.
            if (charSequence == null || charSequence.isEmpty()) {
                filterList.addAll(allCountries)
            } else {
                for (country in allCountries) {
                    // Compares names and query in lower case as a substring. For example, "IN"
                    // matches both "India" and "Spain".
                    if (country.countryName.lowercase(Locale.getDefault())
                            .contains(charSequence.toString().lowercase(Locale.getDefault()))
                    ) {
                        filterList.add(country)
                    }
                }
            }
            val filterResults = FilterResults()
            filterResults.values = filterList
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
            // This cast succeeds because performFiltering always stores an ArrayList in values.
            updateCountries(filterResults.values as ArrayList<CountryDetailModel>)
        }
    }
}
