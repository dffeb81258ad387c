/*
 * Wraps support-library Pools so that acquire builds a new object through a Factory when the inner
 * pool holds none, and release runs a Resetter before handing the object back. For Poolable
 * objects the wrapper also drives the object's StateVerifier: released becomes false on acquire
 * and true on release, so checkNotReleased can catch use after return. createPool and
 * createSynchronizedPool pair a no-op resetter with a SimplePool or a SynchronizedPool, while the
 * list pools clear every list on release.
 */
package pool;

import android.util.Log;

import android.support.v4.util.Pools;

import java.util.List;

public final class FactoryPools {

    /**
     * 可被池化、带状态校验的对象
     */
    public interface Poolable {

        /** 返回用于校验对象是否已被释放的校验器 */
        StateVerifier getVerifier();
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    // 包装对象池，负责创建与重置对象
    private static final class FactoryPool<T> implements Pools.Pool<T> {

        private final Factory<T> factory;
        private final Resetter<T> resetter;
        private final Pools.Pool<T> pool;

        FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The inner pool returns null when it stores nothing, and that is the only case where
            // the factory is called; e.g. a list pool whose stored lists are all handed out builds
            // a fresh ArrayList.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setReleased(/*released=*/ false);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setReleased(/*released=*/ true);
            }
            // The reset runs before the object re-enters the inner pool, so a stored object is
            // already cleared; the inner pool's boolean result is passed back unchanged.
            resetter.reset(instance); // 归还前重置对象
            return pool.release(instance);
        }
    }

    /**
     * Same wrapping as createPool; only the inner pool class differs, SynchronizedPool here and SimplePool there.
     */
    public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(int size,
                                                                      Factory<T> factory) {
        Pools.Pool<T> pool = new Pools.SynchronizedPool<T>(size);
        return wrapPool(pool, factory);
    }

    public static <T extends Poolable> Pools.Pool<T> createPool(int size, Factory<T> factory) {
        Pools.Pool<T> pool = new Pools.SimplePool<T>(size);
        return wrapPool(pool, factory);
    }


    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        return createListPool(20);
    }

    /**
     * One shared instance serves every type; noOpResetter casts it to Resetter<T>, and its reset
     * does nothing with the argument.
     */
    private static final Resetter<Object> noOpResetter = new NoOpResetter();
    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> noOpResetter() {
        return (Resetter<T>) noOpResetter;
    }

    /**
     * The raw ListFactory and ListResetter fill the generic slots; the inner SimplePool keeps at
     * most i lists, and createDefaultListPool passes 20.
     */
    public static <T> Pools.Pool<List<T>> createListPool(int i) {
        return newFactoryPool(new Pools.SimplePool<List<T>>(i),
                new ListFactory(), new ListResetter());
    }


    private static <T extends Poolable> Pools.Pool<T> wrapPool(Pools.Pool<T> pool, Factory<T> factory) {
        return newFactoryPool(pool, factory, FactoryPools.<T>noOpResetter());
    }

    private static <T> Pools.Pool<T> newFactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }
    private static final String TAG = "FactoryPools";
}
