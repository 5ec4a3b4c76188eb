/*
 * Hosts one content list chosen by the "id" intent extra: "movie" shows MoviesFragment, "series"
 * shows SeriesFragment, and any other value shows OnDemandFragment, placed into the content
 * container.
 */
package com.britetro.cougar4k.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;

import com.britetro.cougar4k.R;
import com.britetro.cougar4k.fragment.MoviesFragment;
import com.britetro.cougar4k.fragment.OnDemandFragment;
import com.britetro.cougar4k.fragment.SeriesFragment;

import dagger.android.AndroidInjection;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Inject;

public class StreamsActivity extends BaseActivity {
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    /**
     * Returns the injected dispatcher so the hosted fragments can be injected by Dagger.
     */
    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    private String streamType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the fragment is created, so fragmentInjector is already set when
        // the fragment asks for it.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_streams);
        selectFragment();
    }

    private void selectFragment(){
        // get the content type
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null&&bundle.containsKey("id")) {
            streamType = bundle.getString("id");
        }
        // select the fragment
        showFragment(streamType.equals("movie") ? new MoviesFragment() : streamType.equals("series") ? new SeriesFragment() : new OnDemandFragment());
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace drops any fragment already in the container, so only one list shows at a time.
        transaction.replace(R.id.content, fragment);
        transaction.commit();
    }
}
