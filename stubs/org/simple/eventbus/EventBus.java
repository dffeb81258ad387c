/*
 * Stand-in for the AndroidEventBus library (org.simple.eventbus), which no registry serves.
 * Objects register; every one-parameter method marked @Subscriber(tag = ...) is a receiver.
 * post(event, tag) calls each receiver with that tag whose parameter type accepts the event
 * (a primitive parameter accepts its boxed type). Receivers run on the main thread: directly
 * when posting from it, else through a Handler on the main looper.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    /** One receiver method of one registered object. */
    private static final class Receiver {
        final Object target;
        final Method method;
        final String tag;
        final Class<?> paramType;

        Receiver(Object target, Method method, String tag) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.paramType = boxed(method.getParameterTypes()[0]);
        }
    }

    private final List<Receiver> receivers = new ArrayList<>();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Adds the @Subscriber methods of subscriber (and of its superclasses); a second call is ignored. */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (receivers) {
            for (Receiver r : receivers) {
                if (r.target == subscriber) {
                    return;
                }
            }
            for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber annotation = m.getAnnotation(Subscriber.class);
                    if (annotation == null || m.getParameterTypes().length != 1
                            || Modifier.isStatic(m.getModifiers()) || overriddenBelow(subscriber.getClass(), c, m)) {
                        continue;
                    }
                    m.setAccessible(true);
                    receivers.add(new Receiver(subscriber, m, annotation.tag()));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (receivers) {
            for (int i = receivers.size() - 1; i >= 0; i--) {
                if (receivers.get(i).target == subscriber) {
                    receivers.remove(i);
                }
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(final Object event, final String tag) {
        if (event == null) {
            return;
        }
        final List<Receiver> matching = new ArrayList<>();
        synchronized (receivers) {
            for (Receiver r : receivers) {
                if (r.tag.equals(tag) && r.paramType.isInstance(event)) {
                    matching.add(r);
                }
            }
        }
        if (matching.isEmpty()) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(matching, event);
        } else {
            synchronized (this) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(matching, event);
                }
            });
        }
    }

    private void deliver(List<Receiver> matching, Object event) {
        for (Receiver r : matching) {
            // A receiver unregistered by an earlier one in this round gets nothing more.
            if (!isRegistered(r)) {
                continue;
            }
            try {
                r.method.invoke(r.target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // a failing receiver is reported, and the others still get the event
                e.getCause().printStackTrace();
            }
        }
    }

    private boolean isRegistered(Receiver r) {
        synchronized (receivers) {
            return receivers.contains(r);
        }
    }

    /** True when a subclass of declaring (up to leaf) declares the same method again. */
    private static boolean overriddenBelow(Class<?> leaf, Class<?> declaring, Method m) {
        if (Modifier.isPrivate(m.getModifiers())) {
            return false;
        }
        for (Class<?> c = leaf; c != declaring; c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod(m.getName(), m.getParameterTypes());
                return true;
            } catch (NoSuchMethodException ignored) {
                // not redeclared here
            }
        }
        return false;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }
}
