/*
 * Page listener that ignores scroll events and records the selected page index in the static
 * TransactionActivity.Y, which every instance writes to.
 */
package app.inspector;

import com.chuckerteam.chucker.internal.ui.transaction.TransactionActivity;

public final class TransactionPageListener implements paging.PageChangeListener {
    @Override // paging.PageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // paging.PageChangeListener
    public final void onPageScrolled(float offset, int position) {
    }

    @Override // paging.PageChangeListener
    public final void onPageSelected(int position) {
        TransactionActivity.Y = position;
    }
}
