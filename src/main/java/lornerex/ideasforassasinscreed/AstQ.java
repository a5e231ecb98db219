/*
 * Declares an empty public class with no fields or methods.
 */
package lornerex.ideasforassasinscreed;

public class AstQ {
}
