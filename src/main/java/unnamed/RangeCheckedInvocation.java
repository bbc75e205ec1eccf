/*
 * Wraps a request/response handler so each call first checks the response status code against the
 * enclosing StatusRangeFilter's range. Out-of-range codes throw a result carrying an
 * HttpStatusException, the response data and the response, while in-range calls go to the wrapped
 * handler with the same arguments.
 */
package unnamed;

final class RangeCheckedInvocation extends Lambda implements Function2 {
   final StatusRangeFilter this$0;
   final Function2 next;

   public Object invoke(Object requestObj, Object responseObj) {
      ApiRequest request = (ApiRequest)requestObj;
      ApiResponseBody response = (ApiResponseBody)responseObj;
      Intrinsics.b(request, "request");
      Intrinsics.b(response, "response");
      IntProgression range = this.this$0.statusRange;
      int statusCode = response.statusCode;
      boolean inRange;
      // Both bounds are inclusive: with bounds 200 and 299, status 299 passes and 300 throws.
      if(range.a <= statusCode && statusCode <= range.b) {
         inRange = true;
      } else {
         inRange = false;
      }

      if(!inRange) {
         throw sneakyThrow(new ApiResultBody((Exception)(new HttpStatusException(response.statusCode, response.statusMessage)), response.getData(), response));
      } else {
         return this.next.invoke(request, response);
      }
   }

   RangeCheckedInvocation(StatusRangeFilter outer, Function2 next) {
      super(2);
      this.this$0 = outer;
      this.next = next;
   }

   // Throws the given throwable without declaring it as checked.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
