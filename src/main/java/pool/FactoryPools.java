package pool;

import android.util.Log;

import c.b.f.f.m_2;
import c.b.f.f.n_2;
import c.b.f.f.o_2;

import java.util.List;

public final class FactoryPools {

    /**
     * 可被池化、带状态校验的对象
     */
    public interface Poolable {

        /** 返回用于校验对象是否已被释放的校验器 */
        StateVerifier getVerifier();
    }

    /**
     * Called only when the wrapped pool yields null on acquire.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * Runs on every release, before the object goes back into the wrapped pool.
     */
    public interface Resetter<T> {
        void reset(T object);
    }

    // 包装对象池，负责创建与重置对象
    private static final class FactoryPool<T> implements m_2<T> {

        private final Factory<T> factory;
        private final Resetter<T> resetter;
        private final m_2<T> pool;

        FactoryPool(m_2<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T a() {
            // Reuse a pooled instance first; only a null result falls through to the factory.
            T result = pool.a();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Cleared on every acquire, reused or new, so checkNotReleased passes while the caller
            // holds the object.
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setReleased(/*released=*/ false);
            }
            return result;
        }

        @Override
        public boolean a(T instance) {
            // Flagged before reset, so later use through a stale reference makes checkNotReleased
            // throw.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setReleased(/*released=*/ true);
            }
            resetter.reset(instance); // 归还前重置对象
            // The wrapped pool's result is returned unchanged; the object has already been reset
            // even when this is false.
            return pool.a(instance);
        }
    }

    /**
     * Same wrapping as createPool; only the inner pool class differs, n_2 here and o_2 there.
     */
    public static <T extends Poolable> m_2<T> createSynchronizedPool(int size,
                                                                      Factory<T> factory) {
        m_2<T> pool = new n_2<T>(size);
        return wrapPool(pool, factory);
    }

    public static <T extends Poolable> m_2<T> createPool(int size, Factory<T> factory) {
        m_2<T> pool = new o_2<T>(size);
        return wrapPool(pool, factory);
    }


    public static <T> m_2<List<T>> createDefaultListPool() {
        // Default capacity of 20 lists.
        return createListPool(20);
    }

    private static final Resetter<Object> noOpResetter = new NoOpResetter();
    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> noOpResetter() {
        // The unchecked cast cannot fail at run time because reset ignores its argument.
        return (Resetter<T>) noOpResetter;
    }

    public static <T> m_2<List<T>> createListPool(int i) {
        return newFactoryPool(new o_2<List<T>>(i),
                new ListFactory(), new ListResetter());
    }


    private static <T extends Poolable> m_2<T> wrapPool(m_2<T> pool, Factory<T> factory) {
        return newFactoryPool(pool, factory, FactoryPools.<T>noOpResetter());
    }

    private static <T> m_2<T> newFactoryPool(m_2<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }
    private static final String TAG = "FactoryPools";
}
