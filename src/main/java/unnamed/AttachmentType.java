package unnamed;

/**
 * The value is compared with Attachment.type when filtering.
 */
public enum AttachmentType {
  IMAGE("image"),
  FILE("file");

  public final String value;

  AttachmentType(String type) {
    bpb.b(type, "type");

    this.value = type;
  }
}
