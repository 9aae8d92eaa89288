package talvelio.lsdoseapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import caterpillar.CaterpillarServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The build points the service's host name at this machine, where the stand-in answers. */
@RunWith(RobolectricTestRunner.class)
public class CaterpillarTest {

    private HttpsServer server;

    @Before
    public void startService() throws Exception {
        server = CaterpillarServer.start("target/caterpillar.p12", "changeit", 443);
    }

    @After
    public void stopService() {
        server.stop(0);
    }

    /** Asks the question from the screen and returns the answer it shows. */
    private static String ask(String question) throws InterruptedException {
        CaterpillarActivity screen = Robolectric.setupActivity(CaterpillarActivity.class);
        ((EditText) screen.findViewById(R.id.cater_form)).setText(question);
        MenuTest.tap(screen, R.string.ask);
        TextView answer = (TextView) screen.findViewById(R.id.caterpillar);
        for (int i = 0; i < 200 && answer.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.getText().toString();
    }

    @Test
    public void showsTheAnswerToTheQuestion() throws Exception {
        assertEquals("You ask: \"Who are \\\"you\\\"?\" Whooo are you, to ask the caterpillar that?",
                ask("Who are \\\"you\\\"?"));
    }

    @Test
    public void blankQuestionShowsTheErrorText() throws Exception {
        assertTrue(ask(" ").startsWith("There was some error."));
    }
}
