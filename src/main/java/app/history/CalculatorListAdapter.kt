/*
 * Shows calculator entries as cards with an image and a name, and lets the user narrow the list by
 * a name fragment. The adapter keeps two references: originalItems, the full list passed in, and
 * items, the list on screen. The filter always searches originalItems and hands its result to
 * updateItems, which swaps items and redraws every row, so successive queries never compound. Card
 * taps report the tapped card's name to the listener given through the secondary constructor.
 */
package app.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.quaroria.financecalculator.datalayers.models.InnerDataAllCalModel
import app.binding.ItemInnerDataBinding
import listeners.CardClickListener
import java.util.Locale

class CalculatorListAdapter(
    private val context: Context,
    lstInnerData: ArrayList<InnerDataAllCalModel>,
) : RecyclerView.Adapter<CalculatorListAdapter.CalculatorViewHolder>(), Filterable {

    private var returnListener: CardClickListener? = null
    /**
     * Starts as the same list object as originalItems; only updateItems points it at a different
     * list.
     */
    private var items: ArrayList<InnerDataAllCalModel> = lstInnerData
    val originalItems: ArrayList<InnerDataAllCalModel> = lstInnerData

    constructor(
        context: Context,
        lstInnerData: ArrayList<InnerDataAllCalModel>,
        headerStringReturnInterface: CardClickListener,
    ) : this(context, lstInnerData) {
        this.returnListener = headerStringReturnInterface
    }

    /**
     * Matching runs over originalItems rather than items, so widening a query, say from "loa" to
     * "lo", brings back entries an earlier query hid.
     */
    private val filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filteredList = arrayListOf<InnerDataAllCalModel>()

            // A null or empty query yields a fresh list holding every original entry.
            if (constraint.isNullOrEmpty()) {
                filteredList.addAll(originalItems)
            } else {
                for (item in originalItems) {
                    // Match the query against the calculator name, ignoring case
                    if (item.calName.lowercase(Locale.getDefault()).contains(
                            constraint.toString().lowercase(Locale.getDefault())
                        )
                    ) {
                        filteredList.add(item)
                    }
                }
            }

            val results = FilterResults()
            results.values = filteredList
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            updateItems(results.values as ArrayList<InnerDataAllCalModel>)
        }
    }

    override fun onBindViewHolder(holder: CalculatorViewHolder, position: Int) {
        holder.binding.apply {

            tvRvCalType.isSelected = true
            ivRvImg.setImageResource(items[position].imgId)
            tvRvCalType.text = items[position].calName

            // With the one-argument constructor the listener stays null, so taps do nothing.
            ivRvMainBg.setOnClickListener {
                if (returnListener != null) {
                    returnListener!!.onCardClicked(items[position].calName)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalculatorViewHolder {
        val binding: ItemInnerDataBinding =
            ItemInnerDataBinding.inflate(LayoutInflater.from(context))

        return CalculatorViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class CalculatorViewHolder(val binding: ItemInnerDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getFilter(): Filter {
        return filter
    }

    /**
     * Replaces the displayed list by reference and redraws every row, since no per-item change is
     * computed.
     */
    fun updateItems(lstInnerData: ArrayList<InnerDataAllCalModel>) {
        items = lstInnerData
        notifyDataSetChanged()
    }

}
