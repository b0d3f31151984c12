/*
 * Resumes an emit call: invokeSuspend stores the result, sets label's top bit and calls emit
 * again, passing itself.
 */
package unnamed;

public final class EmitContinuation extends ContinuationBase {

   public Object result;
   public int label;
   public final EmittingCollector emitter;

   public EmitContinuation(EmittingCollector collector, ContinuationHandle completion) {
      super(completion);
      this.emitter = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.emitter.emit(null, this);
   }
}
