/*
 * Stand-in for the Kotlin runtime's null-check helpers under the short name the compiled Kotlin
 * code calls (the full Kotlin standard library is not on the class path).
 */
package f.d0.d;

public final class l {
    private l() {
    }

    /** Equality that allows null on either side. */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** A platform call's result that must not be null. */
    public static void b(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void c(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void d(Object value, String expression) {
        b(value, expression);
    }

    /** A parameter that must not be null. */
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** A lateinit property read before it was set. */
    public static void t(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
