/*
 * Turns a month of academic calendar events into day-span entries, and provides a LinearLayout
 * that inflates the calendar block layout into itself. buildMonthEntries moves the given Calendar
 * forward one day at a time through the target month and picks one event for each day. It then
 * either starts a new entry or lengthens the entry that ended the day before. The Calendar is
 * advanced in place, so the caller's instance ends up outside the target month. findCachedView
 * stores findViewById results for the inflated children.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AcademicCalendarBlock extends LinearLayout {
   /**
    * Lazily created map from view id to the child found for it; stays null until the first
    * findCachedView call.
    */
   private HashMap viewCache;

   /**
    * Precondition: calendar must already point at a day inside model.month, because the loop stops
    * at the first day whose month differs; a calendar set to another month returns an empty list
    * at once. The calendar's time of day also matters, because each day's Date is compared against
    * the start and end instants of the events.
    */
   public static List<ScheduleItems.ScheduleEntry> buildMonthEntries(AcademicCalendar model, Calendar calendar) {
      List result = (List)(new ArrayList());
      // model.month is 1-based while Calendar.MONTH is 0-based, e.g. month 3 maps to 2.
      int targetMonth = model.month - 1;
      // Events are ordered by start time, so among events of equal slot level the one that starts
      // earliest wins below.
      List sortedEvents = CollectionsKt.sortedWith((Iterable)model.getEvents(), (Comparator)(new Comparator() {
         @Override
         public final int compare(Object first, Object second) {
            return ComparisonsKt.compareValues((Comparable)((AcademicCalendarEvent)first).startedAt, (Comparable)((AcademicCalendarEvent)second).startedAt);
         }
      }));

      // one step per day until the calendar leaves the target month
      while(true) {
         // The loop ends as soon as adding a day rolls into another month.
         if (calendar.get(Calendar.MONTH) != targetMonth) {
            return result;
         }

         Date currentDate = calendar.getTime();
         Collection destination = (Collection)(new ArrayList());
         for (Object element : (Iterable)sortedEvents) {
            AcademicCalendarEvent event = (AcademicCalendarEvent)element;
            // Inclusive on both ends: an event covers this day when it starts at or before the
            // calendar instant and ends at or after it.
            if (currentDate.compareTo(event.startedAt) >= 0 && currentDate.compareTo(event.endedAt) <= 0) {
               destination.add(element);
            }
         }

         Iterable dayEvents = (Iterable)((List)destination);
         // Days with no covering event add nothing, which leaves a gap between entries.
         if (CollectionsKt.any(dayEvents)) {
            // Entry days are 1-based day numbers.
            int dayNo = calendar.get(Calendar.DAY_OF_MONTH);
            // the event of the day whose slot type has the highest priority
            Iterator iterator = dayEvents.iterator();
            Object primary;
            if (!iterator.hasNext()) {
               primary = null;
            } else {
               primary = iterator.next();
               // Keeps the first event with the highest slot level; the strict comparison means a
               // later event replaces it only when its level is greater.
               int maxPriority = SlotTypeParser.parseSlotType(((AcademicCalendarEvent)primary).type).getLevel();
               while (iterator.hasNext()) {
                  Object candidate = iterator.next();
                  int priority = SlotTypeParser.parseSlotType(((AcademicCalendarEvent)candidate).type).getLevel();
                  if (maxPriority < priority) {
                     primary = candidate;
                     maxPriority = priority;
                  }
               }
            }

            // dayEvents is non-empty here, so primary has been set.
            if (primary == null) {
               Intrinsics.throwNpe();
            }

            AcademicCalendarEvent primaryEvent = (AcademicCalendarEvent)primary;
            // The formatted title is also the key used to join this day onto the previous day's
            // entry.
            String labelTitle = CourseNameFormatter.format(primaryEvent.titleEn, primaryEvent.titleTh, primaryEvent.titleCn, false, null, 24);

            // the only entry with the same title that ends right before this day, if exactly one exists
            Object match = null;
            boolean found = false;
            boolean single = true;
            // Looks for an entry with the same title that ends right before today, e.g. an entry
            // with day 3 and span 2 covers days 3 and 4 and matches on day 5, since 3 + 2 == 5.
            for (Object element : (Iterable)result) {
               ScheduleItems.ScheduleEntry entry = (ScheduleItems.ScheduleEntry)element;
               if (entry.day + entry.span == dayNo && Intrinsics.areEqual(entry.courseName, labelTitle)) {
                  if (found) {
                     single = false;
                     break;
                  }

                  match = element;
                  found = true;
               }
            }

            // A second match clears single, so two candidate entries are treated like no match and
            // today starts a fresh entry.
            final ScheduleItems.ScheduleEntry existing = found && single ? (ScheduleItems.ScheduleEntry)match : null;
            if (existing == null) {
               // New one-day entry starting today, carrying the primary event's slot type and
               // color.
               result.add(new ScheduleItems.ScheduleEntry(dayNo, 1, SlotTypeParser.parseSlotType(primaryEvent.type), labelTitle, primaryEvent.colorCode));
            } else if (SlotTypeParser.parseSlotType(primaryEvent.type).getLevel() == existing.slotType.getLevel()) {
               // Same title and same slot level, so the run grows by one day, e.g. span 2 becomes
               // 3.
               int newSpan = existing.span + 1;

               final class SameStartDay extends Lambda implements Function1 {
                  SameStartDay() {
                     super(1);
                  }

                  @Override
                  public final Object invoke(Object item) {
                     ScheduleItems.ScheduleEntry entry = (ScheduleItems.ScheduleEntry)item;
                     return entry.day == existing.day;
                  }
               }

               // Each day adds at most one entry that starts on that day, so start days are unique
               // and this removes only the entry being extended.
               CollectionsKt.removeAll(result, (Function1)new SameStartDay());
               // The extended copy keeps the original start day, slot type, title and color; only
               // the span changes, and the copy moves to the end of the list.
               result.add(new ScheduleItems.ScheduleEntry(existing.day, newSpan, existing.slotType, existing.courseName, existing.colorCode));
            } else {
               // Same title but a different slot level breaks the run, so today begins its own
               // entry.
               result.add(new ScheduleItems.ScheduleEntry(dayNo, 1, SlotTypeParser.parseSlotType(primaryEvent.type), labelTitle, primaryEvent.colorCode));
            }
         }

         // After the last day this rolls into the next month, which ends the loop at its next
         // check.
         calendar.add(Calendar.DAY_OF_MONTH, 1);
      }
   }

   /**
    * Looks up each id once and reuses the result afterwards; an id with no child is stored as
    * null, so it is looked up again on every call.
    */
   public final View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public AcademicCalendarBlock(Context context) {
      super(context);
      // Inflates the block layout with this view as parent, attaching the layout's children
      // directly to this LinearLayout.
      LayoutInflater.from(this.getContext()).inflate(R.layout.view_academic_calendar_block, (ViewGroup)this);
   }
}
