/*
 * An empty ViewModel subclass with no state or methods of its own.
 */
package remoteconfig;

import androidx.lifecycle.ViewModel;

public class RemoteConfigViewModel extends ViewModel {
}
