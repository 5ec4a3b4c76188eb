/*
 * Screens that extend this use the application's fragment injector, so that injector must cover
 * every fragment they show.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/** A screen with injected fragments of its own overrides supportFragmentInjector. */
public abstract class BaseActivity extends AppCompatActivity implements HasSupportFragmentInjector {
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // The cast requires the Application to implement HasSupportFragmentInjector, which
        // DaggerApplication does.
        return ((HasSupportFragmentInjector) getApplication()).supportFragmentInjector();
    }
}
