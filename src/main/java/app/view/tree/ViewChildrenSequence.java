/*
 * Presents the direct children of a view as a lazy Kotlin Sequence, and a view that is not a
 * ViewGroup yields an empty sequence. Each call to iterator() starts a new pass from the first
 * child.
 */
package app.view.tree;

import android.view.View;
import android.view.ViewGroup;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ViewChildrenSequence implements Sequence<View> {
  public final View view;

  public static final class ChildIterator implements Iterator {
    public int index;
    /**
     * Snapshot of the child count. Any later change in count makes hasNext, and so next, throw
     * ConcurrentModificationException, but replacing a child without changing the count is not
     * detected.
     */
    public final int initialChildCount;
    public final ViewGroup viewGroup;

    @Override
    public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public ChildIterator(ViewGroup viewGroup) {
      this.viewGroup = viewGroup;
      this.initialChildCount = viewGroup.getChildCount();
    }

    @Override
    public boolean hasNext() {
      if (initialChildCount == viewGroup.getChildCount()) {
        return index < initialChildCount;
      }
      throw new ConcurrentModificationException();
    }

    @Override
    public Object next() {
      if (hasNext()) {
        View childAt = viewGroup.getChildAt(index);
        // Advances only after a successful read: with 3 children, index reads 0, 1 and 2, and
        // hasNext is false at 3.
        index = index + 1;
        return childAt;
      }
      throw new NoSuchElementException();
    }
  }

  public ViewChildrenSequence(View view) {
    this.view = view;
  }

  @Override
  public Iterator<View> iterator() {
    View target = view;
    return target instanceof ViewGroup ? new ChildIterator((ViewGroup) target) : EmptyIterator.INSTANCE;
  }
}
