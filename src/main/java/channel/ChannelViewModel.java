/*
 * An empty view model with no state and no behavior of its own.
 */
package channel;

import androidx.lifecycle.ViewModel;

public class ChannelViewModel extends ViewModel {
}
