/*
 * Declares a class whose only method, onCreate, takes no arguments and has an empty body.
 */
package lornerex.ideasforassasinscreed;

public class ImgPicSecClass {
	public void onCreate() {
	}
}
