/*
 * Stand-in for the RxJava observer under the short name the code calls; h.f.i.u delivers to it.
 */
package e.a.a.g;

public interface a<T> {
    /** onNext */
    void e(T value);

    void onError(Throwable e);

    /** onComplete */
    void b();
}
