/*
 * Wraps a Delegate callback so it can be registered with an Observable; notify forwards each
 * message straight to the delegate.
 */
package messaging;

public class Observer<M> {
	private final Delegate<M> delegate;

	public static interface Delegate<M> {
		public void receive(M m);
	}

	public Observer(Delegate<M> delegate) {
		this.delegate = delegate;
	}

	public void notify(M m) {
		delegate.receive(m);
	}
}
