/*
 * Process-wide event bus: post pushes any object to current subscribers, and toObservable filters
 * the stream down to one type.
 */
package player.callback;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * RxBus
 */
public class RxBus {

	private static volatile RxBus instance;

	/**
	 * Wrapped so that posts from several threads are serialized. A PublishSubject replays nothing,
	 * so a post made before subscribe is lost.
	 */
	private final Subject<Object, Object> subject;

	public static RxBus getInstance() {
		RxBus b = instance;
		if (b == null) {
			synchronized (RxBus.class) {
				b = instance;
				if (instance == null) {
					b = new RxBus();
					instance = b;
				}
			}
		}
		return b;
	}

	public RxBus() {
		this.subject = new SerializedSubject<Object, Object>(PublishSubject.create());
	}

	public void post(Object obj) {
		this.subject.onNext(obj);
	}

	public <T> Observable<T> toObservable(Class<T> eventType) {
		return this.subject.ofType(eventType);
	}

	public void release() {

	}
}
