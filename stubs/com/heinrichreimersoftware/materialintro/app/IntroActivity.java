// Stand-in for material-intro (not served here): an AppCompatActivity that pages its slides with back/next buttons.
package com.heinrichreimersoftware.materialintro.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.heinrichreimersoftware.materialintro.R;
import com.heinrichreimersoftware.materialintro.slide.Slide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the added slides in a ViewPager with a back and a next button. Next on the last slide finishes
 * with RESULT_OK and onCreateResultIntent(); back on the first slide cancels. The navigation policy and
 * each slide can keep the intro on a slide, for the buttons and for swipes.
 */
public class IntroActivity extends AppCompatActivity {
    public static final int BUTTON_BACK_FUNCTION_SKIP = 1;
    public static final int BUTTON_BACK_FUNCTION_BACK = 2;

    private final List<Slide> slides = new ArrayList<>();
    private View frame;
    private ViewPager pager;
    private Button buttonBack;
    private Button buttonNext;
    private NavigationPolicy navigationPolicy;
    private int buttonBackFunction = BUTTON_BACK_FUNCTION_SKIP;
    private boolean buttonBackVisible = true;
    private boolean buttonNextVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mi_activity_intro);
        frame = findViewById(R.id.mi_frame);
        buttonBack = findViewById(R.id.mi_button_back);
        buttonNext = findViewById(R.id.mi_button_next);
        pager = new SlidePager();
        pager.setId(R.id.mi_pager);
        ((ViewGroup) frame).addView(pager, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The legacy adapter behaviour: slides learn through setUserVisibleHint that they are shown.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public Fragment getItem(int position) {
                return slides.get(position).getFragment();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSlide();
            }
        });
        buttonBack.setOnClickListener(v -> {
            if (buttonBackFunction == BUTTON_BACK_FUNCTION_SKIP) {
                goToSlide(getCount() - 1);
            } else {
                previousSlide();
            }
        });
        buttonNext.setOnClickListener(v -> nextSlide());
    }

    /** The result data set with RESULT_OK when the intro is finished; none by default. */
    protected Intent onCreateResultIntent() {
        return null;
    }

    public boolean addSlide(Slide slide) {
        boolean added = slides.add(slide);
        pager.getAdapter().notifyDataSetChanged();
        updateSlide();
        return added;
    }

    public int getCount() {
        return slides.size();
    }

    public int getCurrentSlidePosition() {
        return pager.getCurrentItem();
    }

    /** Moves to the next slide, or finishes with RESULT_OK on the last one, if the slide may be left. */
    public void nextSlide() {
        int position = getCurrentSlidePosition();
        if (!canGoForward(position)) {
            return;
        }
        if (position < getCount() - 1) {
            pager.setCurrentItem(position + 1);
        } else {
            setResult(RESULT_OK, onCreateResultIntent());
            finish();
        }
    }

    public void previousSlide() {
        int position = getCurrentSlidePosition();
        if (position > 0 && canGoBackward(position)) {
            pager.setCurrentItem(position - 1);
        }
    }

    /** Moves towards the position as far as the navigation allows. */
    public void goToSlide(int position) {
        int current = getCurrentSlidePosition();
        while (current < position && canGoForward(current)) {
            current++;
        }
        while (current > position && canGoBackward(current)) {
            current--;
        }
        pager.setCurrentItem(current);
    }

    public void setNavigationPolicy(NavigationPolicy navigationPolicy) {
        this.navigationPolicy = navigationPolicy;
    }

    public void setButtonBackFunction(int function) {
        buttonBackFunction = function;
        updateButtons();
    }

    public void setButtonBackVisible(boolean visible) {
        buttonBackVisible = visible;
        updateButtons();
    }

    public void setButtonNextVisible(boolean visible) {
        buttonNextVisible = visible;
        updateButtons();
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    @Override
    public void onBackPressed() {
        if (getCurrentSlidePosition() > 0) {
            previousSlide();
            return;
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private boolean canGoForward(int position) {
        return (navigationPolicy == null || navigationPolicy.canGoForward(position)) && slides.get(position).canGoForward();
    }

    private boolean canGoBackward(int position) {
        return (navigationPolicy == null || navigationPolicy.canGoBackward(position)) && slides.get(position).canGoBackward();
    }

    private void updateSlide() {
        Slide slide = slides.get(getCurrentSlidePosition());
        // The colours switch only once a page is selected; material-intro instead blends the
        // background and status bar colours of neighbouring slides while the pager scrolls.
        frame.setBackgroundColor(ContextCompat.getColor(this, slide.getBackground()));
        getWindow().setStatusBarColor(ContextCompat.getColor(this, slide.getBackgroundDark()));
        updateButtons();
    }

    private void updateButtons() {
        int position = getCurrentSlidePosition();
        boolean skip = buttonBackFunction == BUTTON_BACK_FUNCTION_SKIP;
        // Text labels stand in here for the icon buttons material-intro shows for skip, back, next
        // and done.
        buttonBack.setText(skip ? R.string.mi_label_button_skip : R.string.mi_label_button_back);
        buttonBack.setVisibility(buttonBackVisible && (skip || position > 0) ? View.VISIBLE : View.INVISIBLE);
        buttonNext.setText(position < getCount() - 1 ? R.string.mi_label_button_next : R.string.mi_label_button_done);
        buttonNext.setVisibility(buttonNextVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /** The slides' pager: a swipe towards a slide that the navigation does not allow is not followed. */
    private class SlidePager extends ViewPager {
        private float downX;

        SlidePager() {
            super(IntroActivity.this);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return allows(event) && super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return allows(event) && super.onTouchEvent(event);
        }

        private boolean allows(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
            }
            if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
                return true;
            }
            float dx = event.getX() - downX;
            return !(dx < 0 && !canGoForward(getCurrentItem()) || dx > 0 && !canGoBackward(getCurrentItem()));
        }
    }
}
