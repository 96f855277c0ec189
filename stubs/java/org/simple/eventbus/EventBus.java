// Stand-in for AndroidEventBus (not served): delivers each posted event, on the main thread, to the registered @Subscriber methods whose tag and parameter type match.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    /** One entry per registered object, in registration order. */
    private final List<Registration> registrations = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Registers every @Subscriber method of the object's class and its superclasses; a second call is ignored. */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        synchronized (registrations) {
            if (find(subscriber) == null) {
                registrations.add(new Registration(subscriber, methods));
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (registrations) {
            Registration r = find(subscriber);
            if (r != null) {
                registrations.remove(r);
            }
        }
    }

    /** Delivers at once when called on the main thread, else posts the delivery to it. */
    public void post(final Object event, final String tag) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, tag);
                }
            });
        }
    }

    private void deliver(Object event, String tag) {
        List<Registration> snapshot;
        synchronized (registrations) {
            snapshot = new ArrayList<>(registrations);
        }
        for (Registration r : snapshot) {
            for (Method m : r.methods) {
                // A subscriber unregistered by an earlier handler of this event gets nothing more.
                synchronized (registrations) {
                    if (!registrations.contains(r)) {
                        break;
                    }
                }
                if (TextUtils.equals(m.getAnnotation(Subscriber.class).tag(), tag)
                        && box(m.getParameterTypes()[0]).isInstance(event)) {
                    invoke(m, r.subscriber, event);
                }
            }
        }
    }

    private static void invoke(Method m, Object target, Object event) {
        try {
            m.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    /** A primitive parameter (e.g. int) receives its boxed event (Integer). */
    private static Class<?> box(Class<?> type) {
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
        return Character.class;
    }

    private Registration find(Object subscriber) {
        for (Registration r : registrations) {
            if (r.subscriber == subscriber) {
                return r;
            }
        }
        return null;
    }

    private static final class Registration {
        final Object subscriber;
        final List<Method> methods;

        Registration(Object subscriber, List<Method> methods) {
            this.subscriber = subscriber;
            this.methods = methods;
        }
    }
}
