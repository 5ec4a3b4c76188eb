/*
 * Returns RxJava's io scheduler for blocking work such as network calls.
 */
package workscheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class Background {
    public static Scheduler get() {
        return Schedulers.io();
    }
}
