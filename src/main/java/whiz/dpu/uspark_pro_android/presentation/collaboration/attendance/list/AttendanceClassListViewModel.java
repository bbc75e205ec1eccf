/*
 * Drives a screen that loads one class's attendance data. loadAttendance raises the loading flag
 * in State, asks the repository field for a LiveData keyed by class id, and attaches an
 * AttendanceObserver. That observer clears the flag and routes the result into attendanceClasses
 * or errors. The repository must be assigned from outside before any load, because a null
 * repository turns the call into a no-op. State wraps the single loading holder so views watch one
 * object across reloads.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.list;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ApiErrorResponse;
import unnamed.User;
import unnamed.ItemDataSource;

public final class AttendanceClassListViewModel extends ViewModel {
   /**
    * Left null by the constructor. loadAttendance reads it once into a local and skips the whole
    * load, flag included, while it is null.
    */
   public ItemDataSource repository;

   public final AttendanceClassListViewModel.State state = new AttendanceClassListViewModel.State((new MutableLiveData<Boolean>()));
   public final MutableLiveData<User> attendanceClasses;
   public final MutableLiveData<ApiErrorResponse> errors;

   public final void loadAttendance(long classId, boolean forceRefresh) {
      ItemDataSource repository = this.repository;
      if (repository != null) {
         // Set before subscribing, so the flag reads true before any emission. If the source
         // already holds a value, observeForever delivers it at once and the observer flips the
         // flag back to false. LiveData.setValue must run on the main thread.
         this.state.attendanceLoading.setValue(Boolean.TRUE);
         repository.observeItemDetails(classId, forceRefresh).observeForever(new AttendanceObserver(this, classId, forceRefresh));
      }
   }

   public AttendanceClassListViewModel() {
      this.attendanceClasses = new MutableLiveData<>();
      this.errors = new MutableLiveData<>();
   }

   /**
    * Equality and hash depend only on the loading holder's identity as compared by Intrinsics.areEqual, not on
    * the value it holds.
    */
   public static final class State {
      public final MutableLiveData<Boolean> attendanceLoading;

      public State(MutableLiveData<Boolean> attendanceLoading) {
         Intrinsics.checkParameterIsNotNull(attendanceLoading, "attendanceLoading");
         this.attendanceLoading = attendanceLoading;
      }

      public final String toString() {
         return "State(attendanceLoading=" + this.attendanceLoading + ")";
      }

      public final int hashCode() {
         MutableLiveData<Boolean> loading = this.attendanceLoading;
         return loading != null ? loading.hashCode() : 0;
      }

      public final boolean equals(Object other) {
         if (this != other) {
            if (other instanceof AttendanceClassListViewModel.State) {
               AttendanceClassListViewModel.State state = (AttendanceClassListViewModel.State)other;
               if (Intrinsics.areEqual(this.attendanceLoading, state.attendanceLoading)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }
   }
}
