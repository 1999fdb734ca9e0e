/*
 * Feeds a ViewPager2 from a fixed list of fragments, one page per entry, with the page count equal
 * to the list size.
 */
package app.history;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FragmentListAdapter extends FragmentStateAdapter {
    private final Activity activity;
    /**
     * Page n of the pager shows element n of this list.
     */
    private ArrayList<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, Activity context, ArrayList<Fragment> lstFrags) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lstFrags, "lstFrags");
        this.activity = context;
        this.fragments = lstFrags;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself rather than a new one, so each position maps to
        // exactly one fragment object.
        Fragment fragment = this.fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(fragment, "lstFrags[position]");
        return fragment;
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
