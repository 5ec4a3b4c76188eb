/*
 * Runs the home screen: onCreate binds the views, builds the API service and view models, and then
 * either starts a full catalogue sync or shows the stored data. A sync zips six API calls into one
 * SyncResult and hands its parts to the view models. showCategories then waits for favorites
 * before it reveals the main layout and loads the movie and series rows. Showing the movie row
 * schedules the featured movie, whose id drives a background request that Glide draws behind the
 * screen. mainLayout and loadingLayout are always switched as a pair, so only one of them is
 * visible at a time.
 */
package com.britetro.cougar4k.activities;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import api.ApiService;
import api.SyncResult;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.britetro.cougar4k.R;
import com.britetro.cougar4k.adapter.MovieAdapter;
import com.britetro.cougar4k.adapter.SeriesAdapter;

import factory.ViewModelProviderFactory;

import favorites.FavoritesViewModel;

import helper.UserPrefs;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import livecategories.LiveCategoriesViewModel;

import model.Category;
import model.Favorite;
import model.LiveCategory;
import model.Movie;
import model.OnDemandItem;
import model.Series;
import model.VodCategory;

import moviecategories.MovieCategoriesViewModel;

import movies.MoviesViewModel;

import ondemand.OnDemandViewModel;

import response.BackgroundResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import series.SeriesViewModel;

import seriescategories.SeriesCategoriesViewModel;

import setup.AppSetup;

import sync.StreamZipper;

import uischeduler.MainThread;

import utils.ApiUrls;

import workscheduler.Background;

/**
 * Implements both adapters' click listeners because showMovieRow and showSeriesRow create each
 * adapter with this activity as its listener, so row clicks come back to onMovieItemClick and
 * onSeriesItemClick.
 */
public class MainActivity extends AppCompatActivity implements MovieAdapter.OnItemClickListener, SeriesAdapter.OnItemClickListener {

    @BindView(R.id.rv_latest_movies)
    RecyclerView mLatestMoviesRV;

    @BindView(R.id.rv_latest_series)
    RecyclerView mLatestSeriesRV;


    @BindView(R.id.messages_txt_view)
    TextView messagesTxtView;

    @BindView(R.id.messages_layout)
    LinearLayout messageLinearLayout;

    @BindView(R.id.background_image)
    ImageView mMovieBackground;

    @BindView(R.id.loading)
    ConstraintLayout loadingLayout;

    @BindView(R.id.flContent)
    ConstraintLayout mainLayout;

    @BindView(R.id.account_valid)
    TextView accountValid;

    @BindView(R.id.lil_ondemand)
    LinearLayout onDemandLinearLayout;

    /**
     * Passed to every ViewModelProviders.of call in onCreate, so all seven view models come from
     * this one factory.
     */
    ViewModelProviderFactory viewModelFactory;

    private ApiService apiService;
    /**
     * Replaced by a new adapter each time showMovieRow runs; onMovieItemClick reads the clicked
     * item from whichever adapter is current.
     */
    private MovieAdapter movieAdapter;
    private SeriesAdapter seriesAdapter;


    OnDemandViewModel onDemandViewModel;
    MovieCategoriesViewModel movieCategoriesViewModel;
    MoviesViewModel moviesViewModel;
    LiveCategoriesViewModel liveCategoriesViewModel;
    SeriesViewModel seriesViewModel;
    SeriesCategoriesViewModel seriesCategoriesViewModel;
    FavoritesViewModel favoritesViewModel;
    /**
     * Stored in onSubscribe so onDestroy can cancel a sync that has not finished; each syncAllData
     * call overwrites it, so only the latest sync is held.
     */
    private Disposable syncDisposable;

    /**
     * Builds a confirmation dialog from the dialog_message layout, reusing its two buttons as
     * Close and Cancel; only the Close button ends the activity.
     */
    private void showExitDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_message, null);
        final Button
                yes = view.findViewById(R.id.yes_button);
        final Button
                cancel = view.findViewById(R.id.cancel_button);
        final TextView
                title = view.findViewById(R.id.dialog_title);
        final TextView
                text = view.findViewById(R.id.dialog_text);

        yes.setText(getResources().getString(R.string.close));
        text.setText(getResources().getString(R.string.exit_message));
        title.setText(getResources().getString(R.string.close_app_title));
        dialogBuilder.setView(view);
        final AlertDialog dialog = dialogBuilder.create();
        // Makes the dialog window background transparent so only the inflated layout is drawn, not
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Listeners are attached after show(); this works because they are set on the same button
        // instances the dialog displays.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Asks the backend for the background of one movie and, when the reply arrives, passes it to
     * applyBackground; the screen keeps its current background until then.
     */
    private void fetchBackgroundInfo(String movieId) {
        String url = ApiUrls.forBackground(movieId);

        Call<BackgroundResponse> call = apiService.getBackground(url);

        call.enqueue(new Callback<BackgroundResponse>() {
            @Override
            public void onResponse(Call<BackgroundResponse> call, Response<BackgroundResponse> response) {
                BackgroundResponse backgroundResponse = response.body();

                // Retrofit returns a null body for unsuccessful HTTP responses, so an error status
                // leaves the background unchanged.
                if (backgroundResponse != null) {
                    applyBackground(backgroundResponse);
                }
            }

            // A network failure is ignored, which also leaves the current background in place.
            @Override
            public void onFailure(Call<BackgroundResponse> call, Throwable t) {
            }
        });
    }

    /**
     * The on-demand tile is only made visible when the loaded list has at least one item; nothing
     * here hides it again when a later list is empty.
     */
    private void loadOnDemandItems() {
        onDemandViewModel.load();
        onDemandViewModel.getItems().observe(MainActivity.this, new Observer<List<OnDemandItem>>() {
            @Override
            public void onChanged(List<OnDemandItem> list) {
                if (list.size() > 0)
                    onDemandLinearLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Second link in the chain started by showMovieRow: the featured movie's id is turned into a
     * string and used to request its backdrop.
     */
    private void loadFeaturedMovie() {
        moviesViewModel.loadFeatured();
        moviesViewModel.getFeatured().observe(this, new Observer<Movie>() {
            @Override
            public void onChanged(Movie movie) {
                fetchBackgroundInfo(movie.getId().toString());
            }
        });
    }

    /**
     * Starts the load and binds the result to showMovieRow, which rebuilds the row each time the
     * LiveData emits.
     */
    private void loadMovieRow() {
        moviesViewModel.loadRow();
        moviesViewModel.getMovies().observe(this, movies -> showMovieRow(movies));
    }

    private void loadSeriesRow() {
        seriesViewModel.loadRow();
        seriesViewModel.getSeries().observe(this, series -> showSeriesRow(series));
    }

    /**
     * Builds a horizontal list and gives it a fresh SeriesAdapter on every call; setHasFixedSize
     * tells the RecyclerView that item changes don't resize the list itself.
     */
    private void showSeriesRow(List<Series> series) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mLatestSeriesRV.setLayoutManager(linearLayoutManager);
        mLatestSeriesRV.setHasFixedSize(true);

        seriesAdapter = new SeriesAdapter(this, this);
        mLatestSeriesRV.setAdapter(seriesAdapter);
        seriesAdapter.setItems(series);
    }

    /**
     * Shows the movie row, then starts the featured-movie step 1000 ms later, so the backdrop
     * request is only sent once the row is on screen.
     */
    private void showMovieRow(List<Movie> movies) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mLatestMoviesRV.setLayoutManager(linearLayoutManager);
        mLatestMoviesRV.setHasFixedSize(true);

        movieAdapter = new MovieAdapter(this, this);
        mLatestMoviesRV.setAdapter(movieAdapter);
        movieAdapter.setItems(movies);

        // The no-argument Handler uses the current thread's looper; this runs from a LiveData
        // observer, which is the main thread, so the delayed call reaches the views safely.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFeaturedMovie();
            }
        }, 1000);
    }

    /**
     * Draws the backdrop only when the response carries a URL; centerCrop fills the ImageView and
     * cuts off whatever overflows.
     */
    private void applyBackground(BackgroundResponse backgroundResponse) {
        RequestOptions opts = new RequestOptions().centerCrop();

        if (backgroundResponse.getInfo().getBackdropUrl() != null) {
            String url = backgroundResponse.getInfo().getBackdropUrl();

            Glide
                    .with(this)
                    .load(url)
                    .apply(opts)
                    .into(mMovieBackground);
        }
    }

    /**
     * Puts a Favorite entry with id "-1" at the front of the movie categories, then waits for
     * favorites of type 2 before it publishes the list and reveals the main layout.
     */
    private void showCategories(List<Category> categories) {
        categories.add(0, new Category("-1", "Favorite", 0, false, 0));
        favoritesViewModel.load(2);
        favoritesViewModel.getFavorites().observe(MainActivity.this, new Observer<List<Favorite>>() {
            @Override
            public void onChanged(List<Favorite> favorites) {
                if (favorites != null) {
                    for (Favorite fav : favorites) {
                        for (Category cat : categories) {
                            // Only favorites of type 2 whose category id equals the category's id
                            // copy their count and flag; for example, a favorite with category
                            // "12" and count 5 sets count 5 on category "12".
                            if (fav.getCategoryId().equals(cat.getId()) && fav.getType() == 2) {
                                cat.setCount(fav.getCount());
                                cat.setFlag(fav.getFlag());
                            }
                        }
                    }
                }
                // The categories are published even when favorites is null, so the screen still
                // opens without favorite counts.
                movieCategoriesViewModel.setCategories(categories);

                mainLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);

                // The rows load only after the categories are set, which keeps the loading layout
                // up until the whole sync result has been handled.
                loadMovieRow();
                loadSeriesRow();
            }
        });
    }

    /**
     * Shows the stored message as a scrolling single line; any exception, such as one from a
     * missing value, leaves the message bar as it was.
     */
    private void showMarqueeMessage() {
        try {
            String messageStr = UserPrefs.getString("message");

            if (messageStr.length() != 0) {
                messageLinearLayout.setVisibility(View.VISIBLE);
                messagesTxtView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A repeat limit of -1 makes the marquee scroll without end.
                messagesTxtView.setMarqueeRepeatLimit(-1);
                messagesTxtView.setText(messageStr);
                // A TextView marquee only scrolls while the view is selected, so this call starts
                // the animation.
                messagesTxtView.setSelected(true);
                messagesTxtView.setSingleLine(true);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the account expiry, switching from the stored date text to a day count once the expiry
     * is close; parse failures are swallowed and leave whatever text was set before.
     */
    public void updateExpiryLabel() {
        try {
            // The value "Forever" takes the Unlimited branch and skips all number parsing.
            if (!UserPrefs.getString("exp_date").equals("Forever")) {
                long timeNow = System.currentTimeMillis() / 1000L;
                // exp_date_long holds seconds, matching timeNow, which is converted from
                // milliseconds to seconds.
                long expDateLong = Long.parseLong(UserPrefs.getString("exp_date_long"));

                accountValid.setText(String.format(Locale.ENGLISH, "Expire in: %s", UserPrefs.getString("exp_date")));

                // The day count only replaces the date text once the current time is past the
                // expiry minus 908940 seconds.
                if (timeNow > expDateLong - 908940L) {
                    long timeDiff = Long.parseLong(UserPrefs.getString("exp_date_long")) - timeNow;

                    // Integer division truncates, so 200000 seconds left gives 200000 / 86400 = 2
                    // days; once the expiry has passed, the difference is negative and the count
                    // becomes zero or negative.
                    long days = timeDiff / 86400L;
                    accountValid.setText(String.format(Locale.ENGLISH, "Expire in: %d days", days));
                }
            } else {
                accountValid.setText(String.format("Expire in: %s", "Unlimited"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * DEFAULT_UPDATE_KEY stores the time of the next sync, not of the last one. If the stored time
     * is T + 86,400,000 ms and the app opens 12 hours after T, the else branch shows stored data
     * without calling the network.
     */
    public void checkSyncAndLoad() {
        long newTimeStamp = new Date().getTime();
        long lastUpdate = UserPrefs.getLong("DEFAULT_UPDATE_KEY");

        // The next due time is written before syncing, so a failed sync is not retried on every
        // launch within the next 24 hours.
        if (newTimeStamp > lastUpdate) {
            UserPrefs.putLong("DEFAULT_UPDATE_KEY", newTimeStamp + (24 * 60 * 60 * 1000)); // save timestamp update + 24h
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            syncAllData();
        } else {
            // Shows stored data straight away; the loading layout is hidden at once because no
            // network wait happens here.
            loadMovieRow();
            loadSeriesRow();
            loadOnDemandItems();
            mainLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Syncs no matter when the last sync was and pushes the next automatic sync 24 hours ahead;
     * callers must show the loading layout themselves, as lilSyncHasClicked does.
     */
    public void forceSync() {
        long newTimeStamp = new Date().getTime();
        UserPrefs.putLong("DEFAULT_UPDATE_KEY", newTimeStamp + (24 * 60 * 60 * 1000)); // save timestamp update + 24h
        syncAllData();
    }

    /**
     * Fetches live streams, live categories, VOD streams, VOD categories, series and series
     * categories in parallel; zip waits for all six and lets StreamZipper merge them into one
     * SyncResult. Network work runs on the Background scheduler and results arrive on the main
     * thread, so the view updates in onNext and onError need no thread switch.
     */
    public void syncAllData() {

        Observable.zip(
                apiService.getLiveStreams(ApiUrls.forAction("get_live_streams")),
                apiService.getLiveCategories(ApiUrls.forAction("get_live_categories")),
                apiService.getVodStreams(ApiUrls.forAction("get_vod_streams")),
                apiService.getVodCategories(ApiUrls.forAction("get_vod_categories")),
                apiService.getSeries(ApiUrls.forAction("get_series")),
                apiService.getSeriesCategories(ApiUrls.forAction("get_series_categories")),
                new StreamZipper())
                .observeOn(MainThread.get())
                .subscribeOn(Background.get())
                .subscribe(new io.reactivex.Observer<SyncResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        syncDisposable = d;
                    }

                    // Stores each part in its view model, puts a Favorite entry with id "-1" first
                    // in the live and VOD category lists, and then hands the movie categories to
                    // showCategories, which reveals the screen.
                    @Override
                    public void onNext(SyncResult syncResult) {
                        // update the view model
                        moviesViewModel.saveMovies(syncResult.getMovies());
                        LiveCategory defLiveCat = new LiveCategory("-1", "Favorite", 0);
                        VodCategory defVodCat = new VodCategory("-1", "Favorite", 0);
                        syncResult.getLiveCategories().add(0, defLiveCat);
                        liveCategoriesViewModel.setCategories(syncResult.getLiveCategories());
                        seriesViewModel.saveSeries(syncResult.getSeries());
                        syncResult.getVodCategories().add(0, defVodCat);
                        seriesCategoriesViewModel.setCategories(syncResult.getVodCategories());
                        onDemandViewModel.saveItems(syncResult.getOnDemand());
                        loadOnDemandItems();
                        showCategories(syncResult.getCategories());
                    }


                    // On any failure of the six calls, the screen falls back to the stored data,
                    // as the no-sync branch of checkSyncAndLoad does.
                    @Override
                    public void onError(Throwable e) {
                        mainLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        loadMovieRow();
                        loadSeriesRow();
                        loadOnDemandItems();
                    }

                    @Override
                    public void onComplete() {
                    }


                });
    }


    /**
     * Opens the series detail screen with the id as a string extra, animating the poster of the
     * clicked item as a shared element named by transition_poster.
     */
    @Override
    public void onSeriesItemClick(View v, int position) {
        Series serie = seriesAdapter.getItem(position);
        // opens the series detail page
        Intent intent = new Intent(this, SeriesDetailsActivity.class);
        intent.putExtra("id", serie.getId().toString());

        ActivityOptions options =
                ActivityOptions.makeSceneTransitionAnimation(this,
                        v.findViewById(R.id.iv_poster),
                        getString(R.string.transition_poster));

        startActivity(intent, options.toBundle());

    }


    /**
     * Same flow as onSeriesItemClick but for movies; the position is looked up in the current
     * movieAdapter.
     */
    @Override
    public void onMovieItemClick(View v, int position) {
        Movie movie = movieAdapter.getItem(position);
        // opens the movie detail page
        Intent intent = new Intent(this, MovieDetailsActivity.class);
        intent.putExtra("id", movie.getId().toString());

        ActivityOptions options =
                ActivityOptions.makeSceneTransitionAnimation(this,
                        v.findViewById(R.id.iv_poster),
                        getString(R.string.transition_poster));

        startActivity(intent, options.toBundle());
    }


    @OnClick(R.id.lil_live)
    void lilLiveHasClicked() {
        // 0 opens the VLC player, 1 the built-in player, anything else an external player
        int playerType = UserPrefs.preferences.getInt("live_player", 1);
        // When the live_player preference has never been set, it defaults to 1, the built-in
        // player.
        Intent intent;
        if (playerType == 0)
            intent = new Intent(this, LiveActivityVlc.class);
        else if (playerType == 1)
            intent = new Intent(this, LiveActivity.class);
        else
            intent = new Intent(this, ExternalActivity.class);

        startActivity(intent);
    }

    /**
     * StreamsActivity is shared by movies, on-demand and series; the "id" extra ("movie",
     * "onDemand" or "series") tells it which list to show.
     */
    @OnClick(R.id.lil_movies)
    void lilMoviesHasClicked() {
        Intent i = new Intent(this, StreamsActivity.class);
        i.putExtra("id", "movie");
        startActivity(i);
    }

    @OnClick(R.id.lil_ondemand)
    void lilOndemandHasClicked() {
        Intent i = new Intent(this, StreamsActivity.class);
        i.putExtra("id", "onDemand");
        startActivity(i);
    }

    @OnClick(R.id.lil_series)
    void lilSeriesHasClicked() {
        Intent i = new Intent(this, StreamsActivity.class);
        i.putExtra("id", "series");
        startActivity(i);
    }

    @OnClick(R.id.lil_settings)
    void lilSettingsHasClicked() {
        Intent i = new Intent(this, SettingsActivity.class);
        startActivity(i);
    }

    /**
     * Shows the loading layout before the sync starts, because forceSync does not change
     * visibility itself.
     */
    @OnClick(R.id.lil_sync)
    void lilSyncHasClicked() {
        mainLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // Moves focus to the visible loading layout so it does not stay on a control inside the
        // hidden main layout.
        loadingLayout.requestFocus();
        forceSync();
    }

    /**
     * Replaces the default back action with the exit dialog, so the activity only finishes when
     * Close is pressed.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Order matters: the views must be bound before any field is touched, and apiService and every
     * view model must exist before checkSyncAndLoad, which may start a sync that uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        AppSetup.apply(this);

        apiService = ApiClient.get().create(ApiService.class);
        updateExpiryLabel();

        onDemandViewModel = ViewModelProviders.of(this, viewModelFactory).get(OnDemandViewModel.class);
        movieCategoriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(MovieCategoriesViewModel.class);
        moviesViewModel = ViewModelProviders.of(this, viewModelFactory).get(MoviesViewModel.class);
        liveCategoriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(LiveCategoriesViewModel.class);
        seriesCategoriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesCategoriesViewModel.class);
        seriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesViewModel.class);
        favoritesViewModel = ViewModelProviders.of(this, viewModelFactory).get(FavoritesViewModel.class);

        checkSyncAndLoad();
        showMarqueeMessage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A sync still running is dropped, so its result reaches no destroyed view.
        if (syncDisposable != null) syncDisposable.dispose();
    }
}
