package talvelio.lsdoseapp;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConverterTest {

    @Test
    public void convertsBothWaysAndClears() {
        ConverterActivity converter = Robolectric.setupActivity(ConverterActivity.class);
        EditText lsd = (EditText) converter.findViewById(R.id.lsd);
        EditText shrooms = (EditText) converter.findViewById(R.id.shrooms);

        // A lone point is no number yet: the other field waits for more.
        lsd.setText(".");
        shrooms.setText(".");
        assertEquals(".", lsd.getText().toString());
        // Each change reaches the other field only if the previous one left the watchers' guard
        // as it was.
        lsd.setText("100");
        assertEquals("2.4", shrooms.getText().toString());
        shrooms.setText("");
        assertEquals("", lsd.getText().toString());
        shrooms.setText("2.4");
        assertEquals("100", lsd.getText().toString());
        lsd.setText("");
        assertEquals("", shrooms.getText().toString());
        lsd.setText("50");
        assertEquals("1.2", shrooms.getText().toString());
        assertEquals("50", lsd.getText().toString());
    }
}
