/*
 * An empty ViewModel subclass with no state or methods of its own.
 */
package vod;

import androidx.lifecycle.ViewModel;

public class VodViewModel extends ViewModel {
}
