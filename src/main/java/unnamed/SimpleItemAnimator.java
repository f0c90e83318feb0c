/*
 * Turns RecyclerView's layout-info animation calls into four simpler requests (add, remove, move
 * and change) by comparing pre-layout and post-layout positions. It pairs each starting and
 * finished dispatch with an overridable hook. Subclasses implement the four requests and call the
 * dispatch methods as their animations begin and end. Each finished dispatch also reports the end
 * to RecyclerView.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    /**
     * When false, canReuseUpdatedViewHolder returns true for every holder.
     */
    public boolean supportsChangeAnimations = true;

    public abstract boolean animateAdd(RecyclerView.ViewHolder viewHolder);

    public abstract boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop);

    public abstract boolean animateRemove(RecyclerView.ViewHolder viewHolder);

    public abstract boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY);

    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        // Without pre-layout info the item is treated as an add. With it, the item moves only if
        // left or top changed. For example, pre (0,100) and post (0,300) give animateMove(holder,
        // 0, 100, 0, 300).
        if (preLayoutInfo != null) {
            int fromLeft = preLayoutInfo.left;
            int toLeft = postLayoutInfo.left;
            if (fromLeft != toLeft || preLayoutInfo.top != postLayoutInfo.top) {
                return animateMove(viewHolder, fromLeft, preLayoutInfo.top, toLeft, postLayoutInfo.top);
            }
        }
        return animateAdd(viewHolder);
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder newHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        int fromLeft;
        int fromTop;
        int fromLeft2 = preLayoutInfo.left;
        int fromTop2 = preLayoutInfo.top;
        // If the new holder is ignored, the target is the pre-layout position, so the change has
        // no movement. Otherwise the target is the post-layout position.
        if (newHolder.shouldIgnore()) {
            fromLeft = preLayoutInfo.left;
            fromTop = preLayoutInfo.top;
        } else {
            fromLeft = postLayoutInfo.left;
            fromTop = postLayoutInfo.top;
        }
        return animateChange(viewHolder, newHolder, fromLeft2, fromTop2, fromLeft, fromTop);
    }

    @Override
    public boolean animateDisappearance(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        View view = viewHolder.itemView;
        // With no post-layout info, the target is the view's current left and top.
        int toLeft = postInfo == null ? view.getLeft() : postInfo.left;
        int toTop = postInfo == null ? view.getTop() : postInfo.top;
        // A holder that moved but is not removed is laid out at the target with its size kept,
        // then animated as a move. For example, 80 by 40 at (0,200) gets bounds (0,200,80,240).
        // Anything else is a remove.
        if (!viewHolder.isRemoved() && (fromLeft != toLeft || fromTop != toTop)) {
            view.layout(toLeft, toTop, toLeft + view.getWidth(), toTop + view.getHeight());
            return animateMove(viewHolder, fromLeft, fromTop, toLeft, toTop);
        }
        return animateRemove(viewHolder);
    }

    @Override
    public boolean animatePersistence(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        int startLeft = preLayoutInfo.left;
        int startTop = preLayoutInfo.top;
        int endLeft = postLayoutInfo.left;
        int endTop = postLayoutInfo.top;
        if (startLeft != endLeft || startTop != endTop) {
            return animateMove(viewHolder, startLeft, startTop, endLeft, endTop);
        }
        // With no movement, the move is reported finished at once, and returning false means no
        // pending animation is left to run.
        dispatchMoveFinished(viewHolder);
        return false;
    }

    /**
     * Each finished dispatch runs its hook and then dispatchAnimationFinished. Starting dispatches
     * run only the hook.
     */
    public final void dispatchAddFinished(RecyclerView.ViewHolder item) {
        onAddFinished(item);
        dispatchAnimationFinished(item);
    }

    public final void dispatchAddStarting(RecyclerView.ViewHolder item) {
        onAddStarting(item);
    }

    public final void dispatchChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {
        onChangeFinished(item, oldItem);
        dispatchAnimationFinished(item);
    }

    public final void dispatchChangeStarting(RecyclerView.ViewHolder item, boolean oldItem) {
        onChangeStarting(item, oldItem);
    }

    public final void dispatchMoveFinished(RecyclerView.ViewHolder item) {
        onMoveFinished(item);
        dispatchAnimationFinished(item);
    }

    public final void dispatchMoveStarting(RecyclerView.ViewHolder item) {
        onMoveStarting(item);
    }

    public final void dispatchRemoveFinished(RecyclerView.ViewHolder item) {
        onRemoveFinished(item);
        dispatchAnimationFinished(item);
    }

    public final void dispatchRemoveStarting(RecyclerView.ViewHolder item) {
        onRemoveStarting(item);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        // An invalid holder can be reused even when change animations are on.
        return !this.supportsChangeAnimations || viewHolder.isInvalid();
    }

    /**
     * The hooks are empty by default, so a subclass overrides only the ones it needs.
     */
    public void onAddFinished(RecyclerView.ViewHolder item) {
    }

    public void onAddStarting(RecyclerView.ViewHolder item) {
    }

    public void onChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {
    }

    public void onChangeStarting(RecyclerView.ViewHolder item, boolean oldItem) {
    }

    public void onMoveFinished(RecyclerView.ViewHolder item) {
    }

    public void onMoveStarting(RecyclerView.ViewHolder item) {
    }

    public void onRemoveFinished(RecyclerView.ViewHolder item) {
    }

    public void onRemoveStarting(RecyclerView.ViewHolder item) {
    }
}
