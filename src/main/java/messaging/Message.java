/*
 * Base message type whose sender type S is chosen by the subclass.
 */
package messaging;

public abstract class Message<S> {
	public final S sender;

	public Message(S sender) {
		this.sender = sender;
	}
}
