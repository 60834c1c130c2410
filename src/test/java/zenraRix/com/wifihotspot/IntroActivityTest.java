/*
 * Robolectric tests of the intro screen. Each builds IntroActivity through setup(), reads the
 * slides back from the pager's adapter, or presses skip or done. The helper checks that both
 * buttons start MainActivity and close the intro.
 */
package zenraRix.com.wifihotspot;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    /**
     * The pager id belongs to the intro library's resources, not to the app's R.
     */
    private static final int VIEW_PAGER = com.github.paolorotolo.appintro.R.id.view_pager;

    @Test
    public void showsTheStartSlideThenFourPictureSlides() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) intro.findViewById(VIEW_PAGER)).getAdapter();
        // Five slides: the start slide plus the four slides that follow it.
        assertEquals(5, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof ScreenOne);
        Fragment permission = adapter.getItem(1);
        assertEquals("Provide Permission", ((TextView) permission.getView().findViewById(com.github.paolorotolo.appintro.R.id.title)).getText().toString());
        ImageView picture = permission.getView().findViewById(com.github.paolorotolo.appintro.R.id.image);
        // Drawables hold no resource id, so the shadow's record of the id that created the image
        // is compared.
        assertEquals(R.drawable.firsto, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void skipAndDoneOpenTheMainScreenAndFinish() {
        IntroActivity skipped = Robolectric.buildActivity(IntroActivity.class).setup().get();
        skipped.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        assertOpenedMain(skipped);

        IntroActivity done = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ((ViewPager) done.findViewById(VIEW_PAGER)).setCurrentItem(4);
        done.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertOpenedMain(done);
    }

    private static void assertOpenedMain(Activity intro) {
        // getNextStartedActivity is null if nothing was started, and the next line then fails.
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing is true only once the intro has called finish().
        assertTrue(intro.isFinishing());
    }
}
