/*
 * Loads and filters the member roster of one class. loadMembers turns on the loading flag and
 * subscribes a ClassMemberObserver to the repository's member source for the given id; that
 * observer later fills members or errors. filterMembers is a static helper that builds a narrowed
 * ClassMember from a search keyword without touching view-model state, so it can be applied to
 * whatever members currently holds.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.member;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiErrorResponse;
import unnamed.ClassMember;
import unnamed.ClassParticipant;
import unnamed.ProjectDataSource;

public final class ClassMemberViewModel extends ViewModel {
   /**
    * Must be assigned before loadMembers; while it is null, no subscription is made.
    */
   public ProjectDataSource repository;

   public final ClassMemberViewModel.State state = new ClassMemberViewModel.State((new MutableLiveData<Boolean>()));
   public final MutableLiveData<ApiErrorResponse> errors;
   public final MutableLiveData<ClassMember> members;

   public final void loadMembers(long cadeId, boolean forceRefresh) {
      this.state.classMemberLoading.setValue(Boolean.TRUE);
      ProjectDataSource repository = this.repository;
      if (repository != null) {
         this.state.classMemberLoading.setValue(Boolean.TRUE);
         // Each call adds a new forever observer, so loading the same id twice leaves two
         // observers publishing into members.
         repository.observeMembers(cadeId, forceRefresh).observeForever(new ClassMemberObserver(this, cadeId, forceRefresh));
      }

   }

   // Keeps the entries of both lists whose fields contain the keyword, ignoring case; a blank keyword keeps all.
   public static ClassMember filterMembers(String keyword, ClassMember member) {
      // Both arguments are checked up front, so a null keyword or member throws before the blank
      // test runs.
      Intrinsics.checkParameterIsNotNull(keyword, "keyword");
      Intrinsics.checkParameterIsNotNull(member, "member");
      Iterable source;
      Object element;
      // StringsKt.isBlank on the keyword alone decides the blank case; any keyword it rejects leads to a
      // filtered copy, which may be empty.
      if (StringsKt.isBlank((CharSequence)keyword)) {
         // Returns the same instance rather than a copy, so callers must not assume the result is
         // a new object.
         return member;
      } else {
         // An instructor passes if any of the seven text fields contains the keyword with
         // ignoreCase true. For example, keyword "ali" keeps an instructor named "Alice" and one
         // whose email holds "ALI".
         source = (Iterable)member.instructors;
         Collection destination = (Collection)(new ArrayList());
         Iterator iterator = source.iterator();

         while(iterator.hasNext()) {
            element = iterator.next();
            ClassParticipant it = (ClassParticipant)element;
            boolean matches;
            // Written as the negation of seven misses, this is the same test the students loop
            // below writes as seven alternatives.
            if (!StringsKt.contains((CharSequence)it.name, (CharSequence)keyword, true) && !StringsKt.contains((CharSequence)it.studentId, (CharSequence)keyword, true) && !StringsKt.contains((CharSequence)it.email, (CharSequence)keyword, true) && !StringsKt.contains((CharSequence)it.phone, (CharSequence)keyword, true) && !StringsKt.contains((CharSequence)it.program, (CharSequence)keyword, true) && !StringsKt.contains((CharSequence)it.faculty, (CharSequence)keyword, true) && !StringsKt.contains((CharSequence)it.role, (CharSequence)keyword, true)) {
               matches = false;
            } else {
               matches = true;
            }

            if (matches) {
               destination.add(element);
            }
         }

         // Holds only the matching instructors, in their original order; it may be empty.
         List filteredItems = (List)destination;
         source = (Iterable)member.students;
         // A fresh ArrayList, so the student pass cannot add to filteredItems even though the
         // variable is reused.
         destination = (Collection)(new ArrayList());
         iterator = source.iterator();

         while(iterator.hasNext()) {
            element = iterator.next();
            ClassParticipant it = (ClassParticipant)element;
            boolean matches;
            if (StringsKt.contains((CharSequence)it.name, (CharSequence)keyword, true) || StringsKt.contains((CharSequence)it.studentId, (CharSequence)keyword, true) || StringsKt.contains((CharSequence)it.email, (CharSequence)keyword, true) || StringsKt.contains((CharSequence)it.phone, (CharSequence)keyword, true) || StringsKt.contains((CharSequence)it.program, (CharSequence)keyword, true) || StringsKt.contains((CharSequence)it.faculty, (CharSequence)keyword, true) || StringsKt.contains((CharSequence)it.role, (CharSequence)keyword, true)) {
               matches = true;
            } else {
               matches = false;
            }

            if (matches) {
               destination.add(element);
            }
         }

         List filteredOthers = (List)destination;
         // Builds a new ClassMember from the filtered instructor list, then the filtered student
         // list. Neither input list is changed, since both were only iterated.
         return new ClassMember(filteredItems, filteredOthers);
      }
   }

   public ClassMemberViewModel() {
      this.errors = new MutableLiveData<>();
      this.members = new MutableLiveData<>();
   }

   public static final class State {
      public final MutableLiveData<Boolean> classMemberLoading;

      public State(MutableLiveData<Boolean> classMemberLoading) {
         Intrinsics.checkParameterIsNotNull(classMemberLoading, "classMemberLoading");
         this.classMemberLoading = classMemberLoading;
      }

      public final String toString() {
         return "State(classMemberLoading=" + this.classMemberLoading + ")";
      }

      public final int hashCode() {
         MutableLiveData<Boolean> loading = this.classMemberLoading;
         return loading != null ? loading.hashCode() : 0;
      }

      /**
       * Equal when Intrinsics.areEqual finds both loading holders equal; the identity check up
       * front makes any State equal to itself.
       */
      public final boolean equals(Object other) {
         if (this != other) {
            if (other instanceof ClassMemberViewModel.State) {
               ClassMemberViewModel.State state = (ClassMemberViewModel.State)other;
               if (Intrinsics.areEqual(this.classMemberLoading, state.classMemberLoading)) {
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
