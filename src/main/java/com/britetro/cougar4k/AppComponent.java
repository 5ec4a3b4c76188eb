/*
 * Wires dagger.android for the app. The component injects QuickPlayerApp, and each
 * ContributesAndroidInjector method generates a subcomponent that injects one screen type.
 */
package com.britetro.cougar4k;

import com.britetro.cougar4k.activities.SplashScreen;
import com.britetro.cougar4k.activities.StreamsActivity;
import com.britetro.cougar4k.activities.VodActivity;
import com.britetro.cougar4k.fragment.MoviesFragment;
import com.britetro.cougar4k.fragment.OnDemandFragment;
import com.britetro.cougar4k.fragment.SeriesFragment;

import dagger.Component;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.android.ContributesAndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

@Component(modules = {AndroidSupportInjectionModule.class, AppComponent.Screens.class})
public interface AppComponent extends AndroidInjector<QuickPlayerApp> {
    @Module
    abstract class Screens {
        @ContributesAndroidInjector
        abstract SplashScreen splashScreen();

        /**
         * Only this screen's subcomponent installs StreamFragments, so the three fragment
         * injectors exist under StreamsActivity and nowhere else.
         */
        @ContributesAndroidInjector(modules = StreamFragments.class)
        abstract StreamsActivity streamsActivity();

        @ContributesAndroidInjector
        abstract VodActivity vodActivity();
    }

    @Module
    abstract class StreamFragments {
        @ContributesAndroidInjector
        abstract MoviesFragment moviesFragment();

        @ContributesAndroidInjector
        abstract SeriesFragment seriesFragment();

        @ContributesAndroidInjector
        abstract OnDemandFragment onDemandFragment();
    }
}
