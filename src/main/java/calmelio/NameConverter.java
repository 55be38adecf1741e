/*
 * Column that shows each ProjectEntry as its file name shortened through TextUtils; toText casts
 * its value, so a value of any other type fails.
 */
package calmelio;

class NameConverter extends LabelColumnBase {
  final NameOwner owner;

  NameConverter(NameOwner owner, String name) {
    super(name);
    this.owner = owner;
  }

  protected String toName(ProjectEntry input) {
    return TextUtils.shorten(input.getFileName());
  }

  protected String toText(Object value) {
    return toName((ProjectEntry) value);
  }
}
