/*
 * Builds an intro slide whose whole view is one layout resource, given when the slide is made.
 * newInstance puts the id in the fragment's argument bundle, and onCreateView inflates it.
 */
package zenraRix.com.wifihotspot;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * An intro slide that shows the layout it was created with.
 */
public class ScreenOne extends Fragment {
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";

    /**
     * Arguments are kept when the system recreates the fragment, which a field would not be.
     */
    public static ScreenOne newInstance(int layoutResId) {
        ScreenOne screenOne = new ScreenOne();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        screenOne.setArguments(args);
        return screenOne;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only works for slides made by newInstance; otherwise getArguments() is null.
        // attachToRoot is false so the pager adds the view itself.
        return inflater.inflate(getArguments().getInt(ARG_LAYOUT_RES_ID), container, false);
    }
}
