/*
 * Declares no members of its own, so implementers get only what qo5 declares.
 */
package unnamed;

public interface MarkerInterface extends qo5 {
}
