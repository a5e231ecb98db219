/*
 * Holds a server reply: a MessType status, MessType.Null by default, and a message string that is
 * empty until set.
 */
package lornerex.ideasforassasinscreed;

public class MessageReturnFromServer {
	public MessType _Type = MessType.Null;
	public String _Message = "";
}
