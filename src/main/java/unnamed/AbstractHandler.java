/*
 * Abstract base for EventHandler implementations; it adds no members.
 */
package unnamed;

public abstract class AbstractHandler implements EventHandler {
}
