/*
 * Shows a five-slide introduction and then hands over to MainActivity. onCreate builds the slides
 * in display order: a ScreenOne fragment made from the activity_start layout, then four AppIntro
 * image slides. Skip and Done both end the same way, starting MainActivity and finishing this
 * activity so back navigation does not return here.
 */
package zenraRix.com.wifihotspot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class IntroActivity extends AppIntro {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides appear in the order of the addSlide calls; the four SliderPage slides share the
        // primary color background and have empty descriptions.
        addSlide(ScreenOne.newInstance(R.layout.activity_start));
        final SliderPage sliderPage = new SliderPage();
        sliderPage.setTitle("Provide Permission");
        sliderPage.setDescription("");
        sliderPage.setImageDrawable(R.drawable.firsto);
        sliderPage.setBgColor(ContextCompat.getColor(this, R.color.ColorPrimary));
        addSlide(AppIntroFragment.newInstance(sliderPage));

        final SliderPage sliderPage1 = new SliderPage();
        sliderPage1.setTitle("Step 01 :P");
        sliderPage1.setDescription("");
        sliderPage1.setImageDrawable(R.drawable.first);
        sliderPage1.setBgColor(ContextCompat.getColor(this, R.color.ColorPrimary));
        addSlide(AppIntroFragment.newInstance(sliderPage1));

        final SliderPage sliderPage2 = new SliderPage();
        sliderPage2.setTitle("Step 02 :P");
        sliderPage2.setDescription("");
        sliderPage2.setImageDrawable(R.drawable.second);
        sliderPage2.setBgColor(ContextCompat.getColor(this, R.color.ColorPrimary));
        addSlide(AppIntroFragment.newInstance(sliderPage2));

        final SliderPage sliderPage3 = new SliderPage();
        sliderPage3.setTitle("Final Step :P");
        sliderPage3.setDescription("");
        sliderPage3.setImageDrawable(R.drawable.third);
        sliderPage3.setBgColor(ContextCompat.getColor(this, R.color.ColorPrimary));
        addSlide(AppIntroFragment.newInstance(sliderPage3));

    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        // Skip goes straight to MainActivity from any slide, with the same effect as Done;
        // finish() removes the intro from the back stack.
        super.onSkipPressed(currentFragment);
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        // Done on the last slide follows the same path as skip.
        super.onDonePressed(currentFragment);
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        // Only forwards to AppIntro; no per-slide action is taken here.
        super.onSlideChanged(oldFragment, newFragment);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so this activity's views pick up the configured
        // custom fonts; MainActivity does the same.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
