/*
 * Handles each emission of the class list source for ClassListViewModel. It clears the loading
 * flag, then publishes the Account payload to classes, or the wrapper's error to errors when there
 * is no payload.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.list;

import android.arch.lifecycle.Observer;

import unnamed.Account;
import unnamed.DataWrapper;

final class ClassListObserver implements Observer {
   final ClassListViewModel viewModel;
   final boolean forceRefresh;

   @Override
   public final void onChanged(Object value) {
      DataWrapper dataWrapper = (DataWrapper)value;
      // Cleared on every emission before the branch, so both success and failure end the loading
      // state.
      this.viewModel.state.classCollaborationSemesterLoading.setValue(Boolean.FALSE);
      Account data = dataWrapper != null ? (Account)dataWrapper.data : null;
      if (data != null) {
         this.viewModel.classes.setValue(data);
      } else {
         this.viewModel.errors.setValue(dataWrapper != null ? dataWrapper.error : null);
      }

   }

   ClassListObserver(ClassListViewModel viewModel, boolean forceRefresh) {
      this.viewModel = viewModel;
      this.forceRefresh = forceRefresh;
   }
}
