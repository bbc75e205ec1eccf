/*
 * Builds the per-day class list for one semester. bindSchedule copies each course's fields onto
 * its class entries and flattens them. It keeps the days that DayFilterPredicate passes and groups
 * the entries by day in the order they are first seen. It then adds one titled
 * ClassScheduleDetailView per positive day, sorted by start time with DayEntryComparator, and one
 * untitled view for day 0 entries. When nothing survives the filter, a no-classes message is shown
 * instead. Day titles come from a string array that is loaded lazily on first use, and child views
 * are found through a per-instance id cache.
 */
package whiz.uspark_pro_ui.widget.schedule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import unnamed.ClassScheduleDetailView;
import unnamed.EnrollmentClassDetail;
import unnamed.EnrollmentCourse;
import unnamed.EnrollmentSemester;
import unnamed.R;

public final class ClassScheduleDetailSection extends LinearLayout {
   static final KProperty[] propertyRefs = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClassScheduleDetailSection.class), "dayOfWeekFullNames", "getDayOfWeekFullNames()[Ljava/lang/String;"))};
   private HashMap viewCache;
   private final Lazy dayOfWeekFullNamesLazy;

   /**
    * Looks up a child once and reuses it. A null lookup result is stored, but because a null hit
    * is treated as a miss, the next call searches again.
    */
   private View getCachedView(int viewId) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(viewId);
      View view;
      if(cached == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      } else {
         view = cached;
      }

      return view;
   }

   /**
    * The first call runs DayOfWeekNamesProvider and later calls reuse the same array, which
    * bindSchedule indexes by day minus one.
    */
   private final String[] getDayOfWeekFullNames() {
      return (String[])this.dayOfWeekFullNamesLazy.getValue();
   }

   /**
    * A dayFilter of 0 shows every day. showDetails is passed straight to each detail view, and
    * isInstructor only chooses the text of the empty message.
    */
   public final void bindSchedule(EnrollmentSemester schedule, int dayFilter, boolean showDetails, boolean isInstructor) {
      Intrinsics.checkNotNullParameter(schedule, "schedule");
      ArrayList classDetails = new ArrayList();
      Iterator courseIterator = schedule.getCourses().iterator();

      while(courseIterator.hasNext()) {
         EnrollmentCourse course = (EnrollmentCourse)courseIterator.next();
         Iterator detailIterator = ((Iterable)course.getClassSchedules()).iterator();

         // each class entry carries the data of its course
         while(detailIterator.hasNext()) {
            EnrollmentClassDetail detail = (EnrollmentClassDetail)detailIterator.next();
            // These writes change the entry objects owned by the schedule passed in, so the course
            // fields stay on them after this call returns.
            detail.courseCode = course.code;
            detail.courseNameEn = course.nameEn;
            detail.courseNameTh = course.nameTh;
            detail.sectionNumber = course.sectionNumber;
            detail.colorCode = course.colorCode;
            detail.remark = course.remark;
         }

         classDetails.addAll(course.getClassSchedules());
      }

      ((LinearLayout)this.getCachedView(R.id.llDetailHolder)).removeAllViews();

      Sequence filtered = SequencesKt.filter(CollectionsKt.asSequence(classDetails), new DayFilterPredicate(dayFilter));
      // A LinkedHashMap keeps days in first-seen order, not numeric order. For example, entries on
      // day 3 then day 1 give the day 3 panel first.
      Map groupedByDay = new LinkedHashMap();
      Iterator filteredIterator = filtered.iterator();

      while(filteredIterator.hasNext()) {
         Object element = filteredIterator.next();
         Integer day = ((EnrollmentClassDetail)element).day;
         Object group = groupedByDay.get(day);
         if(group == null) {
            group = new ArrayList();
            groupedByDay.put(day, group);
         }

         ((List)group).add(element);
      }

      // Day 0 entries count toward being non-empty. If only day 0 entries pass the filter, the
      // message stays hidden and only the untitled panel is added.
      Map dayGroups = MapsKt.toMap(groupedByDay);
      if(!dayGroups.isEmpty()) {
         TextView noClassView = (TextView)this.getCachedView(R.id.tvNoClass);
         Intrinsics.checkNotNullExpressionValue(noClassView, "tvNoClass");
         noClassView.setVisibility(View.GONE);
         Map weekdayGroups = new LinkedHashMap();
         Iterator entryIterator = dayGroups.entrySet().iterator();

         while(entryIterator.hasNext()) {
            Entry entry = (Entry)entryIterator.next();
            // Only positive days get titled panels here. Day 0 is handled below, and negative days
            // get no panel at all.
            if(Intrinsics.compare(((Number)entry.getKey()).intValue(), 0) > 0) {
               weekdayGroups.put(entry.getKey(), entry.getValue());
            }
         }

         Iterator dayIterator = weekdayGroups.entrySet().iterator();

         while(dayIterator.hasNext()) {
            Entry day = (Entry)dayIterator.next();
            LinearLayout holder = (LinearLayout)this.getCachedView(R.id.llDetailHolder);
            ClassScheduleDetailView detailView = new ClassScheduleDetailView(this.getContext());
            Object dayValue = day.getValue();
            Intrinsics.checkNotNullExpressionValue(dayValue, "day.value");
            List sortedDetails = CollectionsKt.sortedWith((Iterable)dayValue, new DayEntryComparator());
            String[] dayNames = this.getDayOfWeekFullNames();
            Intrinsics.checkNotNullExpressionValue(dayNames, "dayOfWeekFullNames");
            // Day 1 maps to index 0 of the full-name array, so day 3 reads index 2. A day past the
            // array's end gives null, which becomes an empty title.
            String dayName = ArraysKt.getOrNull(dayNames, ((Number)day.getKey()).intValue() - 1);
            String title;
            if(dayName == null) {
               title = "";
            } else {
               title = dayName;
            }

            detailView.bindTitleAndDetails(title, sortedDetails, showDetails);
            holder.addView(detailView);
         }

         // entries without a day are shown once per course, untitled
         Object unscheduled = dayGroups.get(0);
         List uniqueDetails = null;
         List unscheduledList = (List)unscheduled;
         if(unscheduledList != null) {
            HashSet seenCodes = new HashSet();
            ArrayList distinctDetails = new ArrayList();
            Iterator itemIterator = unscheduledList.iterator();

            while(itemIterator.hasNext()) {
               Object item = itemIterator.next();
               // HashSet.add returns false for a code already seen, so only the first entry per
               // course code is kept, in list order. All entries with a null code collapse into
               // one.
               if(seenCodes.add(((EnrollmentClassDetail)item).courseCode)) {
                  distinctDetails.add(item);
               }
            }

            uniqueDetails = distinctDetails;
         }

         // The untitled panel is always appended after every day panel.
         if(uniqueDetails != null) {
            LinearLayout holder = (LinearLayout)this.getCachedView(R.id.llDetailHolder);
            ClassScheduleDetailView detailView = new ClassScheduleDetailView(this.getContext());
            detailView.bindTitleAndDetails("", uniqueDetails, showDetails);
            holder.addView(detailView);
         }
      } else {
         TextView noClassView = (TextView)this.getCachedView(R.id.tvNoClass);
         noClassView.setVisibility(View.VISIBLE);
         String message;
         if(isInstructor) {
            message = noClassView.getResources().getString(R.string.class_schedule_instructor_no_classes);
         } else {
            message = noClassView.getResources().getString(R.string.class_schedule_no_classes);
         }

         noClassView.setText(message);
      }

   }

   public ClassScheduleDetailSection(Context context) {
      super(context);
      View.inflate(this.getContext(), R.layout.view_class_schedule_detail_section, this);
      // The names are not read from resources at construction; that happens on the first
      // getDayOfWeekFullNames call.
      this.dayOfWeekFullNamesLazy = LazyKt.lazy(new DayOfWeekNamesProvider(this));
   }

   public ClassScheduleDetailSection(Context context, AttributeSet attrs) {
      super(context, attrs);
      View.inflate(this.getContext(), R.layout.view_class_schedule_detail_section, this);
      this.dayOfWeekFullNamesLazy = LazyKt.lazy(new DayOfWeekNamesProvider(this));
   }

   public ClassScheduleDetailSection(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      View.inflate(this.getContext(), R.layout.view_class_schedule_detail_section, this);
      this.dayOfWeekFullNamesLazy = LazyKt.lazy(new DayOfWeekNamesProvider(this));
   }
}
