/*
 * Delivers each member list emission to ClassMemberViewModel. It switches classMemberLoading off,
 * then stores a non-null ClassMember in members, or the wrapper's error (possibly null) in errors.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.member;

import android.arch.lifecycle.Observer;

import unnamed.ClassMember;
import unnamed.DataWrapper;

final class ClassMemberObserver implements Observer {
   final ClassMemberViewModel viewModel;
   final long cadeId;
   final boolean forceRefresh;

   @Override
   public final void onChanged(Object value) {
      DataWrapper dataWrapper = (DataWrapper)value;
      this.viewModel.state.classMemberLoading.setValue(Boolean.FALSE);
      // A wrapper carrying both data and an error counts as success, and its error is not
      // published.
      ClassMember data = dataWrapper != null ? (ClassMember)dataWrapper.data : null;
      if (data != null) {
         this.viewModel.members.setValue(data);
      } else {
         this.viewModel.errors.setValue(dataWrapper != null ? dataWrapper.error : null);
      }

   }

   ClassMemberObserver(ClassMemberViewModel viewModel, long cadeId, boolean forceRefresh) {
      this.viewModel = viewModel;
      this.cadeId = cadeId;
      this.forceRefresh = forceRefresh;
   }
}
