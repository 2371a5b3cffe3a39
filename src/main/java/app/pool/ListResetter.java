/*
 * Empties each list before it goes back into a pool, so a reused list starts with no elements.
 */
package app.pool;

import java.util.List;

public class ListResetter implements Pools.Resetter<List<?>> {
    @Override
    public void reset(List<?> object) {
        object.clear();
    }
}
