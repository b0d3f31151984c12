/*
 * Maps one object to another; equals is redeclared here.
 */
package unnamed;

public interface Transformer {
   Object apply(Object input);

   @Override
   boolean equals(Object other);
}
