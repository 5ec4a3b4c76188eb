/*
 * An empty view model with no fields and no methods of its own.
 */
package activation;

import androidx.lifecycle.ViewModel;

public class ActivationViewModel extends ViewModel {
}
