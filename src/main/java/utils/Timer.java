/*
 * Countdown driven by update: time falls from startTime by each dTime, and once it is at or below
 * zero every further update fires the delegate instead, until a reset raises time again.
 */
package utils;

public class Timer {
	private float startTime;
	public float time;

	private final Delegate delegate;

	public interface Delegate {
		public void fire(final Timer timer);
	}

	public Timer(final float startTime) {
		this(startTime, null);
	}
	
	public Timer(final float startTime, final Delegate delegate) {
		this.startTime = startTime;
		this.time = startTime;
		this.delegate = delegate;
	}
	
	public void reset() {
		this.time = this.startTime;
	}
	
	/**
	 * Also replaces startTime, so later reset() calls and percentageFinished use the new length.
	 */
	public void reset(float st) {
		this.startTime = st;
		this.time = startTime;
	}
	
	public void setToZero(){
		this.time = 0;
	}
	
	public boolean isFinished() {
		return this.time <= 0;
	}
	
	public float percentageFinished() {
		// For example, startTime 20 and time 5 give 0.75; the result can exceed 1 once an update
		// has pushed time below zero.
		return 1 - time / startTime;
	}
	
	/**
	 * The delegate fires on the call after time reaches zero, never on the same one.
	 */
	public void update(final float dTime) {
		// update the timer
		if (this.time > 0) time -= dTime;

		// run the delegate
		else if (delegate != null) delegate.fire(this);
	}
}
