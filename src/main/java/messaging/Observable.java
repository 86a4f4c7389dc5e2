/*
 * Holds a list of observers and passes each message to them in the order they were added. An
 * observer added twice is notified twice.
 */
package messaging;

import java.util.LinkedList;
import java.util.List;

public class Observable<M> {
	private final List<Observer<M>> receivers;

	public Observable() {
		this.receivers = new LinkedList<Observer<M>>();
	}

	public void add(Observer<M> observer) {
		receivers.add(observer);
	}

	/**
	 * Overloads Object.notifyAll by parameter count. It does not touch monitor waiting.
	 */
	public void notifyAll(M m) {
		for(Observer<M> observer : receivers)
			observer.notify(m);
	}

	public void clear() {
		receivers.clear();
	}
}
