/*
 * Walks every descendant of a view, not the view itself, using a stack of child sequences. next
 * returns a child and, if that child is a ViewGroup with children, pushes its sequence. hasNext
 * pops the next sequence only once the current one is used up.
 */
package app.view.tree;

import android.view.View;
import android.view.ViewGroup;

import kotlin.collections.ArraysKt;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ViewTreeIterator implements Iterator {
  public Iterator<? extends View> currentIterator;
  public final ArrayList<Sequence<View>> stack;

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  public ViewTreeIterator(View view) {
    Sequence[] sequences = new Sequence[1];
    sequences[0] = new ViewChildrenSequence(view);

    this.stack = new ArrayList(ArraysKt.asList(sequences));
    if (stack.isEmpty()) {
      throw new NoSuchElementException();
    } else {
      // Pops the root's sequence at once, so iteration starts with the root's children and the
      // stack starts out empty.
      Sequence<View> remove = this.stack.remove(stack.size() - 1);
      this.currentIterator = remove.iterator();
      return;
    }
  }

  @Override
  public boolean hasNext() {
    // Siblings finish before any descent, and the most recently found group is visited first: root
    // children A (holding a1) and B (holding b1) yield A, B, b1, a1.
    if (!currentIterator.hasNext() && !stack.isEmpty()) {
      if (!stack.isEmpty()) {
        Sequence<View> remove = stack.remove(stack.size() - 1);
        currentIterator = remove.iterator();
      } else {
        throw new NoSuchElementException();
      }
    }
    return currentIterator.hasNext();
  }

  @Override
  public Object next() {
    if (hasNext()) {
      View next = currentIterator.next();
      if ((next instanceof ViewGroup) && ((ViewGroup) next).getChildCount() > 0) {
        stack.add(new ViewChildrenSequence(next));
      }
      return next;
    }
    throw new NoSuchElementException();
  }
}
