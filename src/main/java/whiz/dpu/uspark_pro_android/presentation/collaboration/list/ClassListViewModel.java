/*
 * Loads the semester class list for a collaboration screen. loadSemesters flags loading in State
 * and subscribes a ClassListObserver to the repository's class source. That observer later clears
 * the flag and fills classes or errors. The repository field is assigned from outside and must be
 * set before loading. Views read state, classes and errors.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.list;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import unnamed.Account;
import unnamed.ApiErrorResponse;
import unnamed.ProjectDataSource;

public final class ClassListViewModel extends ViewModel {
   /**
    * Null until assigned from outside. While it is null, loadSemesters returns without touching
    * the loading flag.
    */
   public ProjectDataSource repository;

   /**
    * Created once per view model, so anything observing state.classCollaborationSemesterLoading
    * keeps receiving updates across reloads.
    */
   public final ClassListViewModel.State state = new ClassListViewModel.State((new MutableLiveData<Boolean>()));
   public final MutableLiveData<Account> classes;
   public final MutableLiveData<ApiErrorResponse> errors;

   public final void loadSemesters(boolean forceRefresh) {
      ProjectDataSource repository = this.repository;
      if (repository != null) {
         this.state.classCollaborationSemesterLoading.setValue(Boolean.TRUE);
         // Each call adds another observer to whatever observeClasses returns, so repeated calls
         // may each publish results independently.
         repository.observeClasses(forceRefresh).observeForever(new ClassListObserver(this, forceRefresh));
      }
   }

   public ClassListViewModel() {
      this.classes = new MutableLiveData<>();
      this.errors = new MutableLiveData<>();
   }

   public static final class State {
      public final MutableLiveData<Boolean> classCollaborationSemesterLoading;

      public State(MutableLiveData<Boolean> classCollaborationSemesterLoading) {
         Intrinsics.checkParameterIsNotNull(classCollaborationSemesterLoading, "classCollaborationSemesterLoading");
         this.classCollaborationSemesterLoading = classCollaborationSemesterLoading;
      }

      public final String toString() {
         return "State(classCollaborationSemesterLoading=" + this.classCollaborationSemesterLoading + ")";
      }

      public final int hashCode() {
         MutableLiveData<Boolean> loading = this.classCollaborationSemesterLoading;
         return loading != null ? loading.hashCode() : 0;
      }

      /**
       * Two States are equal exactly when Intrinsics.areEqual says their loading holders are. So a
       * State always equals itself and never equals null or a non-State.
       */
      public final boolean equals(Object other) {
         if (this != other) {
            if (other instanceof ClassListViewModel.State) {
               ClassListViewModel.State state = (ClassListViewModel.State)other;
               if (Intrinsics.areEqual(this.classCollaborationSemesterLoading, state.classCollaborationSemesterLoading)) {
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
