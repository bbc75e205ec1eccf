/*
 * Shows a faculty's logo, name and department. Each constructor inflates view_menu_major_faculty.
 * bind hands the logo URL to ImageLoader and writes both names in upper case into their text
 * views. Child views come from a lazily built id-to-view cache, so repeated bind calls search the
 * tree only once for each id that is found.
 */
package whiz.uspark_pro_ui.widget.profile;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import unnamed.ImageLoader;
import unnamed.R;

public final class FacultyView extends ConstraintLayout {

    private HashMap viewCache;

    public FacultyView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_menu_major_faculty, this);
    }

    public FacultyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_menu_major_faculty, this);
    }

    public FacultyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_menu_major_faculty, this);
    }

    /**
     * All three arguments must be non-null, or the checks below throw before any view is changed.
     */
    public final void bind(String facultyLogoUrl, String faculty, String department) {
        Intrinsics.checkParameterIsNotNull(facultyLogoUrl, "facultyLogoUrl");
        Intrinsics.checkParameterIsNotNull(faculty, "faculty");
        Intrinsics.checkParameterIsNotNull(department, "department");
        ImageView ivFaculty = (ImageView) findCachedView(R.id.ivFaculty);
        Intrinsics.checkExpressionValueIsNotNull(ivFaculty, "ivFaculty");
        ImageLoader.loadImage(ivFaculty, facultyLogoUrl);
        TextView tvFaculty = (TextView) findCachedView(R.id.tvFaculty);
        Intrinsics.checkExpressionValueIsNotNull(tvFaculty, "tvFaculty");
        // The no-argument toUpperCase() uses the default locale, so "Engineering" becomes
        // "ENGINEERING", while under a Turkish default locale a lower-case i becomes a dotted
        // capital İ.
        String upperCased = faculty.toUpperCase();
        Intrinsics.checkExpressionValueIsNotNull(upperCased, "(this as java.lang.String).toUpperCase()");
        tvFaculty.setText(upperCased);
        TextView tvDepartment = (TextView) findCachedView(R.id.tvDepartment);
        Intrinsics.checkExpressionValueIsNotNull(tvDepartment, "tvDepartment");
        // The department gets the same default-locale upper-casing as the faculty name.
        upperCased = department.toUpperCase();
        Intrinsics.checkExpressionValueIsNotNull(upperCased, "(this as java.lang.String).toUpperCase()");
        tvDepartment.setText(upperCased);
    }

    /**
     * The first lookup of an id searches the tree and stores the view; a null result is stored too
     * and triggers a new search next time.
     */
    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
