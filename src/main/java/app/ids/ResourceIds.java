/*
 * Holds one fixed integer layout identifier as a compile-time constant.
 */
package app.ids;

public final class ResourceIds {
  public static final int LAYOUT_ID = 2130903409;
}
