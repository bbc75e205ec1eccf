/*
 * Handles each response from the examination request on AdviseeExaminationViewModel. It first ends
 * the loading state and stores the raw response for rendering. It then publishes either the
 * response's list or its error.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.exam;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import unnamed.ApiErrorResponse;
import unnamed.DataWrapper;

final class ExaminationLoadCallback implements Observer {
  final long id;
  final boolean forceFetch;
  final AdviseeExaminationViewModel viewModel;

  @Override
  public final void onChanged(Object obj) {
     // A null response is allowed and counts as a response without a list.
     final DataWrapper resource = (DataWrapper) obj;
     this.viewModel.state.examinationLoading.setValue(Boolean.FALSE);
     this.viewModel.state.viewRendering.setValue(resource);
     // For example, a response whose data is null and whose error is E skips the list branch, so
     // examinationMessage receives E. A null response sends null there instead.
     List list = resource != null ? (List) resource.data : null;
     if (list != null) {
        this.viewModel.examinations.setValue(list);
        // Returns early so that a successful response never touches the error holder.
        return;
     }

     // A response without a list publishes its error instead
     final class ExaminationErrorPublisher extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
           MutableLiveData<ApiErrorResponse> message = viewModel.examinationMessage;
           message.setValue(resource != null ? resource.error : null);
           return Unit.INSTANCE;
        }

        ExaminationErrorPublisher() {
           super(0);
        }
     }
     new ExaminationErrorPublisher().invoke();
  }

  ExaminationLoadCallback(AdviseeExaminationViewModel viewModel, long id, boolean forceFetch) {
     this.viewModel = viewModel;
     this.id = id;
     this.forceFetch = forceFetch;
  }
}
