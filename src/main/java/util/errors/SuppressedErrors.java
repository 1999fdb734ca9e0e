/*
 * Calls Throwable.addSuppressed through reflection, using a Method looked up once when the nested
 * MethodCache class is first touched. addSuppressed invokes that method on cause with exception as
 * its argument, and does nothing if no matching method was found. Any failure is rethrown
 * unchanged through the unchecked rethrow helper. That includes the InvocationTargetException
 * wrapping an error raised by addSuppressed itself, such as a null exception or a throwable
 * suppressing itself.
 */
package util.errors;

import kotlin.collections.ArraysKt;

import java.lang.reflect.Method;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class SuppressedErrors {

    /**
     * Returns a new instance on every call.
     */
    public Random createRandom() {
        return new FallbackThreadLocalRandom();
    }

    public void addSuppressed( Throwable cause,  Throwable exception) {
        try {
            Method method = SuppressedErrors.MethodCache.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

private static final class MethodCache {
    public static final Method getSuppressedMethod;
    public static final Method addSuppressedMethod;
    public static final MethodCache INSTANCE;

    private MethodCache() {
    }

    static {

        INSTANCE = new MethodCache();
        Method[] throwableMethods = Throwable.class.getMethods();
        int count = throwableMethods.length;
        int index = 0;

        Method found;
        // Scans linearly for the first public method named addSuppressed whose parameter list is
        // exactly one Throwable. singleOrNull yields null for zero or several parameters, so those
        // never match. Running off the end leaves found null.
        while(true) {
            if (index >= count) {
                found = null;
                break;
            }

            found = throwableMethods[index];
            boolean matches;
            if (found.getName().equals("addSuppressed")) {
                Class<?>[] parameterTypes = found.getParameterTypes();
                matches = Throwable.class.equals(ArraysKt.singleOrNull(parameterTypes));
            } else {
                matches = false;
            }

            if (matches) {
                break;
            }

            ++index;
        }

        addSuppressedMethod = found;
        Method getSuppressed = null;

        // Takes the first method named getSuppressed, by name alone, without checking its
        // parameters.
        for (Method method : throwableMethods) {
            if (method.getName().equals("getSuppressed")) {
                getSuppressed = method;
                break;
            }
        }

        getSuppressedMethod = getSuppressed;
    }
}
}
