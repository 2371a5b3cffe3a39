/*
 * Supplies a new empty ArrayList whenever a pool has no list to reuse.
 */
package app.pool;

import java.util.ArrayList;

public class ArrayListFactory implements Pools.Factory<ArrayList<?>> {
    @Override
    public ArrayList<?> create() {
        return new ArrayList<>();
    }
}
