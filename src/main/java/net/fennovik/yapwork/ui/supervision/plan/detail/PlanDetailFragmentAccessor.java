/*
 * Replaces the fragment's injected month adapter from code outside its package.
 */
package net.fennovik.yapwork.ui.supervision.plan.detail;

public final class PlanDetailFragmentAccessor {
    public static void setAdapter(PlanDetailFragment fragment, PlanDetailAdapter adapter) {
        fragment.adapter = adapter;
    }
}
