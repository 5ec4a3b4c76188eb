/*
 * Creates view models through their no-argument constructors; Dagger can inject it.
 */
package factory;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

public class ViewModelProviderFactory extends ViewModelProvider.NewInstanceFactory {
    @Inject
    public ViewModelProviderFactory() {
    }
}
