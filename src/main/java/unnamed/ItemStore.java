package unnamed;

import java.util.Date;
import java.util.List;

/**
 * Holds today's and synced calendar items plus the time of the last sync.
 */
public interface ItemStore {
  List<AcademicCalendar> getTodayItems();
  void setTodayItems(List<AcademicCalendar> items);
  Date getLastSyncedAt();
  void setSyncedItems(List<AcademicCalendar> items);
  List<AcademicCalendar> getSyncedItems();
}
