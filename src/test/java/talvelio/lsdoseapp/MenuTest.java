package talvelio.lsdoseapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Taps the view that shows the given label and returns the screen it starts, if any. */
    static Intent tap(Activity activity, int label) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(label),
                View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachMenuButtonOpensItsScreen() {
        Activity menu = Robolectric.setupActivity(ChoiceActivity.class);
        int[][] buttons = {
                {R.string.lsd_calc, R.id.ldose}, {R.string.shrooms_calc, R.id.ldose},
                {R.string.converter, R.id.lsd}, {R.string.caterpillar, R.id.cater_form}};
        Class<?>[] screens = {CalculatorActivity.class, ShroomsActivity.class, ConverterActivity.class,
                CaterpillarActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Intent intent = tap(menu, buttons[i][0]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent)
                    .setup().get();
            assertNotNull(screen.findViewById(buttons[i][1]));
            assertNotNull(screen.findViewById(R.id.adView));
        }
    }
}
