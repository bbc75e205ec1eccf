/*
 * Reacts to each response of the grade-record request on GradeRecordViewModel. It stores the raw
 * response for rendering and clears the loading flag. It then publishes the semester list, or the
 * error when no list is present.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.gradelist.record;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

final class RecordLoadCallback implements Observer {
   final long code;
   final boolean forceFetch;
   final GradeRecordViewModel viewModel;

   @Override
   public final void onChanged(Object obj) {
      // A null response is treated the same as one without data.
      final DataWrapper resource = (DataWrapper) obj;
      this.viewModel.state.viewRendering.setValue(resource);
      this.viewModel.state.gradeLoading.setValue(Boolean.FALSE);
      // For example, a response with data null and error E sends E to recordMessage. A null
      // response sends null there.
      List list = resource != null ? (List) resource.data : null;
      if (list != null) {
         this.viewModel.records.setValue(list);
         // Returning here keeps a successful load from writing to the error holder.
         return;
      }

      // A response without a list publishes its error instead
      final class RecordErrorPublisher extends Lambda implements Function0 {
         @Override
         public final Object invoke() {
            MutableLiveData<ApiErrorResponse> message = viewModel.recordMessage;
            message.setValue(resource != null ? resource.error : null);
            return Unit.INSTANCE;
         }

         RecordErrorPublisher() {
            super(0);
         }
      }
      new RecordErrorPublisher().invoke();
   }

   RecordLoadCallback(GradeRecordViewModel viewModel, long code, boolean forceFetch) {
      this.viewModel = viewModel;
      this.code = code;
      this.forceFetch = forceFetch;
   }
}
