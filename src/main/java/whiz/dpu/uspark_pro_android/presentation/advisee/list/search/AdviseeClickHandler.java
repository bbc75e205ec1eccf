/*
 * Click callback handed to the advisee adapter: given the tapped Student, it opens that student's
 * menu through AppNavigator with the search activity as context, then finishes the activity so the
 * search screen closes. A null student fails the parameter check before any navigation.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.list.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.support.v7.widget.LinearLayoutManager;

import unnamed.AppNavigator;
import unnamed.Student;

final class AdviseeClickHandler extends Lambda implements Function1 {

    final AdviseeSearchActivity activity;

    final LinearLayoutManager layoutManager;

    @Override
    public final Object invoke(Object o) {
        Student advisee = (Student) o;
        Intrinsics.checkParameterIsNotNull(advisee, "advisee");
        AppNavigator.openAdviseeMenu(activity, advisee);
        activity.finish();
        return Unit.INSTANCE;
    }

    AdviseeClickHandler(AdviseeSearchActivity activity, LinearLayoutManager layoutManager) {
        super(1);
        this.activity = activity;
        this.layoutManager = layoutManager;
    }
}
