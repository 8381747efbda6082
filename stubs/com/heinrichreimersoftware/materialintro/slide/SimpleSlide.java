// Stand-in for material-intro (not served here): a slide with title, description, image and background colour.
package com.heinrichreimersoftware.materialintro.slide;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.heinrichreimersoftware.materialintro.R;
import com.heinrichreimersoftware.materialintro.app.SlideFragment;

/** Shows a title, a description and an image (resources) in its layout, on its background colour. */
public class SimpleSlide implements Slide {
    private final SimpleSlideFragment fragment;
    private final int background;
    private final int backgroundDark;

    protected SimpleSlide(Builder builder) {
        fragment = SimpleSlideFragment.newInstance(builder.title, builder.description, builder.image,
                builder.background, builder.layout);
        background = builder.background;
        backgroundDark = builder.backgroundDark;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public int getBackground() {
        return background;
    }

    @Override
    public int getBackgroundDark() {
        return backgroundDark;
    }

    @Override
    public boolean canGoForward() {
        // Both moves are fixed to true here, whereas material-intro's builder has canGoForward and
        // canGoBackward settings for them.
        return true;
    }

    @Override
    public boolean canGoBackward() {
        return true;
    }

    public static class Builder {
        private int title;
        private int description;
        private int image;
        private int background;
        private int backgroundDark;
        private int layout = R.layout.mi_fragment_simple_slide;

        public Builder title(int title) {
            this.title = title;
            return this;
        }

        public Builder description(int description) {
            this.description = description;
            return this;
        }

        public Builder image(int image) {
            this.image = image;
            return this;
        }

        public Builder background(int background) {
            this.background = background;
            return this;
        }

        public Builder backgroundDark(int backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public Builder layout(int layout) {
            this.layout = layout;
            return this;
        }

        public SimpleSlide build() {
            return new SimpleSlide(this);
        }
    }

    /** The slide's page: fills mi_title, mi_description and mi_image of the given layout. */
    public static class SimpleSlideFragment extends SlideFragment {
        public static SimpleSlideFragment newInstance(int title, int description, int image, int background, int layout) {
            Bundle args = new Bundle();
            args.putInt("title", title);
            args.putInt("description", description);
            args.putInt("image", image);
            args.putInt("background", background);
            args.putInt("layout", layout);
            SimpleSlideFragment fragment = new SimpleSlideFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle args = requireArguments();
            View view = inflater.inflate(args.getInt("layout"), container, false);
            TextView title = view.findViewById(R.id.mi_title);
            TextView description = view.findViewById(R.id.mi_description);
            ImageView image = view.findViewById(R.id.mi_image);
            // Dark text on light slides, light text on dark ones.
            int background = args.getInt("background");
            boolean light = background != 0
                    && ColorUtils.calculateLuminance(ContextCompat.getColor(requireContext(), background)) > 0.6;
            // A title or description of 0 makes setText throw here, and a layout without these ids
            // fails with a NullPointerException; material-intro hides or skips such views instead.
            title.setText(args.getInt("title"));
            description.setText(args.getInt("description"));
            image.setImageResource(args.getInt("image"));
            title.setTextColor(light ? Color.BLACK : Color.WHITE);
            description.setTextColor(light ? Color.DKGRAY : Color.LTGRAY);
            return view;
        }
    }
}
