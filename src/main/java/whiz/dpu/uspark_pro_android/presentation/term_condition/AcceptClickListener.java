/*
 * Handles the accept button on the terms screen: it sets the accept loading flag and subscribes a
 * TermLoadObserver on the view model to the repository's accept call.
 */
package whiz.dpu.uspark_pro_android.presentation.term_condition;

import android.arch.lifecycle.Observer;

import android.view.View;

import unnamed.SummaryRepository;

import whiz.uspark_pro.presentation.term_condition.TermAndConditionViewModel;
import whiz.uspark_pro.presentation.term_condition.TermLoadObserver;

final class AcceptClickListener implements View.OnClickListener {
    final TermAndConditionActivity activity;

    @Override
    public final void onClick(View view) {
        TermAndConditionViewModel viewModel = TermAndConditionActivity.viewModelOf(this.activity);
        SummaryRepository termRepository = viewModel.termRepository;
        // With no repository set, the tap does nothing and the loading flag is left unchanged.
        if (termRepository != null) {
            viewModel.loadingState.acceptTermAndConditionLoading.setValue(Boolean.TRUE);
            // observeForever has no lifecycle owner, so the observer stays registered until it is
            // removed; each tap adds another one.
            termRepository.acceptTerms().observeForever((Observer) new TermLoadObserver(viewModel));
        }
    }

    AcceptClickListener(TermAndConditionActivity termAndConditionActivity) {
        this.activity = termAndConditionActivity;
    }
}
