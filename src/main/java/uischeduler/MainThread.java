/*
 * Returns RxAndroid's main-thread scheduler, the thread where LiveData values are set.
 */
package uischeduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainThread {
    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }
}
