/*
 * Pairs each attachment kind with the string that filterImages and filterFiles compare against an
 * attachment's type field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public enum AttachmentType {
  IMAGE("image"),
  FILE("file");

  public final String value;

  AttachmentType(String type) {
    Intrinsics.checkParameterIsNotNull(type, "type");

    this.value = type;
  }
}
