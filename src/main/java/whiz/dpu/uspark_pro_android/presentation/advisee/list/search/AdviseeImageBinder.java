/*
 * Takes the tapped ImageView and its Student in that order, checks both are non-null, then passes
 * the view, the student's photoUrl and gender to AppNavigator.openPostImage with the search
 * activity as context.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.list.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import unnamed.AppNavigator;
import unnamed.Student;

/**
 * Opens a student's photo full screen when its thumbnail is tapped; the layout manager is kept but
 * never read.
 */
final class AdviseeImageBinder extends Lambda implements Function2 {

    final AdviseeSearchActivity activity;

    final LinearLayoutManager layoutManager;

    @Override
    public final Object invoke(Object o, Object o1) {
        ImageView imageView = (ImageView) o;
        Student advisee = (Student) o1;
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        Intrinsics.checkParameterIsNotNull(advisee, "advisee");
        AppNavigator.openPostImage(activity, imageView, advisee.photoUrl, advisee.gender);
        return Unit.INSTANCE;
    }

    AdviseeImageBinder(AdviseeSearchActivity activity, LinearLayoutManager layoutManager) {
        // Arity 2 tells Kotlin's Lambda base that invoke takes two arguments, matching Function2
        // and the adapter's image callback.
        super(2);
        this.activity = activity;
        this.layoutManager = layoutManager;
    }
}
