/*
 * Keeps two fields in sync as a two-way converter between micrograms of LSD and grams of
 * mushrooms, at 0.024 grams per microgram. Each field's watcher converts its own text on every
 * change and writes the result into the other field. That write fires the other watcher, so the
 * shared keepChangingText flag is turned off before writing. The echoed call sees the flag off,
 * turns it back on and writes nothing, which ends the exchange after one bounce. Both watchers
 * must flip the flag the same way for this to hold.
 */
package talvelio.lsdoseapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ConverterActivity extends AppCompatActivity {

    // Guards against the two watchers endlessly updating each other
    private boolean keepChangingText = true;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_converter);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        final EditText lsd = findViewById(R.id.lsd);
        final EditText shrooms = findViewById(R.id.shrooms);

        lsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing one field clears the other, using the same flag handshake as a numeric
                // update.
                if (lsd.getText().toString().equals("")) {
                    if (keepChangingText) {
                        keepChangingText = false;
                        shrooms.setText("");
                    } else {
                        keepChangingText = true;
                    }
                } else {

                    double grams;
                    try {
                        // Rounded to two decimals: 100 micrograms gives 100 × 0.024 = 2.4, so
                        // round(240) / 100 = 2.4 grams.
                        grams = Math.round(Double.valueOf(lsd.getText().toString()) * 0.024 * 100) / 100d;
                    } catch (NumberFormatException e) {
                        // Not a number yet (a lone point): leave the other field until it is.
                        return;
                    }

                    if (keepChangingText) {
                        keepChangingText = false;
                        shrooms.setText(String.valueOf(grams));
                    } else {
                        keepChangingText = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });

        shrooms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (shrooms.getText().toString().equals("")) {
                    if (keepChangingText) {
                        keepChangingText = false;
                        lsd.setText("");
                    } else {
                        keepChangingText = true;
                    }
                } else {

                    int micrograms;
                    try {
                        // Rounded to whole micrograms: 2.5 grams gives 2.5 / 0.024 ≈ 104.17, which
                        // is written as 104.
                        micrograms = (int) Math.round(Double.valueOf(shrooms.getText().toString()) / 0.024d);
                    } catch (NumberFormatException e) {
                        // As in the other watcher, text that cannot be parsed leaves both the flag
                        // and the other field unchanged.
                        return;
                    }

                    if (keepChangingText) {
                        keepChangingText = false;
                        lsd.setText(String.valueOf(micrograms));
                    } else {
                        keepChangingText = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
