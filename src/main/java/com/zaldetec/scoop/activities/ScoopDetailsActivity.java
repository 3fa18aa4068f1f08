package com.zaldetec.scoop.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.domain.filters.SortOption;
import com.zaldetec.scoop.domain.scoops.DownloadScoopDetailsUseCase;
import com.zaldetec.scoop.fragments.ScoopDetailsFragment;
import com.zaldetec.scoop.models.ScoopDao;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The scoop's own screen. ScoopDetailsFragment does the work and reads scoop_id, position and
 * scoops from this activity's intent. When the screen was opened from a list, a sideways swipe
 * shows the next or previous scoop of that list.
 */
public class ScoopDetailsActivity extends BaseActivity {

    @Inject
    DownloadScoopDetailsUseCase downloadScoopDetails;

    private GestureDetector swipeDetector;
    private Disposable detailsDisposable;
    private int pendingPosition = -1;

    public static Intent getIntent(Context context, String scoopId) {
        Intent intent = new Intent(context, ScoopDetailsActivity.class);
        intent.putExtra("scoop_id", scoopId);
        return intent;
    }

    /**
     * For a scoop opened from a list: index is its position in scoopIds, the list's ids in the
     * order shown, sorted by sort.
     */
    public static Intent putIntent(Activity activity, String scoopId, int index, ArrayList<String> scoopIds, SortOption sort) {
        Intent intent = getIntent(activity, scoopId);
        intent.putExtra("position", index);
        intent.putStringArrayListExtra("scoops", scoopIds);
        intent.putExtra("sort", sort);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_details_host);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            showScoop();
        }
        swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // Only a mostly horizontal fling pages; a right-to-left one goes to the next scoop.
                if (down == null || Math.abs(velocityX) <= 2 * Math.abs(velocityY)) {
                    return false;
                }
                return showScoopAt(getIntent().getIntExtra("position", -1) + (velocityX < 0 ? 1 : -1));
            }
        });
    }

    /**
     * Reached when the screen is brought back over others (ScoopFormSectionAndFieldsActivity uses
     * FLAG_ACTIVITY_CLEAR_TOP with no scoop): an intent without a scoop keeps the one shown.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("scoop_id")) {
            pendingPosition = -1;
            setIntent(intent);
            showScoop();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        int position = pendingPosition;
        pendingPosition = -1;
        if (position >= 0) {
            showScoopAt(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailsDisposable != null) {
            detailsDisposable.dispose();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        swipeDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Shows the scoop at this position of the list the screen came from. Returns false when there
     * is no list or the position is outside it. A scoop the phone doesn't hold (an online search's
     * row) is downloaded first, as a tap on it in the list does, and shown once stored; a later
     * swipe cancels that download.
     */
    boolean showScoopAt(int position) {
        ArrayList<String> scoopIds = getIntent().getStringArrayListExtra("scoops");
        if (scoopIds == null || position < 0 || position >= scoopIds.size()) {
            return false;
        }
        if (detailsDisposable != null) {
            detailsDisposable.dispose();
        }
        if (DBHelper.getDaoSession().getScoopDao().queryBuilder().where(ScoopDao.Properties.Uuid.eq(scoopIds.get(position))).count() == 0) {
            detailsDisposable = downloadScoopDetails.invoke(scoopIds.get(position))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(scoop -> {
                        if (getSupportFragmentManager().isStateSaved()) {
                            pendingPosition = position;
                        } else {
                            showScoopAt(position);
                        }
                    }, Timber::e);
            return true;
        }
        getIntent().putExtra("scoop_id", scoopIds.get(position));
        getIntent().putExtra("position", position);
        showScoop();
        return true;
    }

    /**
     * The fragment finds its views through the activity, so the one shown is removed before the
     * next is added.
     */
    private void showScoop() {
        FragmentManager fragments = getSupportFragmentManager();
        Fragment shown = fragments.findFragmentById(R.id.scoop_details_container);
        if (shown != null) {
            fragments.beginTransaction().remove(shown).commitNow();
        }
        fragments.beginTransaction()
                .add(R.id.scoop_details_container, new ScoopDetailsFragment())
                .commit();
    }
}
