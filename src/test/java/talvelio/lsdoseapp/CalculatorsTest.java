package talvelio.lsdoseapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /** Fills the calculator's three fields and taps its button; returns the screen it starts. */
    private static Intent check(Activity calculator, String taken, String wanted, String days) {
        ((EditText) calculator.findViewById(R.id.ldose)).setText(taken);
        ((EditText) calculator.findViewById(R.id.ddose)).setText(wanted);
        ((EditText) calculator.findViewById(R.id.days)).setText(days);
        return MenuTest.tap(calculator, R.string.check);
    }

    /** Opens the results screen and returns its confidence, tolerance and sentence. */
    private static String[] results(Intent intent) {
        Activity results = Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();
        return new String[] {
                ((TextView) results.findViewById(R.id.confidence)).getText().toString(),
                ((TextView) results.findViewById(R.id.tolerance)).getText().toString(),
                ((TextView) results.findViewById(R.id.result)).getText().toString()};
    }

    /** Each input is refused with its own toast, and no screen opens. */
    private static void assertRefused(Activity calculator, int toast, String taken, String wanted, String days) {
        assertNull(check(calculator, taken, wanted, days));
        assertEquals(calculator.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lsdDosesGiveTheirResults() {
        String[] shown = results(check(Robolectric.setupActivity(CalculatorActivity.class), "100", "150", "1"));
        assertEquals("66%", shown[0]);
        assertEquals("180%", shown[1]);
        assertTrue(shown[2], shown[2].matches("1 .*100ug.*328ug.*150ug.*"));
    }

    @Test
    public void mushroomDosesGiveTheirResultsInGrams() {
        String[] shown = results(check(Robolectric.setupActivity(ShroomsActivity.class), "2.4", "3.6", "1"));
        assertEquals("66%", shown[0]);
        assertEquals("180%", shown[1]);
        assertTrue(shown[2], shown[2].matches("1 .*2\\.4g.*7\\.87g.*3\\.6g.*"));
    }

    @Test
    public void lsdCalculatorRefusesWhatItCannotAnswer() {
        Activity calculator = Robolectric.setupActivity(CalculatorActivity.class);
        assertRefused(calculator, R.string.toast_empty, "100", "", "1");
        assertRefused(calculator, R.string.toast_days, "100", "150", "13");
        assertRefused(calculator, R.string.toast_days_zero, "100", "150", "0");
        assertRefused(calculator, R.string.toast_dose, "14", "15", "1");
        assertRefused(calculator, R.string.toast_ratio, "100", "170", "1");
        assertRefused(calculator, R.string.toast_number, "100", "99999999999", "1");
    }

    @Test
    public void mushroomCalculatorRefusesWhatItCannotAnswer() {
        Activity calculator = Robolectric.setupActivity(ShroomsActivity.class);
        assertRefused(calculator, R.string.toast_dose_shrooms, "0.3", "2.4", "1");
        assertRefused(calculator, R.string.toast_ratio, "1.1", "2.4", "1");
        assertRefused(calculator, R.string.toast_number, ".", "2.4", "1");
    }
}
