/*
 * Given the next handler, returns a RangeCheckedInvocation that runs it only for responses whose
 * status lies in statusRange.
 */
package unnamed;

public final class StatusRangeFilter extends Lambda implements Function1 {
   final IntRange statusRange;

   public Object invoke(Object nextObj) {
      Function2 next = (Function2)nextObj;
      Intrinsics.b(next, "next");
      return new RangeCheckedInvocation(this, next);
   }

   public StatusRangeFilter(IntRange statusRange) {
      super(1);
      this.statusRange = statusRange;
   }
}
