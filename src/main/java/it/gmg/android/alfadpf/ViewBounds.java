/*
 * Mutable left/top pair, set from the constructor or copied from a RecyclerView holder's item
 * view.
 */
package it.gmg.android.alfadpf;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Posizione (left/top) della view di un holder.
 */
public final class ViewBounds {
    public int left;
    public int top;

    public ViewBounds(int left, int top) {
        this.left = left;
        this.top = top;
    }

    /**
     * Leaves left and top at 0 until capture is called.
     */
    public ViewBounds() {}

    /**
     * Copies the item view's last laid-out position, which is relative to its parent RecyclerView.
     */
    public void capture(@NonNull RecyclerView.ViewHolder holder) {
        View v = holder.itemView;
        left = v.getLeft();
        top = v.getTop();
        int _right = v.getRight();
        int _bottom = v.getBottom();
    }
}
