/*
 * Holds no state and adds nothing to the base view model.
 */
package account;

import androidx.lifecycle.ViewModel;

public class AccountViewModel extends ViewModel {
}
