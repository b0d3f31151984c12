/*
 * Forwards a result to the pn0 continuation given at construction. f() resumes that continuation
 * directly with the result wrapped by f06.X. b() wraps the result the same way but delivers it
 * through dk4.u and ry5.Y. getCallerFrame returns the continuation only when it is also a no0, and
 * null otherwise.
 */
package unnamed;

public class ResumableContinuation extends v implements no0 {
    public final pn0 completion;

    public ResumableContinuation(pn0 completion, ao0 context) {
        super(context, true);
        this.completion = completion;
    }

    @Override
    public final no0 getCallerFrame() {
        pn0 continuation = this.completion;
        if (continuation instanceof no0) {
            return (no0) continuation;
        }
        return null;
    }

    @Override
    public final boolean y() {
        return true;
    }

    public void onStart() {
    }

    @Override
    public void b(Object obj) {
        ry5.Y(dk4.u(this.completion), f06.X(obj));
    }

    @Override
    public void f(Object obj) {
        this.completion.resumeWith(f06.X(obj));
    }
}
