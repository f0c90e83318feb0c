/*
 * Mutable cursor over RecyclerView adapter positions: hasMore tests the current position against
 * the state's item count, and nextView fetches that position's view from the recycler and then
 * steps by itemDirection. The other fields are plain public state that toString prints.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutState {
    public int available;
    public int currentPosition;
    public boolean enabled = true;
    public int endLine = 0;
    public int itemDirection;
    public int layoutDirection;
    public boolean lastLayoutPending;
    public boolean stackFromEnd;
    public int startLine = 0;

    public boolean hasMore(RecyclerView.State state) {
        int i = this.currentPosition;
        // True only while the position lies in [0, itemCount); with 5 items, positions 0 to 4
        // qualify and -1 or 5 stop.
        return i >= 0 && i < state.getItemCount();
    }

    public View nextView(RecyclerView.Recycler recycler) {
        View view = recycler.getViewForPosition(this.currentPosition);
        // Advances after fetching, so with itemDirection -1 a call at position 3 leaves 2 for the
        // next call; check hasMore before each call.
        this.currentPosition += this.itemDirection;
        return view;
    }

    @Override
    public String toString() {
        return "LayoutState{mAvailable=" + this.available + ", mCurrentPosition=" + this.currentPosition + ", mItemDirection=" + this.itemDirection + ", mLayoutDirection=" + this.layoutDirection + ", mStartLine=" + this.startLine + ", mEndLine=" + this.endLine + '}';
    }
}
