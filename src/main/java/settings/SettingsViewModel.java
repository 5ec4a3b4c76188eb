/*
 * An empty ViewModel subclass with no state or methods of its own.
 */
package settings;

import androidx.lifecycle.ViewModel;

public class SettingsViewModel extends ViewModel {
}
