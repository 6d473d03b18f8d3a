/*
 * Routes taps on RecyclerView rows to a single position-based listener. The constructor tags the
 * RecyclerView with this instance and watches children as they attach. Each attached child gets
 * the shared clickListener, which converts the tapped view to its adapter position before calling
 * listener.
 */
package app.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;

import java.util.ArrayList;

public final class ItemClickSupport {

    public interface OnItemClickListener {

        void onItemClicked(int position);
    }

    public final RecyclerView recyclerView;
    /**
     * Must be set before rows attach: children that attach while it is null get no click handler
     * and stay that way until they are reattached.
     */
    public OnItemClickListener listener;

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                // A holder whose position is NO_POSITION, for example one being removed, is
                // skipped, so the listener never receives -1.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                listener.onItemClicked(holder.getAdapterPosition());
            }
        }
    };

    public ItemClickSupport(RecyclerView view) {
        // Long clicks are never consumed.
        new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View location) {
                return false;
            }
        };
        this.recyclerView = view;
        this.recyclerView.setTag(R.id.item_click_support, this);

        // Registers the child attach listener on the view's listener list.
        this.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (listener != null) {
                    view.setOnClickListener(clickListener);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // ignoring
            }
        });
    }
}
