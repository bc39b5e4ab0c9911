/*
 * Keeps subscriber objects in one shared list; registering twice has no extra effect, and
 * unregistering removes the object by equals.
 */
package cn.dradanor.utils.event;

import java.util.ArrayList;
import java.util.List;

/** The subscribers of the app's sync events. */
public class ABEventBusManager {
    public static final ABEventBusManager instance = new ABEventBusManager();
    private final List<Object> subscribers = new ArrayList<>();

    public void registEvent(Object subscriber) {
        // Checked first, so a subscriber registered twice is held only once.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unRegistEvent(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
