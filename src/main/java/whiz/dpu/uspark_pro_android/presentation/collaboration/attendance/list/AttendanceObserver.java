/*
 * Receives each result the attendance source emits and publishes it on the view model. The loading
 * flag drops to false first, then a non-null payload goes to attendanceClasses and anything else
 * goes to errors.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.list;

import android.arch.lifecycle.Observer;

import unnamed.User;
import unnamed.DataWrapper;

final class AttendanceObserver implements Observer {
   final AttendanceClassListViewModel viewModel;
   final boolean forceRefresh;
   final long classId;

   @Override
   public final void onChanged(Object value) {
      DataWrapper dataWrapper = (DataWrapper)value;
      this.viewModel.state.attendanceLoading.setValue(Boolean.FALSE);
      User data = dataWrapper != null ? (User)dataWrapper.data : null;
      if (data != null) {
         this.viewModel.attendanceClasses.setValue(data);
      } else {
         // Also reached for a null wrapper, which posts null to errors. A successful emission
         // leaves errors holding whatever it had before.
         this.viewModel.errors.setValue(dataWrapper != null ? dataWrapper.error : null);
      }

   }

   AttendanceObserver(AttendanceClassListViewModel viewModel, long classId, boolean forceRefresh) {
      this.viewModel = viewModel;
      this.classId = classId;
      this.forceRefresh = forceRefresh;
   }
}
