/*
 * Holds one list of announcement channels, which is read and replaced as a whole.
 */
package unnamed;

import java.util.List;

public interface ListStore {
  List<AnnouncementChannel> getItems();
  void setItems(List<AnnouncementChannel> items);
}
