/*
 * Singleton that keeps, for each key, a list of BehaviorSubjects and the last posted value.
 * observe seeds a new subject with that value and adds it to the key's list. post records the
 * value and pushes it to a copy of the list, outside the lock. remove takes a subject out and
 * completes it.
 */
package lib.box.wifi.util.bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Keyed event bus. Each observe call gets its own stream of the key's posts, starting with the last value posted
 * before it subscribed (sticky); remove ends that stream.
 */
public class ChannelBus {
    private static final ChannelBus instance = new ChannelBus();

    private final Map<String, List<Subject<Object>>> channels = new HashMap<>();
    /**
     * Kept even for keys nobody observes yet, so a later observe still starts with the last post.
     */
    private final Map<String, Object> lastValues = new HashMap<>();

    public static ChannelBus get() {
        return instance;
    }

    public synchronized Observable<Object> observe(String key) {
        Object last = lastValues.get(key);
        // A key that was never posted gives a subject that emits nothing until the next post.
        Subject<Object> subject = last == null ? BehaviorSubject.create() : BehaviorSubject.createDefault(last);
        List<Subject<Object>> observers = channels.get(key);
        if (observers == null) {
            observers = new ArrayList<>();
            channels.put(key, observers);
        }
        observers.add(subject);
        return subject;
    }

    public void post(String key, Object value) {
        List<Subject<Object>> observers;
        synchronized (this) {
            lastValues.put(key, value);
            // The copy is made under the lock so onNext runs without it. A subscriber can then
            // call observe or remove from its callback without changing the list mid-loop.
            observers = channels.containsKey(key) ? new ArrayList<>(channels.get(key)) : new ArrayList<>();
        }
        for (Subject<Object> subject : observers) {
            subject.onNext(value);
        }
    }

    public synchronized void remove(String key, Observable<Object> observable) {
        List<Subject<Object>> observers = channels.get(key);
        // Only the exact Observable that observe returned for this key is found; any other object
        // is ignored, and nothing is completed.
        if (observers != null && observers.remove(observable)) {
            ((Subject<Object>) observable).onComplete();
        }
    }
}
