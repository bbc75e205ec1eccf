package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.list;

import unnamed.ApiErrorResponse;
import unnamed.AttendanceSummary;
import unnamed.ItemDataSource;
import unnamed.bpb;
import unnamed.r;
import unnamed.w;

public final class AttendanceClassListViewModel extends w {
   public ItemDataSource repository;

   public final AttendanceClassListViewModel.State state = new AttendanceClassListViewModel.State((new r<Boolean>()));
   public final r<AttendanceSummary> attendanceClasses;
   public final r<ApiErrorResponse> errors;

   /**
    * The loading flag is raised only when a repository is set; with no repository the call does
    * nothing and no observer is attached.
    */
   public final void loadAttendance(long cadeId, boolean forceRefresh) {
      ItemDataSource repository = this.repository;
      if (repository != null) {
         this.state.attendanceLoading.b(Boolean.TRUE);
         // The observer lowers the loading flag and publishes exactly one of attendanceClasses or
         // errors for each value the source emits.
         repository.observeItemDetails(cadeId, forceRefresh).a(new AttendanceObserver(this, cadeId, forceRefresh));
      }
   }

   public AttendanceClassListViewModel() {
      this.attendanceClasses = new r<>();
      this.errors = new r<>();
   }

   /**
    * Equality and hash depend only on the loading holder's identity as compared by bpb.a, not on
    * the value it holds.
    */
   public static final class State {
      public final r<Boolean> attendanceLoading;

      public State(r<Boolean> attendanceLoading) {
         // Rejects a null holder at construction, so the null branch in hashCode never runs for a
         // built State.
         bpb.b(attendanceLoading, "attendanceLoading");
         this.attendanceLoading = attendanceLoading;
      }

      public final String toString() {
         return "State(attendanceLoading=" + this.attendanceLoading + ")";
      }

      public final int hashCode() {
         r<Boolean> loading = this.attendanceLoading;
         return loading != null ? loading.hashCode() : 0;
      }

      public final boolean equals(Object other) {
         if (this != other) {
            if (other instanceof AttendanceClassListViewModel.State) {
               AttendanceClassListViewModel.State state = (AttendanceClassListViewModel.State)other;
               if (bpb.a(this.attendanceLoading, state.attendanceLoading)) {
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
