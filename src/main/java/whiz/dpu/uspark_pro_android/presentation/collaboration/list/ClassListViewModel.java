package whiz.dpu.uspark_pro_android.presentation.collaboration.list;

import unnamed.Account;
import unnamed.ApiErrorResponse;
import unnamed.ProjectDataSource;
import unnamed.bpb;
import unnamed.r;
import unnamed.w;

public final class ClassListViewModel extends w {
   public ProjectDataSource repository;

   public final ClassListViewModel.State state = new ClassListViewModel.State((new r<Boolean>()));
   public final r<Account> classes;
   public final r<ApiErrorResponse> errors;

   /**
    * Does nothing when repository is unset; otherwise raises the loading flag and subscribes a
    * fresh observer on every call.
    */
   public final void loadSemesters(boolean forceRefresh) {
      ProjectDataSource repository = this.repository;
      if (repository != null) {
         this.state.classCollaborationSemesterLoading.b(Boolean.TRUE);
         // Each call adds another observer to whatever observeSession returns, so repeated calls
         // may each publish results independently.
         repository.observeSession(forceRefresh).a(new ClassListObserver(this, forceRefresh));
      }
   }

   public ClassListViewModel() {
      this.classes = new r<>();
      this.errors = new r<>();
   }

   /**
    * Equality and hash rest only on the loading holder reference; two States sharing one holder
    * are equal.
    */
   public static final class State {
      public final r<Boolean> classCollaborationSemesterLoading;

      public State(r<Boolean> classCollaborationSemesterLoading) {
         // A null holder is refused here, which keeps the null check in hashCode unreachable for
         // constructed instances.
         bpb.b(classCollaborationSemesterLoading, "classCollaborationSemesterLoading");
         this.classCollaborationSemesterLoading = classCollaborationSemesterLoading;
      }

      public final String toString() {
         return "State(classCollaborationSemesterLoading=" + this.classCollaborationSemesterLoading + ")";
      }

      public final int hashCode() {
         r<Boolean> loading = this.classCollaborationSemesterLoading;
         return loading != null ? loading.hashCode() : 0;
      }

      public final boolean equals(Object other) {
         if (this != other) {
            if (other instanceof ClassListViewModel.State) {
               ClassListViewModel.State state = (ClassListViewModel.State)other;
               if (bpb.a(this.classCollaborationSemesterLoading, state.classCollaborationSemesterLoading)) {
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
