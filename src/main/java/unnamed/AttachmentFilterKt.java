/*
 * Splits a list of attachments by type. Each function walks the list once and copies into a new
 * list only the attachments whose type string equals the value of one AttachmentType constant.
 * Input order is kept.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AttachmentFilterKt {
  public static final List<Attachment> filterImages(List<Attachment> list) {
    Intrinsics.checkParameterIsNotNull(list, "$receiver");
    List<Attachment> images = new ArrayList<>();
    for(Attachment attachment : list) {
      // An attachment whose type matches neither constant's value ends up in neither result list.
      if(Intrinsics.areEqual(attachment.type, AttachmentType.IMAGE.value)) {
        images.add(attachment);
      }
    }
    return images;
  }

  public static final List<Attachment> filterFiles(List<Attachment> list) {
    Intrinsics.checkParameterIsNotNull(list, "$receiver");
    List<Attachment> files = new ArrayList<>();
    for(Attachment attachment : list) {
      if(Intrinsics.areEqual(attachment.type, AttachmentType.FILE.value)) {
        files.add(attachment);
      }
    }
    return files;
  }
}
