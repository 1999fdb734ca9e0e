/*
 * Binds saved calculator history records to cards in a RecyclerView list, one card per
 * HistoryDbModel in historyList. onCreateViewHolder inflates an ItemHistoryBinding.
 * onBindViewHolder copies the record into adapter fields, then chooses labels, visible cells and
 * value suffixes by comparing the record's currentCalName with localized calculator-name strings.
 * A single selection flag decides three things: whether a tap reports an item click to
 * HistoryActionListener or an open request to ArrowClickListener, whether the check icon shows,
 * and how far the card is shifted. The constructor sets this flag, a long press flips it, and
 * setSelectionMode replaces it and rebinds every row so bound cards match it.
 */
package app.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHistoryBinding
import app.config.AppConfig
import app.config.formatAmountAlternate
import app.config.formatAmountPlain
import app.config.isLoanCalculator
import listeners.ArrowClickListener
import listeners.HistoryActionListener
import com.quaroria.financecalculator.datalayers.database.HistoryDbModel
import com.module.R
import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * The adapter keeps the caller's list reference and indexes it by adapter position, so the caller
 * must notify the adapter whenever it changes that list's contents.
 */
class HistoryListAdapter(
    private val context: Context,
    private var historyList: ArrayList<HistoryDbModel>,
    private val historySelectionInterface: HistoryActionListener,
    private val arrowClickInterface: ArrowClickListener,
    private var selection: Boolean

) : RecyclerView.Adapter<HistoryListAdapter.HistoryViewHolder>() {
    /**
     * The holder only keeps the generated binding, so bind code reaches each card view by its id.
     */
    class HistoryViewHolder(val binding: ItemHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Resource id of the card icon, copied from model.calIcon during each bind and applied to
     * ivRvCalImg near the end of onBindViewHolder.
     */
    private var drawable: Int = 0

    /**
     * These seven column fields are scratch copies of the numeric values of the row being bound.
     * Every bind overwrites them first, so they hold meaning only inside onBindViewHolder for that
     * row.
     */
    private var firstColumnAns: Double  = 0.0
    private var secondColumnAns: Double  = 0.0
    private var thirdColumnAns: Double  = 0.0
    private var fourthColumnAns: Double  = 0.0
    private var fifthColumnAns: Double  = 0.0
    private var sixthColumnAns: Double  = 0.0
    private var seventhColumnAns: Double  = 0.0
    /**
     * Rebuilt on every bind from the pattern held in the dd_lll_yyyy string resource.
     */
    private var dateFormat: SimpleDateFormat? = null
    /**
     * For loan calculators, this picks the tenure unit of the third cell: false gives the mo
     * string and true gives the yr string.
     */
    private var forYear: Boolean = false
    private var calculatorQuery: String = ""
    private var calculatorAns: String = ""
    /**
     * Used only for the fd calculator: 0 picks years, 1 picks months, and any other value picks
     * days as the unit of the third cell.
     */
    private var selectionMode: Int = 0
    /**
     * The formatted record date, written to tvRvDate as the last step of a bind.
     */
    private var date: String = ""

    /**
     * The bind steps run in a fixed order. First the record is copied, then listeners are
     * attached, then labels and visibility are set from currentCalName, and then generic value
     * texts are written. The per-calculator blocks at the end overwrite some of those texts, so
     * they must stay after the generic ones.
     */
    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val model = historyList[position]
        // The one-argument SimpleDateFormat constructor uses the device's default locale, so month
        // names follow it.
        dateFormat = SimpleDateFormat(context.getString(R.string.dd_lll_yyyy))

        val currentCalName = model.currentCalName
        drawable = model.calIcon
        firstColumnAns = model.firstColumnAns
        secondColumnAns = model.secondColumnAns
        thirdColumnAns = model.thirdColumnAns
        fourthColumnAns = model.fourthColumnAns
        fifthColumnAns = model.fifthColumnAns
        sixthColumnAns = model.sixthColumnAns
        seventhColumnAns = model.seventhColumnAns
        calculatorQuery = model.calculatorQuery
        calculatorAns = model.calculatorAns
        forYear = model.forYear
        selectionMode = model.selectionMode
        // dateFormat was assigned just above, so the safe call always formats here and the
        // toString never sees null.
        date = dateFormat?.format(model.date).toString()
        holder.binding.apply {
            // Setting every text view as selected lets a marquee ellipsize set in the layout
            // scroll, because marquee only runs on a selected or focused view.
            tvCalName.isSelected = true
            tvRvFirstColumnAns.isSelected = true
            tvRvSecondColumnAns.isSelected = true
            tvRvThirdColumnAns.isSelected = true
            tvRvFourthColumnAns.isSelected = true
            tvRvFifthColumnAns.isSelected = true
            tvRvSixthColumnAns.isSelected = true
            tvRvFirstTvName.isSelected = true
            tvRvSecondTvName.isSelected = true
            tvRvThirdTvName.isSelected = true
            tvRvFourthTvName.isSelected = true
            tvRvFifthTvName.isSelected = true
            tvRvSixthTvName.isSelected = true
            tvRvCalQuery.isSelected = true
            tvRvCalQueryAns.isSelected = true
            tvRvCalAnswer.isSelected = true
            tvRvCalAnswerAns.isSelected = true
        }

        // This listener only acts in selection mode. When selection is false, a second
        // setOnClickListener further down replaces it, so a tap on a card ever reaches only one of
        // the two interfaces.
        holder.binding.root.setOnClickListener {
            if (selection) {
                historySelectionInterface.onItemClick(model.headerName, position)
            }
        }
        // A long press flips only the adapter's flag and then reports the row. Cards that are
        // already bound keep their old check icon, margin and click listener until they are
        // rebound, for example through setSelectionMode.
        holder.binding.root.setOnLongClickListener {
            if (!selection) {
                selection = true
            } else {
                selection = false
            }
            historySelectionInterface.onItemLongClick(model.headerName, position)
            // Returning true consumes the long press, so a normal click is not also delivered for
            // the same gesture.
            true
        }

        // The labels come from exact string equality against localized resources. A currentCalName
        // that matches none of the branches leaves whatever labels the recycled view last showed.
        if (context.getString(R.string.mf) == currentCalName || context.getString(R.string.lumpsum) == currentCalName || context.getString(R.string.sip) == currentCalName) {

            // The mf and lumpsum records label their first cell as a total investment, while sip,
            // the remaining member of this branch, labels it as a monthly investment.
            if (context.getString(R.string.mf) == currentCalName || context.getString(R.string.lumpsum) == currentCalName) {
                holder.binding.tvRvFirstTvName.text =
                    context.getString(R.string.total_investment_history)
            } else {
                holder.binding.tvRvFirstTvName.text =
                    context.getString(R.string.monthly_investment_history)
            }
            holder.binding.tvRvSecondTvName.text =
                context.getString(R.string.expected_return_rate_braces_history)
            holder.binding.tvRvThirdTvName.text = context.getString(R.string.time_period)
        } else if (context.getString(R.string.nps) == currentCalName) {
            holder.binding.tvRvFirstTvName.text =
                context.getString(R.string.monthly_investment_history)
            holder.binding.tvRvSecondTvName.text =
                context.getString(R.string.expected_return_rate_braces_history)
            holder.binding.tvRvThirdTvName.text = context.getString(R.string.age_you_start)
        } else if (context.getString(R.string.fd) == currentCalName || context.getString(R.string.compounded) == currentCalName ||
            context.getString(R.string.ppf) == currentCalName || context.getString(R.string.nsc) == currentCalName
        ) {
            // ppf labels its first cell as a yearly investment, while fd, compounded and nsc label
            // it as a total amount.
            if (context.getString(R.string.ppf) == currentCalName) {
                holder.binding.tvRvFirstTvName.text = context.getString(R.string.yearly_investment_history)
            } else {
                holder.binding.tvRvFirstTvName.text = context.getString(R.string.total_amount_history)
            }
            holder.binding.tvRvSecondTvName.text =
                context.getString(R.string.rate_of_interest_p_a_history)
            holder.binding.tvRvThirdTvName.text = context.getString(R.string.time_period)
        } else if (context.getString(R.string.inflation) == currentCalName) {
            holder.binding.tvRvFirstTvName.text =
                context.getString(R.string.current_cost)
            holder.binding.tvRvSecondTvName.text =
                context.getString(R.string.rate_of_inflation_p_a)
            holder.binding.tvRvThirdTvName.text = context.getString(R.string.time_period)
        } else if (context.getString(R.string.emi) == currentCalName || context.getString(R.string.car_loan) == currentCalName ||
            context.getString(R.string.home_loan) == currentCalName || context.getString(R.string.simple_interest) == currentCalName
            || context.getString(R.string.interest) == currentCalName
        ) {
            // simple_interest uses principal and time-period labels, while emi, car_loan,
            // home_loan and interest use loan-amount and tenure labels.
            holder.binding.tvRvFirstTvName.text = if (context.getString(R.string.simple_interest) == currentCalName) {
                context.getString(R.string.principal_amount_history)
            } else {
                context.getString(R.string.loan_amount_history)
            }
            holder.binding.tvRvSecondTvName.text =
                context.getString(R.string.interest_braces)
            holder.binding.tvRvThirdTvName.text = if (context.getString(R.string.simple_interest) == currentCalName) {
                context.getString(R.string.time_period)
            } else {
                context.getString(R.string.tenure)
            }
        } else if (context.getString(R.string.salary) == currentCalName) {
            holder.binding.tvRvFirstTvName.text =
                context.getString(R.string.annual_salary)
            holder.binding.tvRvSecondTvName.text =
                context.getString(R.string.bonus_percentage_history)
            // The salary branch sets the fourth label before the third. The order has no effect
            // because each call writes a different view.
            holder.binding.tvRvFourthTvName.text =
                context.getString(R.string.epf_contribution)
            holder.binding.tvRvThirdTvName.text =
                context.getString(R.string.professional_tax)
        } else if (context.getString(R.string.swp) == currentCalName) {
            holder.binding.tvRvFirstTvName.text =
                context.getString(R.string.total_investment_history)
            holder.binding.tvRvSecondTvName.text =
                context.getString(R.string.expected_return_braces)
            holder.binding.tvRvThirdTvName.text = context.getString(R.string.time_period)
            holder.binding.tvRvFourthTvName.text =
                context.getString(R.string.monthly_withdrawal)
        } else if (context.getString(R.string.gst) == currentCalName || context.getString(R.string.vat) == currentCalName) {
            // The gst, vat, discount and gratutiy branches set only the first two labels. The
            // visibility block below hides their third cell, and they have no fourth to sixth
            // cells.
            holder.binding.tvRvFirstTvName.text =
                context.getString(R.string.total_amount_history)
            holder.binding.tvRvSecondTvName.text = context.getString(R.string.tax_slab)
        } else if (context.getString(R.string.discount) == currentCalName) {
            holder.binding.tvRvFirstTvName.text =
                context.getString(R.string.total_amount_history)
            holder.binding.tvRvSecondTvName.text = context.getString(R.string.discount_rate)
        } else if (context.getString(R.string.gratutiy) == currentCalName) {
            holder.binding.tvRvFirstTvName.text = context.getString(R.string.monthly_salary_da)
            holder.binding.tvRvSecondTvName.text = context.getString(R.string.year_you_served)
        } else if (context.getString(R.string.epf) == currentCalName) {
            holder.binding.tvRvFirstTvName.text = context.getString(R.string.monthly_salary)
            holder.binding.tvRvSecondTvName.text = context.getString(R.string.contribution)
            holder.binding.tvRvThirdTvName.text = context.getString(R.string.e_contribution)
            holder.binding.tvRvFourthTvName.text =
                context.getString(R.string.epf_annual_rate)
            holder.binding.tvRvFifthTvName.text = context.getString(R.string.annual_growth)
            holder.binding.tvRvSixthTvName.text = context.getString(R.string.age_you_start)
        } else if (context.getString(R.string.calculatorHome) == currentCalName) {
            // These texts are written for the home calculator, but the visibility block hides both
            // views for home. The first-cell text is also overwritten by the generic value below.
            holder.binding.tvRvFirstTvName.text = context.getString(R.string.query)
            holder.binding.tvRvFirstColumnAns.text = context.getString(R.string.answer)
        }

        // The home calculator replaces the whole label grid with the query and answer views. Every
        // other calculator hides those four views and shows a grid sized to its inputs.
        if (context.getString(R.string.calculatorHome) == currentCalName) {
            holder.binding.tvRvCalQuery.visibility = View.VISIBLE
            holder.binding.tvRvCalQueryAns.visibility = View.VISIBLE
            holder.binding.tvRvCalAnswer.visibility = View.VISIBLE
            holder.binding.tvRvCalAnswerAns.visibility = View.VISIBLE
            holder.binding.tvRvFirstTvName.visibility = View.GONE
            holder.binding.tvRvFirstColumnAns.visibility = View.GONE
            holder.binding.secondColumnVerticalLine.visibility = View.GONE
            holder.binding.tvRvSecondTvName.visibility = View.GONE
            holder.binding.tvRvSecondColumnAns.visibility = View.GONE
            holder.binding.firstColumnVerticalLine.visibility = View.GONE
            holder.binding.tvRvThirdColumnAns.visibility = View.GONE
            holder.binding.tvRvThirdTvName.visibility = View.GONE
            holder.binding.horizontalLine.visibility = View.GONE
            holder.binding.tvRvFourthTvName.visibility = View.GONE
            holder.binding.tvRvFourthColumnAns.visibility = View.GONE
            holder.binding.tvRvFifthTvName.visibility = View.GONE
            holder.binding.tvRvFifthColumnAns.visibility = View.GONE
            holder.binding.thirdColumnVerticalLine.visibility = View.GONE
            holder.binding.fourthColumnVerticalLine.visibility = View.GONE
            holder.binding.tvRvSixthTvName.visibility = View.GONE
            holder.binding.tvRvSixthColumnAns.visibility = View.GONE
        } else run visibility@{
            // salary and swp show four cells, which are the first to fourth with the horizontal
            // divider. The fifth and sixth cells and their dividers are hidden.
            if (context.getString(R.string.salary) == currentCalName || context.getString(R.string.swp) == currentCalName) {
                holder.binding.horizontalLine.visibility = View.VISIBLE
                holder.binding.tvRvFourthColumnAns.visibility = View.VISIBLE
                holder.binding.tvRvFourthTvName.visibility = View.VISIBLE
                holder.binding.secondColumnVerticalLine.visibility = View.VISIBLE
                holder.binding.tvRvThirdColumnAns.visibility = View.VISIBLE
                holder.binding.tvRvThirdTvName.visibility = View.VISIBLE
                holder.binding.tvRvFifthTvName.visibility = View.GONE
                holder.binding.tvRvFifthColumnAns.visibility = View.GONE
                holder.binding.thirdColumnVerticalLine.visibility = View.GONE
                holder.binding.fourthColumnVerticalLine.visibility = View.GONE
                holder.binding.tvRvSixthColumnAns.visibility = View.GONE
                holder.binding.tvRvSixthTvName.visibility = View.GONE
            } else if (context.getString(R.string.epf) != currentCalName) {
                if (context.getString(R.string.emi) == currentCalName || context.getString(R.string.car_loan) == currentCalName ||
                    context.getString(R.string.home_loan) == currentCalName ||
                    context.getString(R.string.sip) == currentCalName || context.getString(R.string.ppf) == currentCalName ||
                    context.getString(R.string.compounded) == currentCalName ||
                    context.getString(R.string.fd) == currentCalName || context.getString(R.string.lumpsum) == currentCalName ||
                    context.getString(R.string.nsc) == currentCalName ||
                    context.getString(R.string.mf) == currentCalName || context.getString(R.string.interest) == currentCalName
                    || context.getString(R.string.simple_interest) == currentCalName ||
                    context.getString(R.string.inflation) == currentCalName || context.getString(R.string.nps) == currentCalName
                ) {
                    // These calculators show a third cell for the time period, tenure or start
                    // age.
                    holder.binding.secondColumnVerticalLine.visibility = View.VISIBLE
                    holder.binding.tvRvThirdColumnAns.visibility = View.VISIBLE
                    holder.binding.tvRvThirdTvName.visibility = View.VISIBLE
                } else if (context.getString(R.string.gratutiy) == currentCalName || context.getString(R.string.gst) == currentCalName || context.getString(R.string.vat) == currentCalName
                    || context.getString(R.string.discount) == currentCalName
                ) {
                    // gratutiy, gst, vat and discount show only two cells, so the third cell and
                    // its divider are hidden.
                    holder.binding.secondColumnVerticalLine.visibility = View.GONE
                    holder.binding.tvRvThirdColumnAns.visibility = View.GONE
                    holder.binding.tvRvThirdTvName.visibility = View.GONE
                } else {
                    // Other calculators keep their current visibility
                    return@visibility
                }
                // This code is reached only by the three-cell and two-cell groups. It hides the
                // second row of the grid.
                holder.binding.horizontalLine.visibility = View.GONE
                holder.binding.tvRvFourthColumnAns.visibility = View.GONE
                holder.binding.tvRvFourthTvName.visibility = View.GONE
                holder.binding.tvRvFifthTvName.visibility = View.GONE
                holder.binding.tvRvFifthColumnAns.visibility = View.GONE
                holder.binding.thirdColumnVerticalLine.visibility = View.GONE
                holder.binding.fourthColumnVerticalLine.visibility = View.GONE
                holder.binding.tvRvSixthColumnAns.visibility = View.GONE
                holder.binding.tvRvSixthTvName.visibility = View.GONE
            } else {
                // epf is the only calculator that shows all six cells and all four dividers.
                holder.binding.horizontalLine.visibility = View.VISIBLE
                holder.binding.secondColumnVerticalLine.visibility = View.VISIBLE
                holder.binding.thirdColumnVerticalLine.visibility = View.VISIBLE
                holder.binding.tvRvFifthTvName.visibility = View.VISIBLE
                holder.binding.tvRvFifthColumnAns.visibility = View.VISIBLE
                holder.binding.tvRvThirdColumnAns.visibility = View.VISIBLE
                holder.binding.tvRvThirdTvName.visibility = View.VISIBLE
                holder.binding.tvRvFourthTvName.visibility = View.VISIBLE
                holder.binding.tvRvFourthColumnAns.visibility = View.VISIBLE
                holder.binding.fourthColumnVerticalLine.visibility = View.VISIBLE
                holder.binding.tvRvSixthColumnAns.visibility = View.VISIBLE
                holder.binding.tvRvSixthTvName.visibility = View.VISIBLE
            }
            // Runs for every non-home calculator except the fallback that returned early. The first
            // two pairs and their divider, which every grid shows and home hides, are shown again.
            holder.binding.tvRvFirstTvName.visibility = View.VISIBLE
            holder.binding.tvRvFirstColumnAns.visibility = View.VISIBLE
            holder.binding.firstColumnVerticalLine.visibility = View.VISIBLE
            holder.binding.tvRvSecondTvName.visibility = View.VISIBLE
            holder.binding.tvRvSecondColumnAns.visibility = View.VISIBLE
            holder.binding.tvRvCalQuery.visibility = View.GONE
            holder.binding.tvRvCalQueryAns.visibility = View.GONE
            holder.binding.tvRvCalAnswer.visibility = View.GONE
            holder.binding.tvRvCalAnswerAns.visibility = View.GONE
        }

        // Shift the card to make room for the selection check while selecting
        val params = holder.binding.cardView.layoutParams as ConstraintLayout.LayoutParams
        // Margins in LayoutParams are in pixels. A negative end margin of -60 pushes the card past
        // its end constraint while selecting, and 20 is the margin used otherwise.
        if (selection) {
            holder.binding.ivRvSelect.visibility = View.VISIBLE
            params.marginEnd = -60
        } else {
            holder.binding.ivRvSelect.visibility = View.GONE
            params.marginEnd = 20
        }
        // The check image follows the record's own isSelected flag whether or not the icon is
        // visible, so it is already correct when selection mode turns the icon on.
        if (model.isSelected) {
            holder.binding.ivRvSelect.setImageResource(com.quaroria.financecalculator.R.drawable.ic_selected_check)
        } else {
            holder.binding.ivRvSelect.setImageResource(com.quaroria.financecalculator.R.drawable.ic_deselected_check)
        }


        // Outside selection mode, a tap asks to open the record. The listener reads historyList at
        // tap time using the position captured during this bind.
        if (!selection) {
            holder.binding.root.setOnClickListener {

                arrowClickInterface.onArrowClick(historyList[position].currentCalName, position)

            }
        }

        holder.binding.ivRvCalImg.setImageResource(drawable)

        // Every record except the home calculator gets the calculator suffix after its name. The
        // home record shows its name alone.
        holder.binding.tvCalName.text = if (context.getString(R.string.calculatorHome) != currentCalName)
           currentCalName  + context.getString(R.string.blank_space) + context.getString(R.string.calculator)
        else
            currentCalName
        // The first cell is always a currency amount: the selected kind from AppConfig, a blank,
        // and the alternate-formatted value.
        holder.binding.tvRvFirstColumnAns.text =
            AppConfig.getSelectedKind() + context.getString(R.string.blank_space) + formatAmountAlternate(
                firstColumnAns)
        // The second cell takes the yr suffix for gratutiy, where it holds years served, and the
        // percentage suffix for every other calculator.
        holder.binding.tvRvSecondColumnAns.text =
            formatAmountAlternate(secondColumnAns) + context.getString(R.string.blank_space) + if (context.getString(R.string.gratutiy) == currentCalName) {
                context.getString(R.string.yr)
            } else {
                context.getString(R.string.percentage)
            }
        // For loan calculators, the third cell's unit follows forYear. For all others it defaults
        // to years. The fd, nps, salary, swp and epf blocks below replace this text.
        if (isLoanCalculator(currentCalName, context)) {
            holder.binding.tvRvThirdColumnAns.text = formatAmountPlain(thirdColumnAns) +
                    context.getString(R.string.blank_space) + if (!forYear) {
                context.getString(R.string.mo)
            } else {
                context.getString(R.string.yr)
            }
        } else {
            holder.binding.tvRvThirdColumnAns.text =
                formatAmountPlain(thirdColumnAns) + context.getString(R.string.blank_space) + context.getString(
                    R.string.yr)
        }

        // Only the home record writes the query and answer texts. Other records leave these hidden
        // views with stale text.
        if (context.getString(R.string.calculatorHome) == currentCalName) {
            holder.binding.tvRvCalQueryAns.text = calculatorQuery
            holder.binding.tvRvCalAnswerAns.text = calculatorAns
        }

        // fd replaces the generic third text and uses formatAmountAlternate. For example,
        // selectionMode 2 with a thirdColumnAns of 400.0 gives formatAmountAlternate(400.0), a
        // blank, and the days string.
        if (context.getString(R.string.fd) == currentCalName) {
            holder.binding.tvRvThirdColumnAns.text =
                formatAmountAlternate(
                    thirdColumnAns) + context.getString(R.string.blank_space) + when (selectionMode) {
                    0 -> {
                        context.getString(R.string.yr)
                    }

                    1 -> {
                        context.getString(R.string.mo)
                    }

                    else -> {
                        context.getString(R.string.days)
                    }
                }
        }

        // nps shows an age range. For example, a thirdColumnAns of 25.0 and a fourthColumnAns of
        // 60.0 give formatAmountPlain(25.0), a blank, the minus string, a blank,
        // formatAmountPlain(60.0), a blank, and yr.
        if (context.getString(R.string.nps) == currentCalName) {
            holder.binding.tvRvThirdColumnAns.text =
                formatAmountPlain(thirdColumnAns) + context.getString(R.string.blank_space) + context.getString(
                    R.string.minus
                ) + context.getString(R.string.blank_space) + formatAmountPlain(
                    fourthColumnAns) + context.getString(R.string.blank_space) + context.getString(
                    R.string.yr)
        } else if (context.getString(R.string.salary) == currentCalName) {

            // For salary, the third and fourth cells hold amounts, so both get the currency-kind
            // prefix instead of a year suffix.
            holder.binding.tvRvThirdColumnAns.text =
                AppConfig.getSelectedKind() + context.getString(R.string.blank_space) + formatAmountAlternate(
                    thirdColumnAns)
            holder.binding.tvRvFourthColumnAns.text =
                AppConfig.getSelectedKind() + context.getString(R.string.blank_space) + formatAmountAlternate(
                    fourthColumnAns)

        } else if (context.getString(R.string.swp) == currentCalName) {

            // For swp, the third cell stays a duration in years and the fourth cell is the monthly
            // withdrawal amount.
            holder.binding.tvRvThirdColumnAns.text =
                formatAmountAlternate(thirdColumnAns) + context.getString(R.string.blank_space) + context.getString(
                    R.string.yr)

            holder.binding.tvRvFourthColumnAns.text =
                AppConfig.getSelectedKind() + context.getString(R.string.blank_space) + formatAmountAlternate(
                    fourthColumnAns)

        } else if (context.getString(R.string.epf) == currentCalName) {
            // epf rewrites every cell. The first cell repeats the generic currency format.
            holder.binding.tvRvFirstColumnAns.text =
                AppConfig.getSelectedKind() + context.getString(R.string.blank_space) + formatAmountAlternate(
                    firstColumnAns)
            // The second, third and fifth epf cells use Double.toString, not the amount
            // formatters. For example, 12.0 shows as "12.0" followed by a blank and the percentage
            // string.
            holder.binding.tvRvSecondColumnAns.text = secondColumnAns.toString() +
                    context.getString(R.string.blank_space) + context.getString(R.string.percentage)
            holder.binding.tvRvThirdColumnAns.text = thirdColumnAns.toString() +
                    context.getString(R.string.blank_space) + context.getString(R.string.percentage)
            holder.binding.tvRvFourthColumnAns.text =
                formatAmountAlternate(fourthColumnAns) + context.getString(R.string.blank_space) + context.getString(
                    R.string.percentage)
            holder.binding.tvRvFifthColumnAns.text = fifthColumnAns.toString() +
                    context.getString(R.string.blank_space) + context.getString(R.string.percentage)
            // The sixth epf cell shows an age range built from sixthColumnAns and
            // seventhColumnAns, laid out the same way as the nps range.
            holder.binding.tvRvSixthColumnAns.text =
                formatAmountPlain(sixthColumnAns) + context.getString(R.string.blank_space) + context.getString(
                    R.string.minus
                ) + context.getString(R.string.blank_space) + formatAmountPlain(
                    seventhColumnAns) + context.getString(R.string.blank_space) + context.getString(
                    R.string.yr)
        }

        // The date is written last, using the value formatted when the bind started.
        holder.binding.tvRvDate.text = date
    }

    /**
     * The row count follows the list's current size, so the list must not change without a notify
     * call.
     */
    override fun getItemCount(): Int {
        return historyList.size
    }

    /**
     * Inflating against the list, without attaching, keeps the root's layout_width and
     * layout_height from the XML.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryListAdapter.HistoryViewHolder {
        val binding = ItemHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return HistoryViewHolder(binding)
    }

    /**
     * This replaces the selection flag and rebinds every row. Each card then gets the listener,
     * check icon visibility and margin that match the new mode, including cards bound before a
     * long press flipped the flag.
     */
    public fun setSelectionMode(value: Boolean) {
        selection = value
        notifyDataSetChanged()
    }


}
