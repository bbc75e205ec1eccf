/*
 * Handles bottom-navigation taps for ClassDetailActivity. When the tapped item differs from the
 * stored selected tab, it records the new id and builds that tab's fragment. The fragment gets a
 * Bundle of class values read through the activity's static accessors and is shown in the
 * activity's container. The activity, attendance and member ids have fragments; any other id only
 * updates the stored selection.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.activity;

import android.support.v4.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import unnamed.AttendanceClassListFragment;
import unnamed.ClassActivityFragment;
import unnamed.ClassMemberFragment;

import whiz.dpu.uspark_pro_android.prd.R;

final class TabSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final ClassDetailActivity classDetailActivity;
    final ColorStateList colorStateList;

    TabSelectedListener(ClassDetailActivity classDetailActivity, ColorStateList colorStateList) {
        this.classDetailActivity = classDetailActivity;
        this.colorStateList = colorStateList;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "it");
        // Reselecting the current tab skips all work, so its fragment is not rebuilt and keeps its
        // state.
        if (ClassDetailActivity.getSelectedTab(this.classDetailActivity) != menuItem.getItemId()) {
            // The id is recorded before the switch, so an unknown id is remembered too and a
            // second tap on it is also skipped.
            ClassDetailActivity.setSelectedTab(this.classDetailActivity, menuItem.getItemId());
            Fragment fragment;
            switch (menuItem.getItemId()) {
                case R.id.tabActivity:
                    // The activity tab gets classId, color and member count; each value comes from
                    // a Lazy, so repeated taps never reread the Intent.
                    int color = ClassDetailActivity.getColor(this.classDetailActivity);
                    int allMemberCount = ClassDetailActivity.getAllMemberCount(this.classDetailActivity);
                    long classId = ClassDetailActivity.getClassId(this.classDetailActivity);
                    ClassDetailActivity classDetailActivity = this.classDetailActivity;
                    fragment = new ClassActivityFragment();
                    android.os.Bundle bundle = new Bundle();
                    bundle.putLong("classId", classId);
                    bundle.putInt("color", color);
                    bundle.putInt("allMemberCount", allMemberCount);
                    fragment.setArguments(bundle);
                    ClassDetailActivity.showFragment(classDetailActivity, fragment);
                    break;
                case R.id.tabAttendance:
                    classDetailActivity = this.classDetailActivity;
                    classId = ClassDetailActivity.getClassId(this.classDetailActivity);
                    color = ClassDetailActivity.getColor(this.classDetailActivity);
                    String courseCode = ClassDetailActivity.getCourseCode(this.classDetailActivity);
                    String section = ClassDetailActivity.getSectionNumber(this.classDetailActivity);
                    // Both values come from getters that turn a missing extra into "", so these
                    // checks do not throw.
                    Intrinsics.checkParameterIsNotNull(courseCode, "courseCode");
                    Intrinsics.checkParameterIsNotNull(section, "section");
                    fragment = new AttendanceClassListFragment();
                    bundle = new Bundle();
                    bundle.putLong("classId", classId);
                    bundle.putInt("color", color);
                    bundle.putString("courseCode", courseCode);
                    // The section goes under the key "section", not the Intent extra name
                    // "sectionNumber".
                    bundle.putString("section", section);
                    fragment.setArguments(bundle);
                    ClassDetailActivity.showFragment(classDetailActivity, fragment);
                    break;
                case R.id.tabMember:
                    classDetailActivity = this.classDetailActivity;
                    classId = ClassDetailActivity.getClassId(this.classDetailActivity);
                    color = ClassDetailActivity.getColor(this.classDetailActivity);
                    fragment = new ClassMemberFragment();
                    bundle = new Bundle();
                    // The member tab receives only classId and color.
                    bundle.putLong("classId", classId);
                    bundle.putInt("color", color);
                    fragment.setArguments(bundle);
                    ClassDetailActivity.showFragment(classDetailActivity, fragment);
                    break;
                // An unknown id builds nothing, but its id is already stored as the selected tab.
                default:
                    break;
            }
        }
        // Returns true for every tap, whether reselected, unknown or new, so the bar always shows
        // the tapped item as selected.
        return true;
    }
}
