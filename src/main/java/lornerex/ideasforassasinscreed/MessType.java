/*
 * Status of a server reply; Null is the unset starting value.
 */
package lornerex.ideasforassasinscreed;

public enum MessType {
	Null, ResultOK, ResultError
}
