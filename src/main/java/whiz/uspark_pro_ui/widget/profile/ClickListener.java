/*
 * Click listener that runs a Kotlin no-argument function on each click and does not pass on which
 * view was clicked.
 */
package whiz.uspark_pro_ui.widget.profile;

import kotlin.jvm.functions.Function0;

import android.view.View;

import unnamed.Instructor;

public final class ClickListener implements View.OnClickListener {
    final InstructorProfileView view;
    final Instructor instructor;
    /**
     * Invoked with no arguments; its return value is discarded.
     */
    final Function0 onClick;

    @Override
    public final void onClick(View view) {
        this.onClick.invoke();
    }

    public ClickListener(InstructorProfileView view, Instructor instructor, Function0 onClick) {
        this.view = view;
        this.instructor = instructor;
        this.onClick = onClick;
    }
}
