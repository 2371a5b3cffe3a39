/*
 * Generic RecyclerView holder that keeps the bound item, its position, the list size and a list
 * type.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BindableViewHolder<T> extends RecyclerView.ViewHolder {

    public T mObject;
    public String listType;

    public int mSize;
    public int mPosition;
    public boolean isSelected;

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * throw null raises a NullPointerException, so each subclass that gets bound must override
     * this method.
     */
    public void bindData(T object, int position, int size, String listType) {
        throw null;
    }
}
