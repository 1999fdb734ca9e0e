/*
 * Inflates or binds the history row layout and holds typed references to its card, divider lines,
 * images and text views. The text views come as label and value pairs for six numbered columns
 * plus query, answer and date fields. Both inflate overloads end in bind, which checks each
 * required child by id in a fixed order and throws on the first one missing, naming its resource.
 * The root must be a RelativeLayout and is stored both privately and as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaroria.financecalculator.R;

public final class ItemHistoryBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to the child with id cvViewHolder, not an id matching the field name.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Divider lines are plain View references, so bind accepts any view class under these ids.
   */
  @NonNull
  public final View firstColumnVerticalLine;

  @NonNull
  public final View fourthColumnVerticalLine;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final AppCompatImageView ivRvCalImg;

  @NonNull
  public final AppCompatImageView ivRvRightArrow;

  @NonNull
  public final AppCompatImageView ivRvSelect;

  @NonNull
  public final AppCompatImageView ivTopHolderBg;

  /**
   * Not looked up: bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View secondColumnVerticalLine;

  @NonNull
  public final View thirdColumnVerticalLine;

  @NonNull
  public final AppCompatTextView tvCalName;

  /**
   * tvRvCalAnswer and tvRvCalAnswerAns are separate views under separate ids; the same holds for
   * the query pair.
   */
  @NonNull
  public final AppCompatTextView tvRvCalAnswer;

  @NonNull
  public final AppCompatTextView tvRvCalAnswerAns;

  @NonNull
  public final AppCompatTextView tvRvCalQuery;

  @NonNull
  public final AppCompatTextView tvRvCalQueryAns;

  @NonNull
  public final AppCompatTextView tvRvDate;

  /**
   * Each numbered column has a TvName view and a ColumnAns view; fields and bind lookups follow
   * alphabetical order of field name, not column number, so fifth comes before first.
   */
  @NonNull
  public final AppCompatTextView tvRvFifthColumnAns;

  @NonNull
  public final AppCompatTextView tvRvFifthTvName;

  @NonNull
  public final AppCompatTextView tvRvFirstColumnAns;

  @NonNull
  public final AppCompatTextView tvRvFirstTvName;

  @NonNull
  public final AppCompatTextView tvRvFourthColumnAns;

  @NonNull
  public final AppCompatTextView tvRvFourthTvName;

  @NonNull
  public final AppCompatTextView tvRvSecondColumnAns;

  @NonNull
  public final AppCompatTextView tvRvSecondTvName;

  @NonNull
  public final AppCompatTextView tvRvSixthColumnAns;

  @NonNull
  public final AppCompatTextView tvRvSixthTvName;

  @NonNull
  public final AppCompatTextView tvRvThirdColumnAns;

  @NonNull
  public final AppCompatTextView tvRvThirdTvName;

  /**
   * Private and called only from bind; all thirty arguments are stored as given, without checks,
   * since bind has already rejected nulls.
   */
  private ItemHistoryBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull View firstColumnVerticalLine, @NonNull View fourthColumnVerticalLine,
      @NonNull View horizontalLine, @NonNull AppCompatImageView ivRvCalImg,
      @NonNull AppCompatImageView ivRvRightArrow, @NonNull AppCompatImageView ivRvSelect,
      @NonNull AppCompatImageView ivTopHolderBg, @NonNull RelativeLayout rootLayout,
      @NonNull View secondColumnVerticalLine, @NonNull View thirdColumnVerticalLine,
      @NonNull AppCompatTextView tvCalName, @NonNull AppCompatTextView tvRvCalAnswer,
      @NonNull AppCompatTextView tvRvCalAnswerAns, @NonNull AppCompatTextView tvRvCalQuery,
      @NonNull AppCompatTextView tvRvCalQueryAns, @NonNull AppCompatTextView tvRvDate,
      @NonNull AppCompatTextView tvRvFifthColumnAns, @NonNull AppCompatTextView tvRvFifthTvName,
      @NonNull AppCompatTextView tvRvFirstColumnAns, @NonNull AppCompatTextView tvRvFirstTvName,
      @NonNull AppCompatTextView tvRvFourthColumnAns, @NonNull AppCompatTextView tvRvFourthTvName,
      @NonNull AppCompatTextView tvRvSecondColumnAns, @NonNull AppCompatTextView tvRvSecondTvName,
      @NonNull AppCompatTextView tvRvSixthColumnAns, @NonNull AppCompatTextView tvRvSixthTvName,
      @NonNull AppCompatTextView tvRvThirdColumnAns, @NonNull AppCompatTextView tvRvThirdTvName) {
    // Plain field copies; the fields are final, so the view references never change after
    // construction.
    this.rootView = rootView;
    this.cardView = cardView;
    this.firstColumnVerticalLine = firstColumnVerticalLine;
    this.fourthColumnVerticalLine = fourthColumnVerticalLine;
    this.horizontalLine = horizontalLine;
    this.ivRvCalImg = ivRvCalImg;
    this.ivRvRightArrow = ivRvRightArrow;
    this.ivRvSelect = ivRvSelect;
    this.ivTopHolderBg = ivTopHolderBg;
    this.rootLayout = rootLayout;
    this.secondColumnVerticalLine = secondColumnVerticalLine;
    this.thirdColumnVerticalLine = thirdColumnVerticalLine;
    this.tvCalName = tvCalName;
    this.tvRvCalAnswer = tvRvCalAnswer;
    this.tvRvCalAnswerAns = tvRvCalAnswerAns;
    this.tvRvCalQuery = tvRvCalQuery;
    this.tvRvCalQueryAns = tvRvCalQueryAns;
    this.tvRvDate = tvRvDate;
    this.tvRvFifthColumnAns = tvRvFifthColumnAns;
    this.tvRvFifthTvName = tvRvFifthTvName;
    this.tvRvFirstColumnAns = tvRvFirstColumnAns;
    this.tvRvFirstTvName = tvRvFirstTvName;
    this.tvRvFourthColumnAns = tvRvFourthColumnAns;
    this.tvRvFourthTvName = tvRvFourthTvName;
    this.tvRvSecondColumnAns = tvRvSecondColumnAns;
    this.tvRvSecondTvName = tvRvSecondTvName;
    this.tvRvSixthColumnAns = tvRvSixthColumnAns;
    this.tvRvSixthTvName = tvRvSixthTvName;
    this.tvRvThirdColumnAns = tvRvThirdColumnAns;
    this.tvRvThirdTvName = tvRvThirdTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind, which is also rootLayout.
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from
    // parent while returning the root itself; it is added to parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // id holds the resource id of the current lookup; the throw after the block reads it to name
    // the missing view.
    int id;
    // Every lookup that returns null breaks to the code after this block; execution never falls
    // out of the block's end, because the block ends in a return.
    missingId: {
      id = R.id.cvViewHolder;
      // findChildViewById searches the children of rootView and returns null if no child has the
      // id; a child of another class under that id fails the cast at this assignment.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.firstColumnVerticalLine;
      View firstColumnVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (firstColumnVerticalLine == null) {
        break missingId;
      }

      id = R.id.fourthColumnVerticalLine;
      View fourthColumnVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (fourthColumnVerticalLine == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      // The four image views are looked up before the root is reused as rootLayout, matching their
      // place in the field order.
      id = R.id.ivRvCalImg;
      AppCompatImageView ivRvCalImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRvCalImg == null) {
        break missingId;
      }

      id = R.id.ivRvRightArrow;
      AppCompatImageView ivRvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRvRightArrow == null) {
        break missingId;
      }

      id = R.id.ivRvSelect;
      AppCompatImageView ivRvSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRvSelect == null) {
        break missingId;
      }

      id = R.id.ivTopHolderBg;
      AppCompatImageView ivTopHolderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopHolderBg == null) {
        break missingId;
      }

      // The root stands in as rootLayout; the cast throws ClassCastException if the row's root is
      // not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.secondColumnVerticalLine;
      View secondColumnVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (secondColumnVerticalLine == null) {
        break missingId;
      }

      id = R.id.thirdColumnVerticalLine;
      View thirdColumnVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdColumnVerticalLine == null) {
        break missingId;
      }

      id = R.id.tvCalName;
      AppCompatTextView tvCalName = ViewBindings.findChildViewById(rootView, id);
      if (tvCalName == null) {
        break missingId;
      }

      id = R.id.tvRvCalAnswer;
      AppCompatTextView tvRvCalAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvRvCalAnswer == null) {
        break missingId;
      }

      id = R.id.tvRvCalAnswerAns;
      AppCompatTextView tvRvCalAnswerAns = ViewBindings.findChildViewById(rootView, id);
      if (tvRvCalAnswerAns == null) {
        break missingId;
      }

      id = R.id.tvRvCalQuery;
      AppCompatTextView tvRvCalQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvRvCalQuery == null) {
        break missingId;
      }

      id = R.id.tvRvCalQueryAns;
      AppCompatTextView tvRvCalQueryAns = ViewBindings.findChildViewById(rootView, id);
      if (tvRvCalQueryAns == null) {
        break missingId;
      }

      id = R.id.tvRvDate;
      AppCompatTextView tvRvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRvDate == null) {
        break missingId;
      }

      // Lookups continue in alphabetical field order, so the fifth column is checked before the
      // first; a missing view stops the sequence there and later views are never searched.
      id = R.id.tvRvFifthColumnAns;
      AppCompatTextView tvRvFifthColumnAns = ViewBindings.findChildViewById(rootView, id);
      if (tvRvFifthColumnAns == null) {
        break missingId;
      }

      id = R.id.tvRvFifthTvName;
      AppCompatTextView tvRvFifthTvName = ViewBindings.findChildViewById(rootView, id);
      if (tvRvFifthTvName == null) {
        break missingId;
      }

      id = R.id.tvRvFirstColumnAns;
      AppCompatTextView tvRvFirstColumnAns = ViewBindings.findChildViewById(rootView, id);
      if (tvRvFirstColumnAns == null) {
        break missingId;
      }

      id = R.id.tvRvFirstTvName;
      AppCompatTextView tvRvFirstTvName = ViewBindings.findChildViewById(rootView, id);
      if (tvRvFirstTvName == null) {
        break missingId;
      }

      id = R.id.tvRvFourthColumnAns;
      AppCompatTextView tvRvFourthColumnAns = ViewBindings.findChildViewById(rootView, id);
      if (tvRvFourthColumnAns == null) {
        break missingId;
      }

      id = R.id.tvRvFourthTvName;
      AppCompatTextView tvRvFourthTvName = ViewBindings.findChildViewById(rootView, id);
      if (tvRvFourthTvName == null) {
        break missingId;
      }

      id = R.id.tvRvSecondColumnAns;
      AppCompatTextView tvRvSecondColumnAns = ViewBindings.findChildViewById(rootView, id);
      if (tvRvSecondColumnAns == null) {
        break missingId;
      }

      id = R.id.tvRvSecondTvName;
      AppCompatTextView tvRvSecondTvName = ViewBindings.findChildViewById(rootView, id);
      if (tvRvSecondTvName == null) {
        break missingId;
      }

      id = R.id.tvRvSixthColumnAns;
      AppCompatTextView tvRvSixthColumnAns = ViewBindings.findChildViewById(rootView, id);
      if (tvRvSixthColumnAns == null) {
        break missingId;
      }

      id = R.id.tvRvSixthTvName;
      AppCompatTextView tvRvSixthTvName = ViewBindings.findChildViewById(rootView, id);
      if (tvRvSixthTvName == null) {
        break missingId;
      }

      id = R.id.tvRvThirdColumnAns;
      AppCompatTextView tvRvThirdColumnAns = ViewBindings.findChildViewById(rootView, id);
      if (tvRvThirdColumnAns == null) {
        break missingId;
      }

      // Last lookup: once tvRvThirdTvName is found, every required id has been checked.
      id = R.id.tvRvThirdTvName;
      AppCompatTextView tvRvThirdTvName = ViewBindings.findChildViewById(rootView, id);
      if (tvRvThirdTvName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; most share AppCompatTextView, so
      // swapping two would compile yet show text in the wrong view.
      return new ItemHistoryBinding((RelativeLayout) rootView, cardView, firstColumnVerticalLine,
          fourthColumnVerticalLine, horizontalLine, ivRvCalImg, ivRvRightArrow, ivRvSelect,
          ivTopHolderBg, rootLayout, secondColumnVerticalLine, thirdColumnVerticalLine, tvCalName,
          tvRvCalAnswer, tvRvCalAnswerAns, tvRvCalQuery, tvRvCalQueryAns, tvRvDate,
          tvRvFifthColumnAns, tvRvFifthTvName, tvRvFirstColumnAns, tvRvFirstTvName,
          tvRvFourthColumnAns, tvRvFourthTvName, tvRvSecondColumnAns, tvRvSecondTvName,
          tvRvSixthColumnAns, tvRvSixthTvName, tvRvThirdColumnAns, tvRvThirdTvName);
    }
    // Example: if every view through tvRvDate is found but tvRvFifthColumnAns is missing, id holds
    // R.id.tvRvFifthColumnAns and getResourceName gives its package:type/entry name; a
    // NullPointerException is thrown rather than a partly filled binding being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
