/*
 * Stand-in for the device command protocol's constants (package protocol of the device SDK, not in the
 * tree). The settings screens write them as the first two bytes of the extended guard plan and guard
 * setting frames: byte 0 the frame header, byte 1 the command. The device's own values are not known
 * here; these are this stand-in's, one value per meaning, so frames built under either name agree.
 */
package protocol;

public class type {
    public static final int FormatGuard = CommandHeader.FLAG;
}
