/*
 * An empty ViewModel subclass with no state or methods of its own.
 */
package server;

import androidx.lifecycle.ViewModel;

public class ServerViewModel extends ViewModel {
}
