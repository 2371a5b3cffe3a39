package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

import app.text.StringHelper;

public final class Pools {

    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pool<T> createPool(int poolSize, Factory<T> factory) {
        Pool<T> pool = new SynchronizedPool<>(poolSize);
        // The double cast lets one shared no-op instance serve every element type. It holds
        // because reset never touches its argument.
        Resetter<T> resetter = (Resetter<T>) (Resetter<?>) NO_OP_RESETTER;
        return new FactoryPool<>(pool, factory, resetter);
    }

    /**
     * A pool that uses a {@link Factory} to create objects when the wrapped pool is empty
     * and a {@link Resetter} to clean objects up when they are released.
     *
     * @param <T> The type of object to pool.
     */
    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pool<T> pool;

        public FactoryPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * Falls back to factory.create() when the wrapped pool is empty, so this returns null only
         * if the factory does. A Poolable's verifier must be a Releasable.TrackedReleasable, or
         * the cast throws ClassCastException.
         */
        @Override
        public T acquire() {
            //首先尝试获取已有元素
            T result = pool.acquire();
            //无则新建
            if (result == null) {
                result = factory.create();
                // The check keeps the log string from being built unless verbose logging is
                // enabled for TAG.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, StringHelper.newBuilder("Created new ").append(result.getClass()).toString());
                }
            }
            //如果是 Poolable 元素标记为未释放
            if (result instanceof Poolable) {
                ((Releasable.TrackedReleasable) ((Poolable) result).getVerifier()).release = false;
            }
            //返回
            return result;
        }

        /**
         * The element is marked released before the reset runs, so a release() check made during
         * or after the reset sees it as returned.
         */
        @Override
        public boolean release(T element) {
            //如果是 Poolable 元素标记为已释放
            if (element instanceof Poolable) {
                ((Releasable.TrackedReleasable) ((Poolable) element).getVerifier()).release = true;
            }
            resetter.reset(element);
            return pool.release(element);
        }
    }

    /**
     * Interface for creating new objects when a pool is empty.
     *
     * @param <T> The type of object that will be created.
     */
    public interface Factory<T> {
        /**
         * Create a new instance of the object.
         *
         * @return a new instance of the object.
         */
        T create();
    }

    /**
     * Interface for cleaning up objects before they re-enter a pool.
     *
     * @param <T> The type of object to reset.
     */
    public interface Resetter<T> {
        /**
         * Reset the object before adding it back to the pool.
         *
         * @param object The object to reset.
         */
        void reset(T object);
    }

    /**
     * Interface for objects that maintain whether or not they have been returned to the pool.
     */
    public interface Poolable {
        /**
         * Returns the state of whether or not this object has been returned to the pool.
         */
        Releasable getVerifier();
    }

    private static final String TAG = "FactoryPools";

    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };
}
