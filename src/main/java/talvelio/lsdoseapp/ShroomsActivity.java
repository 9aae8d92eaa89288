/*
 * Validates mushroom doses entered in grams and, once they pass, sends them to ResultsActivity in
 * the same keys the LSD calculator uses. getInts converts each gram amount to a whole-microgram
 * LSD equivalent by dividing by 0.024. The day, minimum-dose and ratio checks therefore work in
 * those units, while copies of the gram values rounded to two decimals are kept for display. go
 * sends the equivalents with isLsd false, plus the gram copies as the orgS and desS extras. The
 * ratio limit here is 50, compared with 60 on the LSD screen.
 */
package talvelio.lsdoseapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ShroomsActivity extends AppCompatActivity {

    private int desiredDose;
    private String desiredDoseSt;
    private int originalDose;
    private String originalDoseSt;
    private int daysSince;
    private String daysSinceSt;
    private double originalDoseNotConvertedRounded;
    private double desiredDoseNotConvertedRounded;
    private AdView mAdView;


    private boolean isLsd = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shrooms);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    public void check(View view) {

        EditText originalDoseToJ = findViewById(R.id.ldose);
        EditText desiredDoseToJ = findViewById(R.id.ddose);
        EditText daysSinceToJ = findViewById(R.id.days);





        originalDoseSt = originalDoseToJ.getText().toString();
        desiredDoseSt = desiredDoseToJ.getText().toString();
        daysSinceSt = daysSinceToJ.getText().toString();


        // A field holding only spaces is not caught here; it fails parsing in getInts instead.
        if (originalDoseSt.matches("") || desiredDoseSt.matches("") || daysSinceSt.matches("")) {
            Toast toast = Toast.makeText(this, getString(R.string.toast_empty), Toast.LENGTH_LONG);
            toast.show();
            return;
        }

        checkContent();


    }

    private void getInts() {

        double originalDouble = Double.parseDouble(originalDoseSt);
        double desiredDouble = Double.parseDouble(desiredDoseSt);
        // These are two-decimal copies for display: 1.234 grams becomes 1.23.
        originalDoseNotConvertedRounded = Math.round(originalDouble*100)/100d;
        desiredDoseNotConvertedRounded = Math.round(desiredDouble*100)/100d;

        // Grams of mushrooms converted to the equivalent LSD dose
        originalDose = (int) Math.round(originalDouble/0.024);
        // 2.4 grams gives 100, and because the result is rounded to a whole number, 0.35 grams
        // gives round(14.58) = 15.
        desiredDose = (int) Math.round(desiredDouble/0.024);

        // The day count must be a whole number; a decimal value throws here, and checkContent
        // shows the number toast.
        daysSince = Integer.parseInt(daysSinceSt);

    }

    /**
     * Same truncating whole-percent ratio as the LSD screen, computed on the converted
     * equivalents: 2.4 and 4.8 grams give 100 and 200, so the ratio is 50.
     */
    private int calcDoseRatio() {

        int doseRatio;

        if (originalDose <= desiredDose) {
            doseRatio = ((originalDose * 100)/ desiredDose);
        }
        else {
            doseRatio = ((desiredDose * 100)/ originalDose);
        }
        return doseRatio;
    }


    private void checkContent() {

        try {
            getInts();
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(this, getString(R.string.toast_number), Toast.LENGTH_LONG);
            toast.show();
            return;
        }


        if (daysSince > 12) {
            Toast toast = Toast.makeText(this, getString(R.string.toast_days), Toast.LENGTH_LONG);
            toast.show();
            return;
        } else if (daysSince == 0) {
            Toast toast = Toast.makeText(this, getString(R.string.toast_days_zero), Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        // With the floor of 15, any amount below 0.348 grams is rejected, since 0.348 / 0.024 =
        // 14.5 is the lowest value that still rounds to 15.
        if (originalDose < 15 || desiredDose < 15) {
            Toast toast = Toast.makeText(this, getString(R.string.toast_dose_shrooms), Toast.LENGTH_LONG);
            toast.show();
            return;
        } else if (calcDoseRatio() < 50) {
            Toast toast = Toast.makeText(this, getString(R.string.toast_ratio), Toast.LENGTH_LONG);
            toast.show();
            return;
        }


        go();


    }

    private void go() {
        Intent intent = new Intent(this, ResultsActivity.class);
        // The microgram equivalents, not the grams, go under the dose keys so ResultsActivity
        // calculates in micrograms; it converts only its answer back to grams.
        intent.putExtra("originalDose", (double) originalDose);
        intent.putExtra("desiredDose", (double) desiredDose);
        intent.putExtra("days", daysSince);
        intent.putExtra("doseRatio", calcDoseRatio());
        intent.putExtra("isLsd", false);
        intent.putExtra("orgS", originalDoseNotConvertedRounded);
        intent.putExtra("desS", desiredDoseNotConvertedRounded);
        startActivity(intent);
    }




}
