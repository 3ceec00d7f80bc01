/*
 * RecyclerView reports each removal, addition, move and change through the animate methods. These
 * only queue a holder (or a Move or Change with its pixel distances) and return true, so
 * runPendingAnimations is called next. runPendingAnimations starts one ViewPropertyAnimator per
 * view and adds its holder to running; the end listener takes it out again through finished, which
 * reports that all animations are done once nothing is running or queued. endAnimation and
 * endAnimations cut queued and running work short, calling the same end hooks and dispatch methods
 * so that RecyclerView hears of each finished holder.
 */
package com.calvovo.module_schedule.widght;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator whose subclasses only say what a removed, added or changed item does: each hook
 * gets the holder and the animation about to run on its view (init hooks run before it, end and
 * cancel hooks after). Moves slide items to their new places. Removals run first; moves and
 * changes start with them, additions after the removals.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * The four pending lists are filled by the animate methods and emptied by runPendingAnimations
     * or endAnimation.
     */
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<Move> pendingMoves = new ArrayList<>();
    private final List<Change> pendingChanges = new ArrayList<>();
    /**
     * Holders whose animation has started and not yet ended; finished removes them.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    public abstract void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void removeAnimationEnd(RecyclerView.ViewHolder holder);

    public abstract void addAnimationInit(RecyclerView.ViewHolder holder);

    public abstract void setAddAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void addAnimationCancel(RecyclerView.ViewHolder holder);

    public abstract void setOldChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void oldChangeAnimationEnd(RecyclerView.ViewHolder holder);

    public abstract void newChangeAnimationInit(RecyclerView.ViewHolder holder);

    public abstract void setNewChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void newChangeAnimationEnd(RecyclerView.ViewHolder holder);

    /**
     * A queued move: dx and dy are how far the view must travel to reach its new place.
     */
    private static class Move {
        final RecyclerView.ViewHolder holder;
        final int dx, dy;

        Move(RecyclerView.ViewHolder holder, int dx, int dy) {
            this.holder = holder;
            this.dx = dx;
            this.dy = dy;
        }
    }

    /**
     * A queued change; newHolder may be null, and dx and dy are the old view's travel to the new
     * place.
     */
    private static class Change {
        final RecyclerView.ViewHolder oldHolder, newHolder;
        final int dx, dy;

        Change(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int dx, int dy) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.dx = dx;
            this.dy = dy;
        }
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ends anything already queued or running for this holder, so it is never in two queues at
        // once.
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // The init hook runs now, at queue time, so the view already shows its start state in the
        // frame before the animation starts.
        addAnimationInit(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adds the current translation so the move starts where the view appears: fromY 100 with
        // translationY -20 becomes 80, and toY 150 then gives dy 70.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int dx = toX - fromX;
        int dy = toY - fromY;
        // With nothing to move, the finish is reported at once and false tells RecyclerView no
        // pending run is needed for this holder.
        if (dx == 0 && dy == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view already sits at its new layout place, so a translation of -dx,-dy keeps it
        // visually where it was until runMove animates the translation to 0.
        view.setTranslationX(-dx);
        view.setTranslationY(-dy);
        pendingMoves.add(new Move(holder, dx, dy));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) {
            // When both sides are the same holder, the change is just a move.
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // Read before endAnimation, which may reset the translation, and put back afterwards so
        // the old view does not jump.
        float translationX = oldHolder.itemView.getTranslationX();
        float translationY = oldHolder.itemView.getTranslationY();
        endAnimation(oldHolder);
        // dx and dy include the old view's current translation, so the new view starts exactly
        // where the old one is shown.
        int dx = (int) (toX - fromX - translationX);
        int dy = (int) (toY - fromY - translationY);
        oldHolder.itemView.setTranslationX(translationX);
        oldHolder.itemView.setTranslationY(translationY);
        if (newHolder != null) {
            endAnimation(newHolder);
            // Pulls the new view back onto the old view's place; runChange then slides it to 0.
            newHolder.itemView.setTranslationX(-dx);
            newHolder.itemView.setTranslationY(-dy);
            newChangeAnimationInit(newHolder);
        }
        pendingChanges.add(new Change(oldHolder, newHolder, dx, dy));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        boolean removals = !pendingRemovals.isEmpty();
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            runRemove(holder);
        }
        pendingRemovals.clear();
        for (Move move : pendingMoves) {
            runMove(move);
        }
        pendingMoves.clear();
        for (Change change : pendingChanges) {
            runChange(change);
        }
        pendingChanges.clear();
        // The delay is the remove duration, or zero when no removal ran in this batch.
        long addDelay = removals ? getRemoveDuration() : 0;
        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            runAdd(holder, addDelay);
        }
        pendingAdditions.clear();
    }

    private void runRemove(final RecyclerView.ViewHolder holder) {
        // The duration is set before the hook, so a subclass may still change it on the animation
        // it is given.
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView).setDuration(getRemoveDuration());
        setRemoveAnimation(holder, animation);
        running.add(holder);
        dispatchRemoveStarting(holder);
        animation.setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                // ViewCompat.animate hands back the view's shared animator, so the listener is
                // cleared to keep it from firing for a later animation of the same view.
                animation.setListener(null);
                removeAnimationEnd(holder);
                finished(holder);
                dispatchRemoveFinished(holder);
            }
        }).start();
    }

    private void runAdd(final RecyclerView.ViewHolder holder, long delay) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView).setDuration(getAddDuration()).setStartDelay(delay);
        setAddAnimation(holder, animation);
        running.add(holder);
        dispatchAddStarting(holder);
        animation.setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(View view) {
                // A cancelled addition still ends through onAnimationEnd afterwards; this hook
                // only restores the view's look.
                addAnimationCancel(holder);
            }

            @Override
            public void onAnimationEnd(View view) {
                animation.setListener(null);
                // The start delay is reset as well, since the shared animator would otherwise
                // delay the view's next animation.
                animation.setStartDelay(0);
                finished(holder);
                dispatchAddFinished(holder);
            }
        }).start();
    }

    private void runMove(final Move move) {
        final RecyclerView.ViewHolder holder = move.holder;
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView)
                .translationX(0).translationY(0).setDuration(getMoveDuration());
        running.add(holder);
        dispatchMoveStarting(holder);
        animation.setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                animation.setListener(null);
                // Translation is set to 0 explicitly in case the animation was cancelled part way.
                view.setTranslationX(0);
                view.setTranslationY(0);
                finished(holder);
                dispatchMoveFinished(holder);
            }
        }).start();
    }

    private void runChange(final Change change) {
        final RecyclerView.ViewHolder oldHolder = change.oldHolder;
        // The old view travels the full dx,dy toward the new place while the new view below slides
        // from -dx,-dy to 0, so both move together.
        ViewPropertyAnimatorCompat oldAnimation = ViewCompat.animate(oldHolder.itemView)
                .translationX(change.dx).translationY(change.dy).setDuration(getChangeDuration());
        setOldChangeAnimation(oldHolder, oldAnimation);
        running.add(oldHolder);
        dispatchChangeStarting(oldHolder, true);
        oldAnimation.setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                oldAnimation.setListener(null);
                // Clearing the translation returns the old view to its laid-out place before it is
                // reused.
                view.setTranslationX(0);
                view.setTranslationY(0);
                oldChangeAnimationEnd(oldHolder);
                finished(oldHolder);
                dispatchChangeFinished(oldHolder, true);
            }
        }).start();
        final RecyclerView.ViewHolder newHolder = change.newHolder;
        // A change with no new holder only animates the old view out.
        if (newHolder == null) {
            return;
        }
        ViewPropertyAnimatorCompat newAnimation = ViewCompat.animate(newHolder.itemView)
                .translationX(0).translationY(0).setDuration(getChangeDuration());
        setNewChangeAnimation(newHolder, newAnimation);
        running.add(newHolder);
        dispatchChangeStarting(newHolder, false);
        newAnimation.setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                newAnimation.setListener(null);
                view.setTranslationX(0);
                view.setTranslationY(0);
                newChangeAnimationEnd(newHolder);
                finished(newHolder);
                dispatchChangeFinished(newHolder, false);
            }
        }).start();
    }

    private void finished(RecyclerView.ViewHolder holder) {
        running.remove(holder);
        // The all-done signal goes out only once no holder is running or queued.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        // A running animation ends through its listener, which dispatches the finish.
        ViewCompat.animate(holder.itemView).cancel();
        // A queued removal that never ran still gets its end hook and its finish, so RecyclerView
        // hears of it.
        if (pendingRemovals.remove(holder)) {
            removeAnimationEnd(holder);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            addAnimationCancel(holder);
            dispatchAddFinished(holder);
        }
        // Walks backwards so that removing an entry does not skip the next one.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == holder) {
                pendingMoves.remove(i);
                holder.itemView.setTranslationX(0);
                holder.itemView.setTranslationY(0);
                dispatchMoveFinished(holder);
            }
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            Change change = pendingChanges.get(i);
            // Ending either side of a queued change ends the whole pair, with both holders reset
            // and reported finished.
            if (change.oldHolder == holder) {
                pendingChanges.remove(i);
                oldChangeAnimationEnd(holder);
                dispatchChangeFinished(holder, true);
                if (change.newHolder != null) {
                    change.newHolder.itemView.setTranslationX(0);
                    change.newHolder.itemView.setTranslationY(0);
                    newChangeAnimationEnd(change.newHolder);
                    dispatchChangeFinished(change.newHolder, false);
                }
            } else if (change.newHolder == holder) {
                pendingChanges.remove(i);
                holder.itemView.setTranslationX(0);
                holder.itemView.setTranslationY(0);
                newChangeAnimationEnd(holder);
                dispatchChangeFinished(holder, false);
                oldChangeAnimationEnd(change.oldHolder);
                dispatchChangeFinished(change.oldHolder, true);
            }
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Iterates over a copy because each cancel runs the end listener, and finished removes the
        // holder from running.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            endAnimation(holder);
        }
        // Queued holders are gathered first because endAnimation removes them from the lists being
        // read. Only the old holder of each change is taken, since ending it also ends the new
        // one.
        List<RecyclerView.ViewHolder> pending = new ArrayList<>(pendingRemovals);
        pending.addAll(pendingAdditions);
        for (Move move : pendingMoves) {
            pending.add(move.holder);
        }
        for (Change change : pendingChanges) {
            pending.add(change.oldHolder);
        }
        for (RecyclerView.ViewHolder holder : pending) {
            endAnimation(holder);
        }
        // Emptied so the all-done signal below goes out with nothing still counted as running.
        running.clear();
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !running.isEmpty() || !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty()
                || !pendingMoves.isEmpty() || !pendingChanges.isEmpty();
    }
}
