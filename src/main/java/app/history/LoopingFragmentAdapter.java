/*
 * Makes a ViewPager2 appear endless by reporting Integer.MAX_VALUE pages and mapping each position
 * onto a short list of SummaryCardFragment templates by remainder. createFragment builds a page
 * and records its position, getItemId gives each position its own id, and containsItem answers
 * from those recorded ids, which FragmentStateAdapter consults when deciding whether a saved
 * fragment still belongs to the data.
 */
package app.history;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.fragments.SummaryCardFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;

public final class LoopingFragmentAdapter extends FragmentStateAdapter {
    private final Activity activity;
    private final HashSet<Long> itemIds;
    private ArrayList<SummaryCardFragment> fragments;

    public LoopingFragmentAdapter(FragmentManager fragmentManager,
                                  Lifecycle lifecycle,
                                  Activity context,
                                  ArrayList<SummaryCardFragment> lstFrags) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lstFrags, "lstFrags");
        this.activity = context;
        this.fragments = lstFrags;
        this.itemIds = new HashSet<>();
    }

    @Override
    public boolean containsItem(long itemId) {
        return this.itemIds.contains(itemId);
    }

    @Override
    public Fragment createFragment(int position) {
        // With three templates, position 7 gives 7 % 3 = 1; the list must not be empty, since a
        // zero size makes this remainder throw ArithmeticException.
        int realPosition = position % this.fragments.size();
        // Recorded so containsItem reports this position as present once its page has been
        // created.
        this.itemIds.add((long) position);
        // A fragment can fill one page only, so each position gets a new one made from the stored
        // instance at its index.
        Fragment fragment = this.fragments.get(realPosition).copy();
        Intrinsics.checkNotNullExpressionValue(fragment, "lstFrags[index]");
        return fragment;
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public long getItemId(int position) {
        // Each position is its own item, even where positions wrap to the same index.
        return position;
    }
}
